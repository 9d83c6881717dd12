/*
 * Runs several RongIMClient connections inside one JVM, each joined to a chat room and collecting
 * the messages it receives in its own list, and sends a RoomInfoChangedMessage between them. The
 * receiver must rebuild the content from its encoded bytes under the registered object name. The
 * test therefore checks that every field, the rank padding and the extra value survive the trip,
 * and that a member of another room gets nothing.
 */
package com.meldatra.tmyl.message.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Room messages travel through the IM hub as their encoded bytes and are rebuilt for each member. */
@RunWith(RobolectricTestRunner.class)
public class RoomMessageHubTest {
    private final List<RongIMClient> clients = new ArrayList<>();

    /**
     * Each client is kept for tearDown, and its listener appends every received message to the
     * given inbox. The result callbacks do nothing, because the test idles the main looper and
     * checks the inboxes instead.
     */
    private RongIMClient member(String userId, String roomId, List<Message> inbox) {
        RongIMClient client = new RongIMClient();
        clients.add(client);
        client.setOnReceiveMessageListener((message, left) -> inbox.add(message));
        client.connect(userId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String id) {
            }
        });
        client.joinChatRoom(roomId, 10, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String id) {
            }
        });
        return client;
    }

    private static RoomInfoChangedMessage change(String notice) {
        // The notice is inserted into the JSON as is, so it must not contain quotes. Only one rank
        // is sent, and privateMode false must arrive as false rather than null.
        String json = "{\"notice\":\"" + notice + "\",\"roomNotice\":\"Be kind\",\"freeMic\":true,\"privateMode\":false,"
                + "\"streamConfig\":{\"enableStream\":true,\"canvasWidth\":720,\"canvasHeight\":640,"
                + "\"canvasUserList\":[{\"x\":0,\"y\":0,\"width\":360,\"height\":640},{\"x\":360,\"y\":0,\"width\":360,\"height\":320}]},"
                + "\"rankList\":[{\"id\":\"10002\",\"nickname\":\"Mark\"}],\"extra\":\"x1\"}";
        return new RoomInfoChangedMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(RongIMClient from, String roomId, RoomInfoChangedMessage content, List<Object> results) {
        // Sent as a chat room conversation to roomId; results records either the sent Message or
        // the error code.
        from.sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        results.add(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {
                        results.add(code);
                    }
                });
    }

    @After
    public void tearDown() {
        // Runs whatever the test's outcome, so no client created here stays connected.
        for (RongIMClient client : clients) {
            client.disconnect();
        }
    }

    @Test
    public void roomInfoChangeReachesTheOtherMembersOfTheRoomOnly() {
        // Registering the class is what lets incoming bytes be rebuilt as a
        // RoomInfoChangedMessage, which the assertions below depend on.
        RongIMClient.registerMessageType(RoomInfoChangedMessage.class);
        List<Message> senderInbox = new ArrayList<>();
        List<Message> memberInbox = new ArrayList<>();
        List<Message> otherRoomInbox = new ArrayList<>();
        RongIMClient sender = member("10001", "hub-1005", senderInbox);
        member("10002", "hub-1005", memberInbox);
        member("10003", "hub-1001", otherRoomInbox);
        // Idling lets the connects and joins finish before anything is sent.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> results = new ArrayList<>();
        RoomInfoChangedMessage sent = change("Party time");
        send(sender, "hub-1005", sent, results);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(otherRoomInbox.isEmpty());
        assertEquals(1, memberInbox.size());
        Message got = memberInbox.get(0);
        assertEquals("app:RoomInfoChangedMsg", got.getObjectName());
        assertTrue(got.getContent() instanceof RoomInfoChangedMessage);
        RoomInfoChangedMessage change = (RoomInfoChangedMessage) got.getContent();
        // A different instance shows that the content was rebuilt from bytes, not passed along by
        // reference.
        assertTrue(change != sent);
        assertEquals("Party time", change.getNotice());
        assertEquals("Be kind", change.getRoomNotice());
        assertEquals(Boolean.TRUE, change.getFreeMic());
        assertEquals(Boolean.FALSE, change.getPrivateMode());
        // birthRoom was not in the JSON, so it stays null rather than false.
        assertNull(change.getBirthRoom());
        assertEquals(720, change.getStreamConfig().getCanvasWidth());
        assertEquals(2, change.getStreamConfig().getCanvasUserList().size());
        assertEquals(360, change.getStreamConfig().getCanvasUserList().get(1).getX());
        // The single rank sent is padded to three on decode.
        assertEquals(3, change.getRankList().size());
        assertEquals("10002", change.getRankList().get(0).getId());
        assertEquals("x1", change.getExtra());
    }
}
