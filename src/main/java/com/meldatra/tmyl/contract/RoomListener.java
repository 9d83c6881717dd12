/*
 * Lets a room screen receive chat messages, send failures, room-message events and voice volume
 * reports through one interface. Every method has an empty default, so a screen needs no code for
 * events it ignores, and a new event can be added without touching existing screens. The parameter
 * types tie it to the RongCloud message model and to the Agora engine's volume report.
 */
package com.meldatra.tmyl.contract;

import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.message.content.RoomBeAngelMessage;
import com.meldatra.tmyl.message.content.RoomBecomeGuardMessage;
import com.meldatra.tmyl.message.content.RoomGameAnimationMsg;
import com.meldatra.tmyl.message.content.RoomGameWindowChangeMsg;
import com.meldatra.tmyl.message.content.RoomInfoChangedMessage;
import com.meldatra.tmyl.message.content.RoomKtvChangeSongMessage;
import com.meldatra.tmyl.message.content.RoomLuckRedPacketMessage;
import com.meldatra.tmyl.message.content.RoomMemberCountInfoMessage;
import com.meldatra.tmyl.message.content.RoomMicPositionControlMessage;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.imlib.model.Message;

/**
 * Room events RoomManager hands to the shown room screen, on the main thread, after it has
 * updated the room info they change. A screen overrides what it uses.
 */
public interface RoomListener {
    /**
     * Passes the whole RongCloud Message, so the screen reads its sender and content itself.
     */
    default void onMessageEvent(Message message) {
    }

    /**
     * Comes with the failed message itself, so a screen can tell which entry failed, plus the
     * error text to show.
     */
    default void onSendMessageError(Message message, String error) {
    }

    default void onMemberCountChanged(RoomMemberCountInfoMessage message) {
    }

    /**
     * Covers seat changes for anyone; a change to the current user's own mic also comes through
     * onMicStateChanged.
     */
    default void onMicPositionControl(RoomMicPositionControlMessage message) {
    }

    /** The current user's own mic changed. */
    default void onMicStateChanged() {
    }

    default void onRoomInfoChanged(RoomInfoChangedMessage message) {
    }

    /**
     * RoomGameAnimationMsg carries only a user id and an animation string.
     */
    default void onRoomGameAnimation(RoomGameAnimationMsg message) {
    }

    default void onGameWindowChanged(RoomGameWindowChangeMsg message) {
    }

    /**
     * RoomBeAngelMessage and RoomBecomeGuardMessage carry only a userId and a nickname, plus
     * extra, so the screen learns no more than who it was.
     */
    default void onRoomBeAngel(RoomBeAngelMessage message) {
    }

    default void onRoomBecomeGuard(RoomBecomeGuardMessage message) {
    }

    default void onLuckRedPacket(RoomLuckRedPacketMessage message) {
    }

    default void onRoomKtvChangeSong(RoomKtvChangeSongMessage message) {
    }

    /**
     * RedEnvelopeMsg carries its own seconds and receivingTime, so the screen can work out when a
     * delayed envelope opens.
     */
    default void onRedEnvelopeReceived(RedEnvelopeMsg message) {
    }

    /** The owner or an admin took the current user off the mic. */
    default void onKickedFromMic() {
    }

    /** The current user was put out of the room; the room is already left. */
    default void onBannedByOwner() {
    }

    default void onRoomClosed() {
    }

    /** The room was reloaded by the server (a RoomReloadMessage). */
    default void onRoomInfoResponse(RoomInfoResponse response) {
    }

    /**
     * The arguments are the Agora engine's volume report as it arrives: one entry per speaker and
     * the total volume.
     */
    default void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
