/*
 * Singleton that owns the current room session: the server's room info, the user's role, the mode
 * manager, chat through MessageManager and audio through RtcManager. enter asks the server for a
 * room and, on success with a known mode, leaves any current room and joins the new one's chat and
 * RTC. Server requests go through call, which reports onStart, success or failure and registers
 * room-scoped subscriptions with ChatroomResourceManager. Incoming messages reach onMessage, which
 * patches roomInfo before telling the listener. Mic replies update the seats and the RTC client
 * role in the same way.
 */
package com.meldatra.tmyl.chatroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.RoomCmd;
import com.meldatra.tmyl.bean.emums.RoomRole;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.request.EditRoomInfoRequest;
import com.meldatra.tmyl.bean.request.EnterRoomRequest;
import com.meldatra.tmyl.bean.request.ManagerRequest;
import com.meldatra.tmyl.bean.request.MicRequest;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.request.UserRequest;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.callback.ResultCallback;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.manager.RoomModeManager;
import com.meldatra.tmyl.chatroom.manager.SingleRoomManager;
import com.meldatra.tmyl.chatroom.resource.ChatroomResourceManager;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.chatroom.role.RoomUserRole;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.contract.RoomListener;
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
import com.meldatra.tmyl.message.content.RoomReloadMessage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The room the user is in: its info (one shared instance that screens read and patch), the user's
 * role and seat, the room's chat and RTC, and the room listener that gets every room event on the
 * main thread after the room info is updated. Callbacks arrive on the main thread.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    /**
     * Both managers are handed this instance so they can call back into it. They live as long as
     * the singleton and are reused across rooms.
     */
    private final RtcManager rtcManager = new RtcManager(this);
    private final MessageManager messageManager = new MessageManager(this);
    /**
     * One RoomState is shared by every room; leaving does not reset it.
     */
    private final RoomState roomState = new RoomState();
    /**
     * The last room entered. leaveCurrent keeps it, so code that needs the live room must also
     * check inRoom.
     */
    private RoomInfoResponse roomInfo;
    /**
     * True from join until leaveCurrent. It decides whether enter can reuse the cached info and
     * whether leaveRoom has anything to do.
     */
    private boolean inRoom;
    /**
     * These defaults mean the role and manager getters never return null before the first join;
     * join replaces both.
     */
    private RoomUserRole currentRole = new RoomUserRole();
    private RoomModeManager currentManager = new RoomModeManager();
    private RoomListener roomListener;

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void enterRoom(Activity activity, String roomId, RoomCallback<RoomInfoResponse> cb) {
        enter(activity, roomId, null, cb);
    }

    /** With enter false the user is already in the invited room: nothing is done. */
    public void enterRoomByInvite(Activity activity, String roomId, String inviteId, boolean enter, RoomCallback<RoomInfoResponse> cb) {
        // With enter false, the callback is never invoked, not even onStart.
        if (enter) {
            enter(activity, roomId, inviteId, cb);
        }
    }

    /**
     * Entering the room already joined keeps its chat and RTC and answers with its info. Another
     * room is left only once the new one is entered, so a failure leaves the user where they were.
     */
    private void enter(Context context, String roomId, String inviteId, RoomCallback<RoomInfoResponse> cb) {
        // Same room: the cached info answers with no server call, and cb gets onStart then
        // onSuccess directly. roomInfo is non-null here because only join sets inRoom.
        if (inRoom && TextUtils.equals(roomId, roomInfo.getId())) {
            if (cb != null) {
                cb.onStart();
                cb.onSuccess(roomInfo);
            }
            return;
        }
        // Only the application context is captured by the callback below, so the Activity passed
        // in is not retained while the request runs.
        Context app = context.getApplicationContext();
        // The trailing false makes this request not room-scoped, so leaving the old room inside
        // onSuccess cannot cancel it.
        call(ApiClient.getApi().enterRoom(new EnterRoomRequest(roomId, inviteId)), new RoomCallback<RoomInfoResponse>() {
            @Override
            public void onStart() {
                if (cb != null) {
                    cb.onStart();
                }
            }

            @Override
            public void onSuccess(RoomInfoResponse info) {
                // A mode this build lacks cannot be shown, so such a room is not joined.
                if (info.getMode() != null) {
                    // The old room is left only now, after the server has accepted the new one. A
                    // failed enter therefore keeps the user in their current room.
                    if (inRoom) {
                        leaveCurrent();
                    }
                    join(app, info);
                }
                // cb gets onSuccess even when the mode is null and nothing was joined, so callers
                // must check the mode or isInRoom.
                if (cb != null) {
                    cb.onSuccess(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (cb != null) {
                    cb.onFailure(msg);
                }
            }
        }, false);
    }

    /**
     * roomInfo and inRoom are set before messageManager.join, so any message routed to onMessage
     * already finds this room's info to patch.
     */
    private void join(Context context, RoomInfoResponse info) {
        roomInfo = info;
        inRoom = true;
        // OWNER gets HostRole; admins and everyone else get the plain user role.
        currentRole = info.getRole() == RoomRole.OWNER ? new HostRole() : new RoomUserRole();
        // A mode with a person count of 1 uses SingleRoomManager; any other count uses the general
        // manager.
        currentManager = info.getMode().getPerson() == 1 ? new SingleRoomManager() : new RoomModeManager();
        messageManager.join(info.getId());
        // If initEngine returns false, the room stays joined for chat, but no channel is joined
        // and no client role is set.
        if (rtcManager.initEngine(context)) {
            // In modes that do not join directly, the channel is left unjoined here, but the
            // client role is still refreshed.
            if (info.getMode().joinRoomDirect()) {
                rtcManager.joinChannel();
            }
            refreshClientRole();
        }
    }

    /** Leaves the room: chat, RTC and the room's background work stop at once, then the server is told. */
    public void leaveRoom(Object host, RoomCallback<Object> cb) {
        // Not in a room: success is reported with null data and the server is not called.
        if (!inRoom) {
            if (cb != null) {
                cb.onStart();
                cb.onSuccess(null);
            }
            return;
        }
        String roomId = roomInfo.getId();
        // Local teardown happens before the server call. The leave request is not room-scoped, so
        // the resource cleanup in leaveCurrent cannot cancel it.
        leaveCurrent();
        call(ApiClient.getApi().leaveRoom(new RoomRequest(roomId)), cb, false);
    }

    private void leaveCurrent() {
        // Local teardown only, with no server call. RTC is destroyed when an engine exists;
        // otherwise ChatroomResourceManager, which holds the room-scoped subscriptions, is
        // destroyed directly. roomInfo is left as it was.
        messageManager.quit();
        if (rtcManager.getRtcEngine() != null) {
            rtcManager.destroy();
        } else {
            ChatroomResourceManager.getInstance().destroy();
        }
        inRoom = false;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public RoomInfoResponse getRoomInfo() {
        return roomInfo;
    }

    public RoomState getRoomState() {
        return roomState;
    }

    /** Called as a room screen is (re)built: marks this room as the one last prepared. */
    public void syncRoomState() {
        // roomInfo must have been set by an earlier join, or this throws a NullPointerException.
        // The owner flag is true only when the server gave the OWNER role, because only that role
        // creates a HostRole.
        roomState.sync(roomInfo.getId(), currentRole instanceof HostRole);
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    /** A copy of the room's chat lines so far; the caller may change it. */
    public List<Message> getCachedMessages() {
        return new ArrayList<>(messageManager.getMessages());
    }

    public RtcManager getRtcManager() {
        return rtcManager;
    }

    public RoomUserRole getCurrentRole() {
        return currentRole;
    }

    public RoomModeManager getCurrentManager() {
        return currentManager;
    }

    public boolean isOwnerOrAdmin() {
        return roomInfo != null && (roomInfo.getRole() == RoomRole.OWNER || roomInfo.getRole() == RoomRole.ADMIN);
    }

    public MicVO getMyMic() {
        if (roomInfo == null || roomInfo.getMicList() == null) {
            return null;
        }
        // Linear search for the first seat whose user id matches the signed-in user; empty seats
        // are skipped.
        for (MicVO mic : roomInfo.getMicList()) {
            if (mic.getUser() != null && isMe(mic.getUser().getId())) {
                return mic;
            }
        }
        return null;
    }

    public boolean isOnMic() {
        return getMyMic() != null;
    }

    /** The host on seat 0, or "" when nobody holds it. */
    public String getGiftReceiverId() {
        // roomInfo is read without a null check, so a room must have been entered. Example: A on
        // seat 0 and B on seat 1 gives A's id; an empty seat 0 gives "" even with B on seat 1.
        List<MicVO> mics = roomInfo.getMicList();
        return mics != null && !mics.isEmpty() && mics.get(0).getUser() != null ? mics.get(0).getUser().getId() : "";
    }

    /** A viewer who is not the room's owner may rate the anchor when the live ends. */
    public boolean canAssessAnchor() {
        // Uses RoomState's owner flag from the last syncRoomState, not the current role, and still
        // answers after leaving because roomInfo is kept.
        return roomInfo != null && !roomState.isOwner();
    }

    public boolean isStreamEnabled() {
        return roomInfo != null && roomInfo.getStreamConfig() != null && roomInfo.getStreamConfig().isEnableStream();
    }

    public boolean isEnableVolumeCallback() {
        // inRoom is checked first, so after leaving this returns false without touching the mode.
        return inRoom && roomInfo.getMode().isEnableVolumeCallback();
    }

    public void setLocalVideoEnabled(boolean enabled) {
    }

    /**
     * This returns the same object as getRoomListener: volume events and room events share one
     * listener.
     */
    public RoomListener getAudioVolumeListener() {
        return roomListener;
    }

    public RoomListener getRoomListener() {
        return roomListener;
    }

    public void setRoomListener(RoomListener listener) {
        roomListener = listener;
    }

    /**
     * Takes a seat (index null: any free one) in a free-mic room or as owner or admin; elsewhere
     * files an application, and hasApply is set.
     */
    public void applyMic(Object host, Integer micIndex, boolean checked, RoomCallback<Object> cb) {
        // The request carries the room id, the seat index (null allowed) and the user's own id.
        // callMic merges the reply into the seats.
        callMic(ApiClient.getApi().applyMic(new MicRequest(roomInfo.getId(), micIndex, myId(), null)), cb);
    }

    public void requestLeaveMic(ResultCallback<Object> cb) {
        // Adapts a ResultCallback to a RoomCallback. onStart is dropped, and cb must be non-null
        // because it is called without a check.
        callMic(ApiClient.getApi().leaveMic(new RoomRequest(roomInfo.getId())), new RoomCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object data) {
                cb.onSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                cb.onFailure(msg);
            }
        });
    }

    public void controlMic(Object host, int micPos, String userId, MicCmd cmd, RoomCallback<Object> cb) {
        // Applies cmd to the seat at micPos for the given user; the server's reply updates the
        // seats like any mic call.
        callMic(ApiClient.getApi().controlMic(new MicRequest(roomInfo.getId(), micPos, userId, cmd)), cb);
    }

    public void editRoomInfo(Object host, EditRoomInfoRequest request, RoomCallback<Object> cb) {
        // Room-scoped, so leaving the room cancels it. The reply goes to cb unchanged, and
        // roomInfo is not patched here.
        call(ApiClient.getApi().editRoomInfo(request), cb);
    }

    /** type 1 makes the user a manager of this room, 2 takes it back. */
    public void updateManager(Object host, String userId, int type, RoomCallback<Object> cb) {
        // Room-scoped like editRoomInfo; roomInfo is not changed by the reply.
        call(ApiClient.getApi().updateManager(new ManagerRequest(roomInfo.getId(), userId, type)), cb);
    }

    /** Follows a user; following the room's creator also marks it in the room info. */
    public void follow(String userId, RoomCallback<Object> cb) {
        // Room-scoped, so leaving the room cancels a pending follow. cb must be non-null because
        // every step is forwarded without a check.
        call(ApiClient.getApi().follow(new UserRequest(userId)), new RoomCallback<Object>() {
            @Override
            public void onStart() {
                cb.onStart();
            }

            @Override
            public void onSuccess(Object data) {
                // Only the creator's cached flag changes; following anyone else leaves roomInfo
                // untouched.
                if (roomInfo != null && roomInfo.getCreator() != null && TextUtils.equals(userId, roomInfo.getCreator().getId())) {
                    roomInfo.getCreator().setFollow(true);
                }
                cb.onSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                cb.onFailure(msg);
            }
        });
    }

    /** A mic call answers with the room as it now is: its seats and this user's application. */
    private void callMic(Observable<RoomInfoResponse> request, RoomCallback<Object> cb) {
        call(request, new RoomCallback<RoomInfoResponse>() {
            @Override
            public void onStart() {
                cb.onStart();
            }

            @Override
            public void onSuccess(RoomInfoResponse fresh) {
                // The reply is merged only while still in the same room; a reply arriving after
                // leaving or switching rooms reaches cb but is not merged. Only the seats, the
                // application flag and the member counts are copied; other roomInfo fields stay.
                if (inRoom && TextUtils.equals(fresh.getId(), roomInfo.getId())) {
                    roomInfo.setMicList(fresh.getMicList());
                    roomInfo.setHasApply(fresh.isHasApply());
                    roomInfo.setMemberCountInfo(fresh.getMemberCountInfo());
                    // The seats changed, so the RTC role is recomputed from isOnMic before the
                    // listener is told.
                    refreshClientRole();
                    if (roomListener != null) {
                        roomListener.onMicStateChanged();
                    }
                }
                // cb gets the fresh info even when it was not merged.
                cb.onSuccess(fresh);
            }

            @Override
            public void onFailure(String msg) {
                cb.onFailure(msg);
            }
        });
    }

    /** Runs a request of the current room: leaving the room cancels it (ChatroomResourceManager). */
    private <T> void call(Observable<T> request, RoomCallback<? super T> cb) {
        call(request, cb, true);
    }

    private <T> void call(Observable<T> request, RoomCallback<? super T> cb, boolean roomScoped) {
        // onStart runs on the calling thread before the request is subscribed.
        if (cb != null) {
            cb.onStart();
        }
        request.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Only room-scoped requests are registered, so only they are cut off when the
                // room's resources are destroyed.
                if (roomScoped) {
                    ChatroomResourceManager.getInstance().add(disposable);
                }
            }

            @Override
            public void onSuccess(T response) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (cb != null) {
                    // cb sees only the ApiError's message text.
                    cb.onFailure(error.getErrorMessage());
                }
            }
        });
    }

    private void refreshClientRole() {
        // Does nothing without an RTC engine; otherwise it passes whether the user holds a seat,
        // together with the current role.
        if (rtcManager.getRtcEngine() != null) {
            rtcManager.refreshClientRole(isOnMic(), currentRole);
        }
    }

    private String myId() {
        return UserManager.getInstance().getUser().getId();
    }

    private boolean isMe(String userId) {
        // A null id is never the user; otherwise it is compared with the signed-in user's id at
        // call time.
        return userId != null && userId.equals(myId());
    }

    /**
     * A message of the current room: the room info is patched first, then the listener is told. A
     * chat line (kept by MessageManager) goes to onMessageEvent.
     */
    void onMessage(Message message, boolean chatLine) {
        MessageContent content = message.getContent();
        // With no listener set, an empty anonymous RoomListener receives the calls, so the
        // roomInfo updates and the teardown below still happen.
        RoomListener l = roomListener != null ? roomListener : new RoomListener() {
        };
        if (content instanceof RoomMicPositionControlMessage) {
            RoomMicPositionControlMessage msg = (RoomMicPositionControlMessage) content;
            // Seat state is captured before the seat list is replaced, so a kick of this user can
            // be detected afterwards.
            boolean wasOnMic = isOnMic();
            roomInfo.setMicList(msg.getMicPosList());
            refreshClientRole();
            l.onMicPositionControl(msg);
            // Example: the user sits on seat 2, KICK_MIC arrives and the new list has no seat for
            // them, so onKickedFromMic follows onMicPositionControl. A KICK_MIC aimed at someone
            // else leaves the user seated before and after, so nothing extra fires.
            if (msg.getCmd() == MicCmd.KICK_MIC && wasOnMic && !isOnMic()) {
                l.onKickedFromMic();
            }
        } else if (content instanceof RoomMemberCountInfoMessage) {
            RoomMemberCountInfoMessage msg = (RoomMemberCountInfoMessage) content;
            // Counts are copied only when present; a message without them keeps the old counts.
            if (msg.getMemberCountInfo() != null) {
                roomInfo.setMemberCountInfo(msg.getMemberCountInfo());
            }
            // CLOSE tears the room down locally for every member, while KICK_OUT does so only when
            // it targets this user. In both cases onMemberCountChanged is skipped and the server
            // is not told.
            if (msg.getCmd() == RoomCmd.CLOSE) {
                leaveCurrent();
                l.onRoomClosed();
            } else if (msg.getCmd() == RoomCmd.KICK_OUT && isMe(msg.getTargetUserId())) {
                leaveCurrent();
                l.onBannedByOwner();
            } else {
                l.onMemberCountChanged(msg);
            }
        } else if (content instanceof RoomInfoChangedMessage) {
            roomInfo.updateRoomInfo((RoomInfoChangedMessage) content);
            l.onRoomInfoChanged((RoomInfoChangedMessage) content);
        } else if (content instanceof RoomGameWindowChangeMsg) {
            roomInfo.updateGameWindow(((RoomGameWindowChangeMsg) content).getGameWindow());
            l.onGameWindowChanged((RoomGameWindowChangeMsg) content);
        } else if (content instanceof RedEnvelopeMsg) {
            l.onRedEnvelopeReceived((RedEnvelopeMsg) content);
        } else if (content instanceof RoomReloadMessage) {
            // Reload is not forwarded to the listener here; the listener later gets
            // onRoomInfoResponse once entering succeeds.
            reload(((RoomReloadMessage) content).getRoomId());
        } else if (content instanceof RoomGameAnimationMsg) {
            l.onRoomGameAnimation((RoomGameAnimationMsg) content);
        } else if (content instanceof RoomBeAngelMessage) {
            l.onRoomBeAngel((RoomBeAngelMessage) content);
        } else if (content instanceof RoomBecomeGuardMessage) {
            l.onRoomBecomeGuard((RoomBecomeGuardMessage) content);
        } else if (content instanceof RoomLuckRedPacketMessage) {
            l.onLuckRedPacket((RoomLuckRedPacketMessage) content);
        } else if (content instanceof RoomKtvChangeSongMessage) {
            l.onRoomKtvChangeSong((RoomKtvChangeSongMessage) content);
        } else if (chatLine) {
            l.onMessageEvent(message);
        }
    }

    /** The server moved the room (or this user) to a room: it is entered and the screen told. */
    private void reload(String roomId) {
        // An empty id means the current room. Example: in room r1, a message with "" targets r1,
        // which is left locally and then entered again from the server. A message with r2 keeps r1
        // joined until enter succeeds, and enter then leaves r1.
        String target = TextUtils.isEmpty(roomId) ? roomInfo.getId() : roomId;
        // Leaving first clears inRoom, so enter does not answer from the cached info and fetches
        // it from the server again.
        if (TextUtils.equals(target, roomInfo.getId())) {
            leaveCurrent();
        }
        // The application context is used because no Activity is at hand. A failure is ignored, so
        // when the same room fails to reload, the user stays out of it.
        enter(ToastHelper.getAppContext(), target, null, new RoomCallback<RoomInfoResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(RoomInfoResponse info) {
                if (roomListener != null) {
                    roomListener.onRoomInfoResponse(info);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
