/*
 * Pins the per-mode rules of RoomMode and the value lookups of MicState, MicCmd and AbiFilter in
 * plain JUnit, with no Android runtime.
 */
package com.meldatra.tmyl.bean.emums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class RoomModeTest {

    @Test
    public void menusAndSwitchModesFollowTheRoomType() {
        // The switch lists are ordered and leave out the mode itself: AUCTION lists three modes,
        // and LIVE_1P puts AUCTION in front of those same three.
        assertEquals(Arrays.asList(RoomMode.BECKONING, RoomMode.CHAT_VOICE_8P, RoomMode.KTV), RoomMode.AUCTION.getAudioSwitchMode());
        assertEquals(Arrays.asList(RoomMode.AUCTION, RoomMode.BECKONING, RoomMode.CHAT_VOICE_8P, RoomMode.KTV),
                RoomMode.LIVE_1P.getAudioSwitchMode());
        // Each call builds a new list, so two calls never return the same object.
        assertNotSame(RoomMode.KTV.getAudioSwitchMode(), RoomMode.KTV.getAudioSwitchMode());
        for (RoomMode mode : RoomMode.values()) {
            // Every VOICE mode has the mode and min menus and joins directly, while every other
            // type has the gift and beauty menus instead; for all modes the seat count equals the
            // person count.
            boolean voice = mode.getType() == RoomType.VOICE;
            assertEquals(mode.name(), voice, mode.hasRoomModeMenu());
            assertEquals(mode.name(), voice, mode.hasRoomMinMenu());
            assertEquals(mode.name(), voice, mode.joinRoomDirect());
            assertEquals(mode.name(), !voice, mode.hasRoomGiftMenu());
            assertEquals(mode.name(), !voice, mode.hasRoomBeautyMenu());
            assertEquals(mode.name(), mode.getPerson(), mode.getMaxMicPerson());
        }
    }

    @Test
    public void micStateDecodesValuesAndBits() {
        assertEquals(MicState.HOLD, MicState.valueOf(4));
        assertEquals(MicState.IDLE, MicState.valueOf(9));
        assertTrue(MicState.isState(3, MicState.LOCKED));
        assertFalse(MicState.isState(4, MicState.FORBID));
    }

    @Test
    public void onlySeatChangesNeedTranscodingAndAbiLooksUpByName() {
        assertTrue(MicCmd.UP_MIC.needTranscoding());
        assertFalse(MicCmd.FORBID.needTranscoding());
        // Lookup is by the ABI string, and an unlisted name gives null rather than an exception.
        assertEquals(AbiFilter.ARMEABI_V7A, AbiFilter.getValueOf("armeabi-v7a"));
        assertEquals(null, AbiFilter.getValueOf("mips"));
    }
}
