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
import com.meldatra.tmyl.view.widget.dialog.ExitRoomDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomListDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Opens the app's dialogs and screens; reached through ToastHelper.getDialogManager().
 */
public class DialogManager {

    /** A blocking loading dialog with the message, not shown yet. */
    public Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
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
                    if (listener != null) listener.onClick(null);
                }).show();
    }

    /** The host edits the room's notice. */
    public void editRoomNotice(Activity activity) {
        EditText input = new EditText(activity);
        input.setText(RoomManager.getInstance().getRoomInfo().getNotice());
        new AlertDialog.Builder(activity).setTitle(R.string.notice).setView(input)
                .setPositiveButton(R.string.room_ok, (d, w) -> {
                    EditRoomInfoRequest request = new EditRoomInfoRequest();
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
        new AlertDialog.Builder(activity).setTitle(R.string.video_recharge)
                .setMessage(R.string.video_recharge_unpaid).setPositiveButton(R.string.room_ok, null).show();
    }

    public void showWishGiftDialog(FragmentManager fm, String roomId, String userId) {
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
        RoomListDialog dialog = RoomListDialog.show(fm, string(R.string.single_group), null);
        load(ApiClient.getApi().singleTeam(new UserRequest(userId)), response -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            for (RmUserInfo member : response.getList()) {
                rows.add(new RoomListDialog.Row(member.getNickname(), null, null));
            }
            if (response.isJoin()) {
                rows.add(new RoomListDialog.Row(string(R.string.video_leave_team), string(R.string.video_leave), () ->
                        GiftSender.getInstance().joinTeam(userId, true, new ApiObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                dialog.dismissAllowingStateLoss();
                                onChanged.run();
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                ToastHelper.getInstance().showToast(null, error.getErrorMessage());
                            }
                        })));
            }
            dialog.setRows(rows);
        });
    }

    public void showOnlineUsers(FragmentManager fm, String roomId, int tab) {
        RoomListDialog dialog = RoomListDialog.show(fm, string(R.string.video_online_users), null);
        RoomMembersRequest request = new RoomMembersRequest();
        request.setRoomId(roomId);
        request.setRefresh(true);
        load(ApiClient.getApi().roomMembers(request), response -> {
            List<RoomListDialog.Row> rows = new ArrayList<>();
            for (MemberVO member : response.getList()) {
                rows.add(new RoomListDialog.Row(member.getNickname(), null, null));
            }
            dialog.setRows(rows);
        });
    }

    private static String string(int res) {
        return ToastHelper.getAppContext().getString(res);
    }

    private interface Loaded<T> {
        void accept(T value);
    }

    /** Runs a request; its answer goes to onLoaded, a refusal to a toast. */
    private static <T> void load(Observable<T> request, Loaded<T> onLoaded) {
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
}
