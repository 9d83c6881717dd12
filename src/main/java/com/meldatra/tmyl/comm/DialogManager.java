/*
 * Builds the room's dialogs on demand: AlertDialogs for short questions and edits, RoomListDialog
 * rows for lists, and the dedicated dialog classes for exit, menus, red packets, managers and
 * settings. List dialogs open empty at once and are filled when load() gets its answer; a failed
 * request only shows a toast and leaves the dialog as it is. The room dialogs read RoomManager's
 * current room info each time, so a room must be joined. Row actions call RoomManager or the API
 * and close their dialog only on success.
 */
package com.meldatra.tmyl.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.PayEntry;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.bean.other.RmUserInfo;
import com.meldatra.tmyl.bean.request.EditRoomInfoRequest;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.request.UserRequest;
import com.meldatra.tmyl.bean.response.WishGiftResponse;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.model.GiftSender;
import com.meldatra.tmyl.view.widget.dialog.AddManagerDialog;
import com.meldatra.tmyl.view.widget.dialog.ExitRoomDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomListDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomSettingsDialog;
import com.meldatra.tmyl.view.widget.dialog.SendGiftV2Dialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import androidx.fragment.app.FragmentActivity;
import com.comm.lib.bus.RxBus;
import com.meldatra.tmyl.bean.emums.MemberTab;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.emums.RoomMode;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.other.RankUserVO;
import com.meldatra.tmyl.bean.other.RmUser;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.request.SwitchModeRequest;
import com.meldatra.tmyl.bean.request.MicApplyRequest;
import com.meldatra.tmyl.bean.rxbus.AtPersonEvent;
import com.meldatra.tmyl.bean.rxbus.FollowStatusEvent;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.view.widget.dialog.CommBtnLeftAndRightDialog;
import com.meldatra.tmyl.view.widget.dialog.GrabRedPackageDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomMenuDialog;
import com.meldatra.tmyl.view.widget.dialog.SendRedPackageDialog;

/**
 * Opens the app's dialogs and screens; reached through ToastHelper.getDialogManager().
 */
public class DialogManager {

    /** A blocking loading dialog with the message, not shown yet. */
    public Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // With back press disabled, the caller must dismiss it once the work ends, including on
        // failure.
        dialog.setCancelable(false);
        return dialog;
    }

    public void showExitRoomDialog(FragmentManager fm, int icon, String title, String content, String stayText,
                                   String leaveText, boolean cancelable, ExitRoomDialog.OnExitListener listener) {
        ExitRoomDialog.show(fm, icon, title, content, stayText, leaveText, cancelable, listener);
    }

    /** A read-only notice with one button; the listener (may be null) runs on it. */
    public void showNoticeDialog(Activity activity, String title, String content, String subTitle, String button,
                                 String otherButton, View.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(button, (d, w) -> {
                    // The listener gets a null View, so it must not use its argument.
                    if (listener != null) listener.onClick(null);
                }).show();
    }

    /** The host edits the room's notice. */
    public void editRoomNotice(Activity activity) {
        EditText input = new EditText(activity);
        // Pre-filled with the current notice; room info must be loaded before this opens.
        input.setText(RoomManager.getInstance().getRoomInfo().getRoomNotice());
        new AlertDialog.Builder(activity).setTitle(R.string.notice).setView(input)
                .setPositiveButton(R.string.room_ok, (d, w) -> {
                    EditRoomInfoRequest request = new EditRoomInfoRequest();
                    // The room id and text are read when OK is pressed, so the request targets the
                    // room current at that moment.
                    request.setRoomId(RoomManager.getInstance().getRoomInfo().getId());
                    request.setNotice(input.getText().toString());
                    RoomManager.getInstance().editRoomInfo(null, request, new RoomCallback<Object>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            ToastHelper.getInstance().showToast(activity, R.string.operate_success);
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastHelper.getInstance().showToast(activity, msg);
                        }
                    });
                }).show();
    }

    /** Payment is not available in this build: the recharge page never reports paid. */
    public void openRecharge(Activity activity, PayEntry entry) {
        // Only an OK button with no action, so a tap just closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.video_recharge)
                .setMessage(R.string.video_recharge_unpaid).setPositiveButton(R.string.room_ok, null).show();
    }

    public void showWishGiftDialog(FragmentManager fm, String roomId, String userId) {
        // Opens with no rows; each wish then becomes one row, for example a gift named Rose with
        // count 3 and target 10 reads "Rose 3/10".
        RoomListDialog dialog = RoomListDialog.show(fm, string(R.string.room_wish_gift), null);
        load(ApiClient.getApi().wishGifts(new UserRequest(userId)), response -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            for (WishGiftResponse.WishGift gift : response.getList()) {
                rows.add(new RoomListDialog.Row(gift.getName() + " " + gift.getCount() + "/" + gift.getTarget(), null, null));
            }
            dialog.setRows(rows);
        });
    }

    /** The host's single team; a member may leave it, after which onChanged reloads the caller's list. */
    public void showSingleTeamDialog(FragmentManager fm, String roomId, String userId, Runnable onChanged) {
        // Members become plain rows; a final leave row is added only when response.isJoin() is
        // true.
        RoomListDialog dialog = RoomListDialog.show(fm, string(R.string.single_group), null);
        load(ApiClient.getApi().singleTeam(new UserRequest(userId)), response -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            for (RmUserInfo member : response.getList()) {
                rows.add(new RoomListDialog.Row(member.getNickname(), null, null));
            }
            if (response.isJoin()) {
                // joinTeam is called with true here; on success the dialog closes before onChanged
                // runs, so onChanged must be non-null whenever this row can show.
                rows.add(new RoomListDialog.Row(string(R.string.video_leave_team), string(R.string.video_leave), () ->
                        GiftSender.getInstance().joinTeam(userId, true, new ApiObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                dialog.dismissAllowingStateLoss();
                                onChanged.run();
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                // A failed leave keeps the dialog open and only shows the error.
                                ToastHelper.getInstance().showToast(null, error.getErrorMessage());
                            }
                        })));
            }
            dialog.setRows(rows);
        });
    }

    public void showOnlineUsers(FragmentManager fm, String roomId, int tab) {
        // Rows here have no action, unlike those of showMemberDialog.
        showMembers(fm, roomId, false);
    }

    /** The gift panel, set up through its Builder. */
    public SendGiftV2Dialog.Builder giftDialog() {
        return new SendGiftV2Dialog.Builder();
    }

    /** The capsule machine of a random-gift entry, in its plainest form: its title and no prizes yet. */
    public void showCapsuleMachine(FragmentManager fm, String giftId) {
        RoomListDialog.show(fm, string(R.string.capsule_machine), null);
    }

    private static String string(int res) {
        // Uses the application context, so strings resolve even where no activity is at hand.
        return ToastHelper.getAppContext().getString(res);
    }

    /**
     * Success callback for load; the failure side is handled inside load.
     */
    private interface Loaded<T> {
        void accept(T value);
    }

    /** Runs a request; its answer goes to onLoaded, a refusal to a toast. */
    private static <T> void load(Observable<T> request, Loaded<T> onLoaded) {
        // onLoaded runs only on success; on failure the calling dialog keeps its empty or earlier
        // rows and the user sees just the toast.
        request.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<T>() {
            @Override
            public void onSuccess(T response) {
                onLoaded.accept(response);
            }

            @Override
            public void onFailure(ApiError error) {
                ToastHelper.getInstance().showToast(null, error.getErrorMessage());
            }
        });
    }

    public GrabRedPackageDialog showGrabRedPackageDialog(FragmentManager fm, RedEnvelopeMsg envelope) {
        GrabRedPackageDialog dialog = GrabRedPackageDialog.newInstance(envelope);
        // Each call adds a new fragment under this tag, so calling twice shows two dialogs; the
        // shown instance is returned to the caller.
        dialog.show(fm, "grab_red_package");
        return dialog;
    }

    public void showSendRedPackageDialog(FragmentManager fm) {
        // Each call shows a new SendRedPackageDialog under the same tag.
        new SendRedPackageDialog().show(fm, "send_red_package");
    }

    public void showRoomMenuDialog(FragmentManager fm, RoomMenuDialog.OnMenuActionListener listener) {
        RoomMenuDialog.newInstance(listener).show(fm, "room_menu");
    }

    /**
     * The mic applications: a manager (audienceSide false) sees every applicant and may seat each
     * on a free seat or reject it; an applicant sees its own application and may cancel it.
     */
    public void showMicApplyDialog(FragmentManager fm, Object extra, boolean audienceSide) {
        // Read up front so every row built below uses the same room id.
        String roomId = RoomManager.getInstance().getRoomInfo().getId();
        if (audienceSide) {
            // The applicant side makes no request: its rows come from the cached isHasApply flag,
            // so without a pending application the dialog opens empty.
            List<RoomListDialog.Row> rows = new ArrayList<>();
            if (RoomManager.getInstance().getRoomInfo().isHasApply()) {
                // Cancelling sends rejectMic with a null user id and ignores the answer; the
                // dialog stays open afterwards.
                rows.add(new RoomListDialog.Row("申请上麦中", "取消申请",
                        () -> load(ApiClient.getApi().rejectMic(new MicApplyRequest(roomId, null)), r -> {
                        })));
            }
            RoomListDialog.show(fm, "申请上麦", rows);
            return;
        }
        RoomListDialog dialog = RoomListDialog.show(fm, "申请上麦", null);
        load(ApiClient.getApi().micApplies(new RoomRequest(roomId)), list -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            // Each applicant yields two rows, accept then reject; applicants A and B give A
            // accept, A reject, B accept, B reject.
            for (MemberVO member : list) {
                rows.add(new RoomListDialog.Row(member.getNickname(), "同意", () -> seat(member.getId(), dialog)));
                // A successful reject closes the whole dialog, so the other applicants are seen
                // again only after reopening it.
                rows.add(new RoomListDialog.Row(member.getNickname(), "拒绝", () -> load(ApiClient.getApi()
                        .rejectMic(new MicApplyRequest(roomId, member.getId())), r -> dialog.dismissAllowingStateLoss())));
            }
            dialog.setRows(rows);
        });
    }

    private void seat(String userId, RoomListDialog dialog) {
        // Takes the first seat in list order with no user and an IDLE state; with seat 0 taken and
        // seats 1 and 2 free, the user goes to seat 1.
        for (MicVO mic : RoomManager.getInstance().getRoomInfo().getMicList()) {
            if (mic.getUser() == null && mic.getState() == MicState.IDLE.getValue()) {
                // The first argument is passed as null; success closes the applicant dialog,
                // failure shows the message and leaves it open.
                RoomManager.getInstance().controlMic(null, mic.getMicPos(), userId, MicCmd.UP_MIC, new RoomCallback<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.getInstance().showToast(null, msg);
                    }
                });
                // Return after one request so the applicant takes one seat only; when no seat
                // matches, nothing is sent or shown and the dialog stays open.
                return;
            }
        }
    }

    /** The users in the room; a tap opens the user's card. */
    public void showMemberDialog(FragmentManager fm, MemberTab tab) {
        // The same member list as showOnlineUsers, but with tappable rows.
        showMembers(fm, RoomManager.getInstance().getRoomInfo().getId(), true);
    }

    /** The room's online users; with cards, a tap on one opens the user's card. */
    private void showMembers(FragmentManager fm, String roomId, boolean cards) {
        // Opens empty, then asks for the member list with refresh set on every open.
        RoomListDialog dialog = RoomListDialog.show(fm, string(R.string.video_online_users), null);
        RoomMembersRequest request = new RoomMembersRequest();
        request.setRoomId(roomId);
        request.setRefresh(true);
        load(ApiClient.getApi().roomMembers(request), response -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            for (MemberVO member : response.getList()) {
                // With cards false the row action is null; otherwise a tap builds a fresh UserCard
                // for that member.
                rows.add(new RoomListDialog.Row(member.getNickname(), null, !cards ? null
                        : () -> userInfoDialog().setRoomId(roomId).setUserId(member.getId()).show(fm)));
            }
            dialog.setRows(rows);
        });
    }

    public interface OnRankingListener {
        void onRanking(int week, int day);
    }

    /** The room's gift ranking; the listener gets the room's week and day places. */
    public void showRankingDialog(FragmentManager fm, int tab, String userId, OnRankingListener listener) {
        // Built from the cached rank list with no request; users without an id are skipped and use
        // up no place, so [A, no id, B] reads "1. A", "2. B".
        List<RoomListDialog.Row> rows = new ArrayList<>();
        int place = 1;
        for (RankUserVO user : RoomManager.getInstance().getRoomInfo().getRankList()) {
            if (user.getId() != null) {
                rows.add(new RoomListDialog.Row((place++) + ". " + user.getNickname(), null, null));
            }
        }
        // Tab 0 is titled as the week list and any other tab as the day list, but both show the
        // same cached rows.
        RoomListDialog.show(fm, tab == 0 ? "周榜" : "日榜", rows);
        if (listener != null) {
            // The listener runs right after the dialog is shown, with both places read from the
            // current room info.
            listener.onRanking(RoomManager.getInstance().getRoomInfo().getWeekRanking(), RoomManager.getInstance().getRoomInfo().getDayRanking());
        }
    }

    public UserCard userInfoDialog() {
        return new UserCard();
    }

    /** A user's card in the room: follow, and @ in the chat input. */
    public class UserCard {
        /**
         * Must be set before show, since inside a room nicknameOf calls equals on it.
         */
        private String userId;

        public UserCard setRoomId(String roomId) {
            return this;
        }

        public UserCard setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public void show(FragmentManager fm) {
            String name = nicknameOf(userId);
            List<RoomListDialog.Row> rows = new ArrayList<>();
            // A one-slot array lets the row lambdas reach the dialog that is only created from
            // those rows below; taps can only happen once the slot is filled.
            RoomListDialog[] dialog = new RoomListDialog[1];
            rows.add(new RoomListDialog.Row("ID " + userId, "关注", () -> RoomManager.getInstance().follow(userId, new RoomCallback<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object data) {
                    // Posts FollowStatusEvent on RxBus, then closes the card; a failed follow
                    // keeps it open and shows the message.
                    RxBus.post(new FollowStatusEvent());
                    dialog[0].dismissAllowingStateLoss();
                }

                @Override
                public void onFailure(String msg) {
                    ToastHelper.getInstance().showToast(null, msg);
                }
            })));
            rows.add(new RoomListDialog.Row(name, "@TA", () -> {
                // Closes the card first, then posts the name for the chat input; the name is the
                // raw user id when no nickname was found.
                dialog[0].dismissAllowingStateLoss();
                RxBus.post(new AtPersonEvent(name));
            }));
            dialog[0] = RoomListDialog.show(fm, name, rows);
        }
    }

    /**
     * Looks at the creator first, then the online list; outside a room or with no match it falls
     * back to the id itself.
     */
    private static String nicknameOf(String userId) {
        if (RoomManager.getInstance().isInRoom()) {
            if (RoomManager.getInstance().getRoomInfo().getCreator() != null && userId.equals(RoomManager.getInstance().getRoomInfo().getCreator().getId())) {
                return RoomManager.getInstance().getRoomInfo().getCreator().getNickname();
            }
            // Inside a room the member count info must be present, or this loop throws.
            for (RmUser user : RoomManager.getInstance().getRoomInfo().getMemberCountInfo().getOnlineList()) {
                if (userId.equals(user.getId())) {
                    return user.getNickname();
                }
            }
        }
        return userId;
    }

    /** A plain page of one activity or menu item, showing what it is opened with. */
    public void showPage(FragmentManager fm, String title, String content) {
        // One row with the given text and no action; an empty content still adds a blank row.
        List<RoomListDialog.Row> rows = new ArrayList<>();
        rows.add(new RoomListDialog.Row(content, null, null));
        RoomListDialog.show(fm, title, rows);
    }

    public void openLuckyTurntable(Activity activity, String roomId) {
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        showPage(((FragmentActivity) activity).getSupportFragmentManager(), "幸运转盘", roomId);
    }

    public void openLoveFund(Activity activity) {
        showPage(((FragmentActivity) activity).getSupportFragmentManager(), "公益基金", "");
    }

    public void showEggSmashingDialog(FragmentManager fm, String roomId) {
        showPage(fm, "砸金蛋", roomId);
    }

    public void showMoonFestivalDialog(FragmentManager fm) {
        showPage(fm, "中秋活动", "");
    }

    /** Asks the server to turn the room into the mode; the room reloads when it is done. */
    public void switchRoomMode(Context context, String roomId, RoomMode mode) {
        // The answer is ignored here; a failure reaches the user only as load's toast.
        load(ApiClient.getApi().switchMode(new SwitchModeRequest(roomId, mode)), r -> {
        });
    }

    public void showLeftRightDialog(Activity activity, String title, String content, String subContent, String left,
                                    String right, CommBtnLeftAndRightDialog.OnButtonClickListener listener) {
        // A non-null subContent goes on its own line below content, so "A" and "B" give "A\nB"; a
        // null subContent leaves content alone.
        new CommBtnLeftAndRightDialog(activity, title, subContent == null ? content : content + "\n" + subContent,
                left, right, listener).show();
    }

    public void showConfirmDialog(Activity activity, String title, String content, String left, String right,
                                  int leftColorRes, int rightColorRes, View.OnClickListener onLeft, View.OnClickListener onRight) {
        // Both View listeners receive null and may themselves be null, in which case that button
        // runs nothing.
        new CommBtnLeftAndRightDialog(activity, title, content, left, right, new CommBtnLeftAndRightDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                if (onLeft != null) {
                    onLeft.onClick(null);
                }
            }

            @Override
            public void onRightClick() {
                if (onRight != null) {
                    onRight.onClick(null);
                }
            }
        }).setButtonColors(leftColorRes, rightColorRes).show();
    }

    /** One button; not cancelable when cancelable is false. */
    public void showTipDialog(Activity activity, String title, String content, String button, boolean cancelable,
                              View.OnClickListener onClick) {
        // The left label is null and its click does nothing; only the right button runs onClick,
        // which may be null.
        CommBtnLeftAndRightDialog dialog = new CommBtnLeftAndRightDialog(activity, title, content, null, button,
                new CommBtnLeftAndRightDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        if (onClick != null) {
                            onClick.onClick(null);
                        }
                    }
                });
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showAddManagerDialog(FragmentManager manager, AddManagerDialog.OnManagerSelectedListener listener) {
        AddManagerDialog.show(manager, listener);
    }

    /** The room settings, opened from the room menu. */
    public void showRoomSettingsDialog(FragmentManager manager) {
        RoomSettingsDialog.show(manager);
    }

    public ConfirmDialog confirmDialog() {
        return new ConfirmDialog();
    }

    /** A question with cancel and confirm; the action runs only on confirm. */
    public static class ConfirmDialog {
        private String content;

        public ConfirmDialog setContent(String content) {
            this.content = content;
            return this;
        }

        public void show(Activity activity, Runnable onConfirm) {
            // The negative button has no listener, so it only closes the dialog; onConfirm must be
            // non-null, since it runs unchecked on confirm.
            new AlertDialog.Builder(activity).setMessage(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> onConfirm.run())
                    .show();
        }
    }
}
