/*
 * Bridges the RongIM chat-room client to RoomManager for one room at a time. join first quits any
 * earlier room, records the room id, connects the IM client when another user is signed in,
 * registers itself as the receive listener and joins the chat room. Every received message aimed
 * at the current room goes to RoomManager.onMessage. Text, gift and join messages are also
 * appended to the messages list, which quit empties. Sent text is fed back through the same
 * receive path once sending succeeds, so the sender's own line is stored and routed like any
 * other.
 */
package com.meldatra.tmyl.chatroom;

import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.message.content.RoomBeAngelMessage;
import com.meldatra.tmyl.message.content.RoomBecomeGuardMessage;
import com.meldatra.tmyl.message.content.RoomGameAnimationMsg;
import com.meldatra.tmyl.message.content.RoomGameWindowChangeMsg;
import com.meldatra.tmyl.message.content.RoomGiftMessage;
import com.meldatra.tmyl.message.content.RoomInfoChangedMessage;
import com.meldatra.tmyl.message.content.RoomInvitePopupMessage;
import com.meldatra.tmyl.message.content.RoomJoinMessage;
import com.meldatra.tmyl.message.content.RoomKtvChangeSongMessage;
import com.meldatra.tmyl.message.content.RoomLuckRedPacketMessage;
import com.meldatra.tmyl.message.content.RoomMemberCountInfoMessage;
import com.meldatra.tmyl.message.content.RoomMicPositionControlMessage;
import com.meldatra.tmyl.message.content.RoomPrivateMessage;
import com.meldatra.tmyl.message.content.RoomReloadMessage;
import com.meldatra.tmyl.message.content.VideoMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat of the current room over the IM chat room of the same id: keeps the chat lines (text,
 * gifts, joins) received or sent since entering, and hands every room message to RoomManager.
 */
public class MessageManager implements RongIMClient.OnReceiveMessageListener {
    /** The message types the app sends and receives; App registers them at start. */
    public static final List<Class<? extends MessageContent>> MESSAGE_TYPES = Arrays.asList(TextMessage.class,
            RoomGiftMessage.class, RoomJoinMessage.class, RoomMicPositionControlMessage.class,
            RoomMemberCountInfoMessage.class, RoomInfoChangedMessage.class, RoomReloadMessage.class,
            RedEnvelopeMsg.class, RoomLuckRedPacketMessage.class, RoomKtvChangeSongMessage.class,
            RoomBeAngelMessage.class, RoomBecomeGuardMessage.class, RoomGameAnimationMsg.class,
            RoomGameWindowChangeMsg.class, RoomPrivateMessage.class, RoomInvitePopupMessage.class, VideoMessage.class);

    /**
     * The owner that receives every room message; it also provides the room listener used for send
     * errors.
     */
    private final RoomManager roomManager;
    /**
     * Chat lines in arrival order since the last join. getMessages exposes this live list, so
     * RoomManager copies it before handing it out.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * Null while no room is joined; onReceived drops every message while it is null.
     */
    private String roomId;

    MessageManager(RoomManager roomManager) {
        this.roomManager = roomManager;
    }

    /** Joins the room's chat room, signing the IM client in as the current user first if needed. */
    void join(String roomId) {
        // Quitting first leaves any earlier chat room and clears its lines, so messages from two
        // rooms never mix in the list.
        quit();
        this.roomId = roomId;
        RongIMClient client = RongIMClient.getInstance();
        String userId = UserManager.getInstance().getUser().getId();
        // connect is called only when the IM client's signed-in id differs from the app user's id.
        // Its result is ignored, so joinChatRoom is issued without waiting for the connection.
        if (!userId.equals(client.getCurrentUserId())) {
            client.connect(userId, new RongIMClient.ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                }
            });
        }
        client.setOnReceiveMessageListener(this);
        // Nothing is done with the join result here; messages start flowing to onReceived through
        // the listener set just above.
        client.joinChatRoom(roomId, 0, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }
        });
    }

    void quit() {
        // With no room joined, only the list is cleared; otherwise the IM chat room is quit
        // without a callback before the id is dropped.
        if (roomId != null) {
            RongIMClient.getInstance().quitChatRoom(roomId, null);
        }
        roomId = null;
        messages.clear();
    }

    public List<Message> getMessages() {
        return messages;
    }

    /** Sends a chat line; it reaches the room listener as sent, or its error when it fails. */
    public void sendText(String text) {
        // The message targets roomId as it is at call time. It carries the sender's id, nickname
        // and avatar so that every receiver can show who wrote it.
        TextMessage content = TextMessage.obtain(text);
        UserVO user = UserManager.getInstance().getUser();
        content.setUserInfo(new UserInfo(user.getId(), user.getNickname(), user.getAvatar()));
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(message, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                // Passing 0 remaining sends the sent message through the normal receive path, so
                // it is stored and forwarded. If the room was quit in the meantime, the target id
                // no longer matches and the message is dropped.
                onReceived(sent, 0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                // A failure is reported only when a room listener is set; the IM error code is
                // appended to the user-facing text.
                if (roomManager.getRoomListener() != null) {
                    roomManager.getRoomListener().onSendMessageError(message, "消息发送失败(" + code + ")");
                }
            }
        });
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Messages for other conversations, or any arriving after quit, return false and are
        // neither stored nor forwarded.
        if (roomId == null || !roomId.equals(message.getTargetId())) {
            return false;
        }
        MessageContent content = message.getContent();
        // Only these three types count as chat lines. Every other type is still forwarded to
        // RoomManager but is not stored.
        boolean chatLine = content instanceof TextMessage || content instanceof RoomGiftMessage || content instanceof RoomJoinMessage;
        if (chatLine) {
            messages.add(message);
        }
        // The flag lets RoomManager pass a chat line to onMessageEvent when no more specific
        // branch handles its type.
        roomManager.onMessage(message, chatLine);
        return true;
    }
}
