/*
 * Runs RoomManager against a local ApiServer and the IM client. Each test signs in as 10004,
 * enters rooms, and checks the manager's state and the server's stored rooms. Results arrive
 * asynchronously, so every check follows a waitFor on a Result flag or on an event count. tearDown
 * removes the listener before leaving, so events from the leave reach no test's list, and then
 * stops the server.
 */
package com.meldatra.tmyl.chatroom;

import static com.meldatra.tmyl.Launch.waitFor;
import static com.meldatra.tmyl.chatroom.RoomTestSupport.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.emums.RoomRole;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.callback.ResultCallback;
import com.meldatra.tmyl.chatroom.RoomTestSupport.Result;
import com.meldatra.tmyl.contract.RoomListener;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.message.content.RoomMemberCountInfoMessage;
import com.meldatra.tmyl.message.content.RoomMicPositionControlMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.ApiServer;

/** RoomManager over the backend stand-in and the IM hub. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown; tests read its stored rooms
     * through state().
     */
    private ApiServer server;
    /**
     * The singleton under test, which keeps room and seat state across calls within a test.
     */
    private final RoomManager rooms = RoomManager.getInstance();

    @Before
    public void setUp() {
        server = RoomTestSupport.startServer();
        RoomTestSupport.signIn("10004");
    }

    @After
    public void tearDown() throws InterruptedException {
        rooms.setRoomListener(null);
        RoomTestSupport.leave();
        server.stop();
    }

    @Test
    public void enterRoom_byIdAndInvite_andServerError() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Result<RoomInfoResponse> entered = new Result<>();
        // Entering 1005 by id fills the result with the room info, and the manager keeps that same
        // object as its current room.
        rooms.enterRoom(activity, "1005", entered);
        waitFor(() -> entered.done);
        assertEquals(RoomMode.CHAT_9P, entered.data.getMode());
        assertEquals(RoomRole.NORMAL, entered.data.getRole());
        assertTrue(rooms.isInRoom());
        assertSame(entered.data, rooms.getRoomInfo());
        // syncRoomState records the joined room, so the last room id reads 1005.
        rooms.syncRoomState();
        assertEquals("1005", rooms.getRoomState().getLastRoomId());

        // Invited to the room already joined: answered with the same room, nothing entered again.
        Result<RoomInfoResponse> invited = new Result<>();
        rooms.enterRoomByInvite(activity, "1005", "invite-1", true, invited);
        waitFor(() -> invited.done);
        assertSame(entered.data, invited.data);
        // A null callback is accepted here, and the joined room info stays the same object.
        rooms.enterRoomByInvite(activity, "1005", "invite-1", false, null);
        assertSame(entered.data, rooms.getRoomInfo());

        // A refused entry reports the server's text and keeps the user in the joined room.
        Result<RoomInfoResponse> refused = new Result<>();
        rooms.enterRoom(activity, "9999", refused);
        waitFor(() -> refused.done);
        // The server's message string for the unknown room 9999 is passed through unchanged, and
        // the failure leaves the user in 1005.
        assertEquals("房间不存在", refused.error);
        assertTrue(rooms.isInRoom());
        assertEquals("1005", rooms.getRoomInfo().getId());
    }

    @Test
    public void mic_applySeatMuteAndLeave() throws InterruptedException {
        // Not a free-mic room: an application is filed.
        enter("1005");
        Result<Object> applied = new Result<>();
        // In 1005 applyMic files an application: the room info gets hasApply, the user is not
        // seated, and the server's applies list names 10004.
        rooms.applyMic(null, null, true, applied);
        waitFor(() -> applied.done);
        assertTrue(rooms.getRoomInfo().isHasApply());
        assertFalse(rooms.isOnMic());
        assertTrue(server.state().room("1005").getAsJsonArray("applies").toString().contains("10004"));

        // A free-mic room (entered from the other one): the user is seated at once.
        enter("1008");
        assertEquals("1008", rooms.getRoomInfo().getId());
        Result<Object> seated = new Result<>();
        // The same call in 1008 seats the user at once, in the HOLD state.
        rooms.applyMic(null, null, true, seated);
        waitFor(() -> seated.done);
        assertTrue(rooms.isOnMic());
        assertEquals(MicState.HOLD, MicState.valueOf(rooms.getMyMic().getState()));

        // The seat position comes from the manager's own seat; FORBID moves that seat to CLOSE and
        // UN_FORBID moves it back to HOLD.
        int pos = rooms.getMyMic().getMicPos();
        Result<Object> muted = new Result<>();
        rooms.controlMic(null, pos, "10004", MicCmd.FORBID, muted);
        waitFor(() -> muted.done);
        assertEquals(MicState.CLOSE, MicState.valueOf(rooms.getMyMic().getState()));
        Result<Object> unmuted = new Result<>();
        rooms.controlMic(null, pos, "10004", MicCmd.UN_FORBID, unmuted);
        waitFor(() -> unmuted.done);
        assertEquals(MicState.HOLD, MicState.valueOf(rooms.getMyMic().getState()));

        List<Object> left = new ArrayList<>();
        // Only onSuccess is overridden, so the wait ends only if leaving succeeds.
        rooms.requestLeaveMic(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                left.add(result);
            }
        });
        waitFor(() -> !left.isEmpty());
        assertFalse(rooms.isOnMic());
        // The server's micList is indexed by seat position, and a freed seat has no userId.
        assertFalse(server.state().room("1008").getAsJsonArray("micList").get(pos).getAsJsonObject().has("userId"));
    }

    @Test
    public void roomMessages_reachTheirCallbacks() throws InterruptedException {
        enter("1005");
        List<Object> events = new ArrayList<>();
        // Each callback appends to events, so the list's size counts deliveries and its order
        // shows their sequence.
        rooms.setRoomListener(new RoomListener() {
            @Override
            public void onMessageEvent(Message message) {
                events.add(message.getContent());
            }

            @Override
            public void onMicPositionControl(RoomMicPositionControlMessage message) {
                events.add(message);
            }

            @Override
            public void onMemberCountChanged(RoomMemberCountInfoMessage message) {
                events.add(message);
            }

            @Override
            public void onRedEnvelopeReceived(RedEnvelopeMsg message) {
                events.add(message);
            }

            @Override
            public void onKickedFromMic() {
                events.add("kicked");
            }

            @Override
            public void onRoomInfoResponse(RoomInfoResponse response) {
                events.add(response);
            }

            @Override
            public void onRoomClosed() {
                events.add("closed");
            }
        });
        // The user's own text comes back through onMessageEvent and is kept in the message cache.
        rooms.getMessageManager().sendText("hello");
        waitFor(() -> events.size() == 1);
        assertEquals("hello", ((TextMessage) events.get(0)).getContent());
        assertEquals(1, rooms.getCachedMessages().size());

        // An UP_MIC control naming 10004 at seat 0 seats the user.
        tell("1005", "app:RoomMicPositionControlMsg", "{\"micPosList\":[{\"micPos\":0,\"state\":4,\"user\":{\"id\":\"10004\"}}],\"cmd\":\"UP_MIC\"}");
        waitFor(() -> events.size() == 2);
        assertTrue(events.get(1) instanceof RoomMicPositionControlMessage);
        assertTrue(rooms.isOnMic());
        // A KICK_MIC on that seat gives two events, the control message and then onKickedFromMic,
        // so the count jumps from 2 to 4.
        tell("1005", "app:RoomMicPositionControlMsg", "{\"micPosList\":[{\"micPos\":0,\"state\":0}],\"cmd\":\"KICK_MIC\"}");
        waitFor(() -> events.size() == 4);
        assertEquals("kicked", events.get(3));

        // A JOIN count update is written into the room info, so the total becomes 42.
        tell("1005", "app:RoomMemberCountInfoMsg", "{\"memberCountInfo\":{\"totalPersonCount\":42},\"cmd\":\"JOIN\"}");
        waitFor(() -> events.size() == 5);
        assertEquals(42, rooms.getRoomInfo().getMemberCountInfo().getTotalPersonCount());

        tell("1005", "app:RedEnvelopeMsg", "{\"redEnvelopeId\":\"r1\"}");
        waitFor(() -> events.size() == 6);
        assertEquals("r1", ((RedEnvelopeMsg) events.get(5)).getRedEnvelopeId());

        // A reload moves the user to the named room, and the screen gets its info.
        tell("1005", "app:RoomReloadMsg", "{\"roomId\":\"1008\"}");
        waitFor(() -> events.size() == 7);
        // The info passed to onRoomInfoResponse is for room 1008 and is the same object the
        // manager now holds.
        assertEquals("1008", ((RoomInfoResponse) events.get(6)).getId());
        assertSame(events.get(6), rooms.getRoomInfo());

        // The close is sent to 1008, the room the reload moved to, and it leaves the manager out
        // of any room.
        tell("1008", "app:RoomMemberCountInfoMsg", "{\"cmd\":\"CLOSE\"}");
        waitFor(() -> events.size() == 8);
        assertEquals("closed", events.get(7));
        assertFalse(rooms.isInRoom());
    }

    /** The server tells the room something, as the backend does through the IM hub. */
    private static void tell(String roomId, String tag, String json) {
        // Sends the JSON as UTF-8 bytes to the chat room under the given message tag.
        RongIMClient.sendToChatRoom(roomId, null, tag, json.getBytes(StandardCharsets.UTF_8));
    }
}
