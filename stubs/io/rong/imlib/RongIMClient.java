// Stand-in for RongCloud IM's client: an in-process hub instead of the IM server. Every client in
// this process (getInstance() for the app, new RongIMClient() for further users) connects as a
// user and joins chat rooms. A sent content travels as its encode() bytes under its @MessageTag
// value and is rebuilt, through the byte[] constructor of the class registered for that tag, for
// every other member of the room; the sender gets its message back in the send callback. Callbacks
// and deliveries run on the main thread. Messages whose tag flag has bit 1 (persisted) are kept
// (last 50 per room) and replayed to a joiner that asks for them. Messages to one user outside
// chat rooms (sendToUser) stay unread for that user until a client of theirs marks them read; the
// client's unread listener is told the count when it connects and whenever it changes.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final int HISTORY_SIZE = 50;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<String, Set<RongIMClient>> ROOMS = new HashMap<>();
    private static final Map<String, List<Object[]>> HISTORY = new HashMap<>();
    private static final Map<String, List<Object[]>> UNREAD = new HashMap<>();
    private static final Set<RongIMClient> CLIENTS = new LinkedHashSet<>();

    private String userId;
    private OnReceiveMessageListener listener;
    private OnUnreadCountChangedListener unreadListener;

    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM, UNKNOWN_MESSAGE_TYPE
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public void onError(ErrorCode code) {
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnUnreadCountChangedListener {
        void onCountChanged(int count);
    }

    /**
     * Nothing has to be initialised before use here; RongCloud's client must be set up with an app
     * key through init before it connects.
     */
    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (TYPES) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    /** The token is the user id: there is no IM server to exchange it. */
    public void connect(String userId, ResultCallback<String> callback) {
        this.userId = userId;
        synchronized (TYPES) {
            CLIENTS.add(this);
        }
        post(() -> callback.onSuccess(userId));
        notifyUnread();
    }

    /** Leaves every room and forgets the user. */
    public void disconnect() {
        synchronized (TYPES) {
            for (Set<RongIMClient> members : ROOMS.values()) {
                members.remove(this);
            }
            CLIENTS.remove(this);
        }
        userId = null;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.listener = listener;
    }

    public void setOnUnreadCountChangedListener(OnUnreadCountChangedListener listener) {
        this.unreadListener = listener;
    }

    /** Marks every message to the connected user read. */
    public void markAllAsRead() {
        synchronized (TYPES) {
            UNREAD.remove(userId);
        }
        notifyUnread();
    }

    /** Joins the room; messageCount > 0 replays up to that many kept messages after the callback. */
    public void joinChatRoom(String roomId, int messageCount, ResultCallback<String> callback) {
        if (userId == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        List<Object[]> replay = new ArrayList<>();
        synchronized (TYPES) {
            ROOMS.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(this);
            List<Object[]> kept = HISTORY.getOrDefault(roomId, replay);
            // A count of 0 replays nothing here, whereas RongCloud's client treats 0 as a request
            // for a default number of recent messages.
            replay.addAll(kept.subList(Math.max(0, kept.size() - messageCount), kept.size()));
        }
        post(() -> callback.onSuccess(roomId));
        for (Object[] item : replay) {
            post(() -> receive(roomId, (Message) item[0], (byte[]) item[1]));
        }
    }

    public void quitChatRoom(String roomId, ResultCallback<String> callback) {
        synchronized (TYPES) {
            Set<RongIMClient> members = ROOMS.get(roomId);
            if (members != null) {
                members.remove(this);
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(roomId));
        }
    }

    public void sendMessage(Message message, ResultCallback<Message> callback) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        ErrorCode error = null;
        if (userId == null) {
            error = ErrorCode.NOT_CONNECTED;
        } else if (tag == null || typeOf(tag.value()) == null) {
            error = ErrorCode.UNKNOWN_MESSAGE_TYPE;
        } else if (message.getConversationType() != Conversation.ConversationType.CHATROOM || !isIn(message.getTargetId())) {
            error = ErrorCode.NOT_IN_CHATROOM;
        }
        if (error != null) {
            ErrorCode code = error;
            if (callback != null) {
                post(() -> callback.onError(code));
            }
            return;
        }
        message.setSenderUserId(userId);
        message.setObjectName(tag.value());
        dispatch(message, message.getContent().encode(), this);
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
    }

    /** Hub side: the server stand-in tells a room something (tag name and JSON bytes, as a server would). */
    public static void sendToChatRoom(String roomId, String senderId, String objectName, byte[] data) {
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, null);
        message.setSenderUserId(senderId);
        message.setObjectName(objectName);
        dispatch(message, data, null);
    }

    /** Hub side: a message from one user to another outside chat rooms, unread until marked read. */
    public static void sendToUser(String userId, String senderId, String objectName, byte[] data) {
        Message message = Message.obtain(senderId, Conversation.ConversationType.PRIVATE, null);
        message.setSenderUserId(senderId);
        message.setObjectName(objectName);
        List<RongIMClient> receivers = new ArrayList<>();
        synchronized (TYPES) {
            UNREAD.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Object[]{message, data});
            for (RongIMClient client : CLIENTS) {
                if (userId.equals(client.userId)) {
                    receivers.add(client);
                }
            }
        }
        receivers.forEach(RongIMClient::notifyUnread);
    }

    private void notifyUnread() {
        OnUnreadCountChangedListener target = unreadListener;
        if (target == null) {
            return;
        }
        int count;
        synchronized (TYPES) {
            count = UNREAD.getOrDefault(userId, new ArrayList<>()).size();
        }
        post(() -> target.onCountChanged(count));
    }

    private static void dispatch(Message message, byte[] data, RongIMClient sender) {
        String roomId = message.getTargetId();
        List<RongIMClient> receivers;
        synchronized (TYPES) {
            receivers = new ArrayList<>(ROOMS.getOrDefault(roomId, new LinkedHashSet<>()));
            Class<? extends MessageContent> type = TYPES.get(message.getObjectName());
            if (type != null && (type.getAnnotation(MessageTag.class).flag() & 1) != 0) {
                List<Object[]> kept = HISTORY.computeIfAbsent(roomId, k -> new ArrayList<>());
                kept.add(new Object[]{message, data});
                if (kept.size() > HISTORY_SIZE) {
                    kept.remove(0);
                }
            }
        }
        receivers.remove(sender);
        for (RongIMClient receiver : receivers) {
            post(() -> receiver.receive(roomId, message, data));
        }
    }

    private void receive(String roomId, Message message, byte[] data) {
        Class<? extends MessageContent> type = typeOf(message.getObjectName());
        if (listener == null || type == null || !isIn(roomId)) {
            return;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot rebuild " + message.getObjectName(), e);
        }
        // left is always 0 and the listener's return value is ignored in this stub; RongCloud
        // passes how many messages of a batch are still to come.
        listener.onReceived(message.withContent(content), 0);
    }

    private boolean isIn(String roomId) {
        synchronized (TYPES) {
            Set<RongIMClient> members = ROOMS.get(roomId);
            return members != null && members.contains(this);
        }
    }

    private static Class<? extends MessageContent> typeOf(String tag) {
        synchronized (TYPES) {
            return TYPES.get(tag);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
