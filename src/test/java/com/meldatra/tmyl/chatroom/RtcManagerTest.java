/*
 * Checks RtcManager through the instance owned by the RoomManager singleton, after entering a
 * room, by reading the engine's recorded call log. setUp records how long that log already is, so
 * calls(name) counts only what each test triggers itself. The tests cover single joining, role
 * switching, music mixing, the transcoding layout, push restarts and volume reporting. Work posted
 * to the main looper shows up only after the looper is idled.
 */
package com.meldatra.tmyl.chatroom;

import static com.meldatra.tmyl.chatroom.RoomTestSupport.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.contract.RoomListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import server.ApiServer;

/** RtcManager as RoomManager drives it, observed on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RtcManagerTest {
    private ApiServer server;
    private final RtcManager rtc = RoomManager.getInstance().getRtcManager();
    private RtcEngine engine;
    /**
     * Size of the engine call log when counting starts; entering the room has already logged calls
     * that the tests must not count.
     */
    private int mark;

    @Before
    public void setUp() throws InterruptedException {
        server = RoomTestSupport.startServer();
        RoomTestSupport.signIn("10002");
        enter("1004"); // CHAT_7P, owned by 10002; seats 0-2 taken, streaming on
        engine = rtc.getRtcEngine();
        mark = engine.getCalls().size();
    }

    @After
    public void tearDown() throws InterruptedException {
        RoomTestSupport.leave();
        server.stop();
    }

    private int calls(String name) {
        List<String> calls = engine.getCalls();
        // Entries are matched whole, so a name that was logged with an argument must be given with
        // it, as in enableAudioVolumeIndication 0.
        return Collections.frequency(calls.subList(mark, calls.size()), name);
    }

    @Test
    public void joinRoleAndMusic() {
        // An engine that can't be made (no context) is not reported ready.
        assertFalse(new RtcManager(RoomManager.getInstance()).initEngine(null));
        assertTrue(RoomManager.getInstance().getCurrentRole() instanceof HostRole);
        rtc.joinChannel();
        // The second join adds no joinChannel call to the log.
        rtc.joinChannel();
        assertEquals(1, calls("joinChannel"));
        assertEquals("1004", engine.getChannel());
        assertTrue(engine.isPushing("rtmp://stream.local/push/1004"));

        // The owner on seat 0 already broadcasts; only a real change reaches the engine.
        rtc.refreshClientRole(true, RoomManager.getInstance().getCurrentRole());
        rtc.refreshClientRole(false, RoomManager.getInstance().getCurrentRole());
        rtc.refreshClientRole(false, RoomManager.getInstance().getCurrentRole());
        // True keeps the current broadcaster role and the second false repeats the first, so only
        // one call reaches the engine.
        assertEquals(1, calls("setClientRole"));
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, engine.getClientRole());

        Song song = new Song("a", "/music/a.mp3");
        rtc.playMusic(song);
        assertEquals(1, song.getStatus());
        rtc.pauseMusic();
        // The song's status follows the player: 1 after play and resume, 0 after pause.
        assertEquals(0, song.getStatus());
        assertTrue(engine.isMixingPaused());
        rtc.resumeMusic();
        assertEquals(1, song.getStatus());
        rtc.stopMusic();
        rtc.stopMusic();
        assertNull(rtc.getCurrentSong());
        // The second stop adds no engine call once the current song is cleared.
        assertEquals(1, calls("stopAudioMixing"));
    }

    @Test
    public void transcodingFollowsSeatsAndCanvas() throws InterruptedException {
        rtc.joinChannel();
        rtc.updateTranscoding();
        List<LiveTranscoding.TranscodingUser> users = engine.getTranscoding().getUsers();
        // One transcoding user per taken seat, 0 to 2, placed by the room's canvas layout; for
        // example, the second user sits at x 480.
        assertEquals(3, users.size());
        assertEquals(10007, users.get(1).uid);
        assertEquals(480, users.get(1).x);
        assertEquals(240, users.get(2).y);
        assertEquals(240, users.get(2).width);
        assertNull(engine.getTranscoding().watermark);

        // A 3P room carries a watermark naming the host and the male and female guests.
        RoomTestSupport.signIn("10006");
        // Entering another room while still in 1004 switches the singleton to it. The watermark
        // URL then carries the host and guest ids, with an empty value for the female guest.
        enter("1002");
        rtc.joinChannel();
        rtc.updateTranscoding();
        assertEquals("https://media.example:8443/web/getImage?host=10006&guestMale=10002&guestFemale=",
                engine.getTranscoding().watermark.url);
        assertEquals(100, engine.getTranscoding().watermark.zOrder);
    }

    @Test
    public void failedPush_isRestartedAtMostThreeTimes() {
        rtc.joinChannel();
        String url = "rtmp://stream.local/push/1004";
        rtc.onRtmpStreamingStateChanged(url, 2, 0);
        // Counting restarts after the running report, so only the failure handling is counted.
        mark = engine.getCalls().size();
        for (int i = 0; i < 5; i++) {
            rtc.onRtmpStreamingStateChanged(url, 4, 3);
        }
        rtc.onRtmpStreamingStateChanged(url, 4, 1); // not a push error: nothing is done
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the five failures with error 3 stops the push, but only three restarts follow,
        // and the idle lets any restart posted to the main looper run first.
        assertEquals(5, calls("stopRtmpStream"));
        assertEquals(3, calls("startRtmpStreamWithTranscoding"));

        // A running push clears the count, so a later failure is retried again.
        rtc.onRtmpStreamingStateChanged(url, 2, 0);
        rtc.onRtmpStreamingStateChanged(url, 4, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The mark was not reset, so 4 is the earlier three plus one new restart.
        assertEquals(4, calls("startRtmpStreamWithTranscoding"));
    }

    @Test
    public void volumeReports_onInVoiceRoomsOnly_reachTheRoomListenerOnTheMainThread() throws InterruptedException {
        rtc.joinChannel();
        // In this chat room volume reports stay off, with an interval of 0.
        assertEquals(1, calls("enableAudioVolumeIndication 0"));

        RoomTestSupport.signIn("10001");
        enter("1005"); // CHAT_9P, a voice room
        rtc.joinChannel();
        // In a voice room the reports are switched on with a 1000 ms interval.
        assertTrue(rtc.getRtcEngine().getCalls().contains("enableAudioVolumeIndication 1000"));
        int[] total = {-1};
        RoomManager.getInstance().setRoomListener(new RoomListener() {
            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
                total[0] = totalVolume;
            }
        });
        rtc.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[0], 7);
        // The report is handed on asynchronously, so nothing arrives until the main looper runs.
        assertEquals(-1, total[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, total[0]);
        // RoomManager is a singleton and would keep this listener for later tests.
        RoomManager.getInstance().setRoomListener(null);
    }
}
