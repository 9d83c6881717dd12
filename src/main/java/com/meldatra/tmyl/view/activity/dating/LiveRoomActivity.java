/*
 * Hosts a live or audio room and shows the content fragment that matches the room's mode. After
 * permissions are granted, and again for each new Intent, it reads a room id and an optional
 * invite id, asks RoomManager to enter the room and, when the room info arrives, installs a
 * RoomContentFragment in the audioroom_content container. roomMode holds the mode of the fragment
 * on screen. A later update or new intent with the same mode refreshes that fragment in place; a
 * different mode tears it down and replaces it. Teardown destroys the fragment, clears the session
 * and leaves the room if it is a video room.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.view.base.RoomContentFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.emums.RoomType;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.floating.FloatRoomWindow;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.SessionManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.contract.LiveRoomContract;
import com.meldatra.tmyl.presenter.LiveRoomPresenterImpl;
import com.meldatra.tmyl.view.base.BaseAudioRoomFragment;
import com.meldatra.tmyl.view.base.PermissionPresenterActivity;
import com.meldatra.tmyl.view.fragment.dating.AudioAuctionFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioBeckoningFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioChatFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioKtvFragment;
import com.meldatra.tmyl.view.fragment.dating.AudioP9RoomFragment;
import com.meldatra.tmyl.view.fragment.dating.VideoP1RoomFragment;
import com.meldatra.tmyl.view.fragment.dating.VideoP3RoomFragment;
import com.meldatra.tmyl.view.fragment.dating.VideoP7RoomFragment;

public class LiveRoomActivity extends PermissionPresenterActivity implements LiveRoomContract.LiveRoomView {

    @BindView(R.id.audioroom_content)
    FrameLayout audioroomContent;
    /**
     * The fragment currently in the container; it stays null until the first switch.
     */
    private RoomContentFragment fragment;
    /**
     * Starts as null, so the first room info loaded never matches it and always leads to a switch.
     */
    private RoomMode roomMode;

    @Override
    public BasePresenter createPresenter() {
        return createLiveRoomPresenter();
    }

    public LiveRoomContract.LiveRoomPresenter createLiveRoomPresenter() {
        return new LiveRoomPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // ImmersionBar is set up here, as a side effect of the base class asking for the layout
        // id.
        ImmersionBar.with(this).init();
        return R.layout.activity_live_room;
    }

    @Override
    public void onPermissionsReady() {
        // Any floating room window is hidden before entry. Passing false marks this as the first
        // intent, so the loaded room always gets a fresh fragment.
        FloatRoomWindow.hide();
        handleIntent(getIntent(), false);
    }

    /**
     * Handles updated info for the current room. A null mode only shows a toast and keeps the
     * current fragment; room entry, by contrast, finishes the activity. Example: the shown mode is
     * CHAT_9P. An update with CHAT_9P refreshes the fragment with the room id, while an update
     * with KTV replaces it with AudioKtvFragment.
     */
    public void handleRoomInfo(RoomInfoResponse roomInfoResponse) {
        // An update can arrive after destruction, so fragment transactions are skipped at that
        // point.
        if (this.isDestroyed) {
            return;
        }
        if (roomInfoResponse.getMode() == null) {
            ToastHelper.getInstance().showToast(getActivity(), "房间更新-当前版本暂不支持该房间模式");
            return;
        }
        if (this.roomMode == roomInfoResponse.getMode()) {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomInfoResponse.getId());
            refreshRoomFragment(bundle);
        } else {
            switchRoomFragment(roomInfoResponse);
        }
        this.roomMode = roomInfoResponse.getMode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that switchRoomFragment, which reads getIntent(), sees the
        // new extras.
        setIntent(intent);
        handleIntent(intent, true);
    }

    /**
     * Requires extras containing a non-empty roomId. Without them the activity shows a toast and
     * finishes.
     */
    private void handleIntent(Intent intent, boolean isNewIntent) {
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.e("TODO_MVP---room info error,extras null");
            ToastHelper.getInstance().showToast(this, "room info error,extras null");
            finish();
            return;
        }
        String roomId = extras.getString("roomId");
        String inviteId = extras.getString("inviteId");
        if (TextUtils.isEmpty(roomId)) {
            ToastHelper.getInstance().showToast(this, "room info error,roomId null");
            finish();
            return;
        }
        RoomCallback roomCallback = new RoomCallback() {
            @Override
            public void onSuccess(Object data) {
                onRoomInfoLoaded((RoomInfoResponse) data);
            }

            public void onRoomInfoLoaded(RoomInfoResponse roomInfoResponse) {
                if (roomInfoResponse.getMode() == null) {
                    ToastHelper.getInstance().showToast(LiveRoomActivity.this.getActivity(), "进入房间-当前版本暂不支持该房间模式");
                    LiveRoomActivity.this.finish();
                    return;
                }
                // The fragment is refreshed in place only when a new intent keeps the same mode,
                // and it receives the whole intent extras. The first intent always switches.
                if (isNewIntent && LiveRoomActivity.this.roomMode == roomInfoResponse.getMode()) {
                    LiveRoomActivity.this.refreshRoomFragment(extras);
                } else {
                    LiveRoomActivity.this.switchRoomFragment(roomInfoResponse);
                }
                // The mode is recorded after the fragment change, so the next comparison is made
                // against what is now on screen.
                LiveRoomActivity.this.roomMode = roomInfoResponse.getMode();
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.getInstance().showToast(LiveRoomActivity.this.getActivity(), msg);
                // The blocking tip dialog appears only when no room is joined, and confirming it
                // closes the activity. If a room is still joined, only the toast is shown.
                if (!RoomManager.getInstance().isInRoom()) {
                    ToastHelper.getDialogManager().showTipDialog(LiveRoomActivity.this.getActivity(), "提示", msg, "确定", false,
                            view -> onConfirm(view));
                }
            }

            private void onConfirm(View view) {
                LiveRoomActivity.this.finish();
            }

            @Override
            public void onStart() {
            }
        };
        if (!TextUtils.isEmpty(inviteId) && !TextUtils.isEmpty(roomId)) {
            // isLastRoom together with isInRoom means the invited room is the last one entered and is
            // still joined.
            boolean isLastRoom = TextUtils.equals(roomId, RoomManager.getInstance().getRoomState().getLastRoomId());
            boolean isInRoom = RoomManager.getInstance().isInRoom();
            // Already inside the invited room: no re-entry and no callback
            RoomManager.getInstance().enterRoomByInvite(this, roomId, inviteId, !isLastRoom || !isInRoom,
                    isLastRoom && isInRoom ? null : roomCallback);
        } else {
            // Without an invite, the room is entered directly and the same callback is used.
            RoomManager.getInstance().enterRoom(this, roomId, roomCallback);
        }
    }

    /**
     * Clears the container, calls realOnDestroy on the old fragment and removes it before the new
     * one is created.
     */
    private void switchRoomFragment(RoomInfoResponse roomInfoResponse) {
        this.audioroomContent.removeAllViews();
        RoomContentFragment roomContentFragment = this.fragment;
        if (roomContentFragment != null) {
            roomContentFragment.realOnDestroy();
            // The removal is committed synchronously so the old fragment is gone before the new
            // transaction adds its replacement to the same container.
            getSupportFragmentManager().beginTransaction().remove(roomContentFragment).commitNowAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RoomMode mode = roomInfoResponse.getMode();
        // The mode is non-null here because both callers return early on a null mode. OPEN_3P and
        // LOCK_3P share the video 3-person fragment, and any mode not listed falls back to
        // AudioAuctionFragment.
        switch (mode) {
            case LIVE_1P:
                this.fragment = new VideoP1RoomFragment();
                break;
            case CHAT_7P:
                this.fragment = new VideoP7RoomFragment();
                break;
            case CHAT_9P:
                this.fragment = new AudioP9RoomFragment();
                break;
            case OPEN_3P:
            case LOCK_3P:
                this.fragment = new VideoP3RoomFragment();
                break;
            case CHAT_VOICE_8P:
                this.fragment = new AudioChatFragment();
                break;
            case KTV:
                this.fragment = new AudioKtvFragment();
                break;
            case BECKONING:
                this.fragment = new AudioBeckoningFragment();
                break;
            default:
                this.fragment = new AudioAuctionFragment();
                break;
        }
        Bundle bundle = new Bundle();
        // Reads the flag from the current intent, whose extras handleIntent has already checked as
        // non-null. A missing flag defaults to false.
        bundle.putBoolean("displayPreRoomLiveData", getIntent().getExtras().getBoolean("displayPreRoomLiveData", false));
        this.fragment.setArguments(bundle);
        transaction.add(R.id.audioroom_content, this.fragment);
        // This add is committed asynchronously, unlike the removal above, and is allowed even
        // after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes the bundle to the current fragment. If no fragment exists yet, it only logs the
     * error.
     */
    private void refreshRoomFragment(Bundle bundle) {
        RoomContentFragment roomContentFragment = this.fragment;
        if (roomContentFragment != null) {
            roomContentFragment.refresh(bundle);
        } else {
            Logger.e("error ,refreshFragment but currentFragment is null");
        }
    }

    @Override
    public void handleBackPressed() {
        RoomContentFragment roomContentFragment = this.fragment;
        // Only an audio-room fragment can hold back the back press. The activity handles back only
        // when that fragment's onBackPressed returns true. Any other fragment, or none, goes
        // straight to the default handling.
        if (roomContentFragment instanceof BaseAudioRoomFragment) {
            if (roomContentFragment.onBackPressed()) {
                super.handleBackPressed();
            }
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    protected void realOnDestroy() {
        // Runs the base teardown first, then the fragment's realOnDestroy, then clears the
        // session.
        super.realOnDestroy();
        RoomContentFragment roomContentFragment = this.fragment;
        if (roomContentFragment != null) {
            roomContentFragment.realOnDestroy();
        }
        SessionManager.getInstance().clear();
        // Only video rooms are left here. For other room types the room membership is left
        // unchanged.
        if (RoomManager.getInstance().isInRoom() && RoomManager.getInstance().getRoomInfo().getMode().getType() == RoomType.VIDEO) {
            RoomManager.getInstance().leaveRoom(null, null);
        }
    }
}
