/*
 * Presenter for a RoomContract.RoomView, attached by attachView and cleared by detachView; every
 * callback checks the view first. follow goes through RoomManager and maps start, success and
 * failure to showLoading, onFollowSuccess and onRequestError. loadRoomInfo refetches the current
 * room and passes the fresh info to the view only when the mode has changed. A reload that finds
 * the same mode is silent, and failures go to onRequestError.
 */
package com.meldatra.tmyl.presenter;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.contract.RoomContract;

/** Follows the room's owner and reloads the room for the one- and three-seat video rooms. */
public class RoomPresenter implements RoomContract.Presenter {
    private RoomContract.RoomView view;

    @Override
    public void attachView(Object view) {
        this.view = (RoomContract.RoomView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void follow(String userId) {
        RoomManager.getInstance().follow(userId, new RoomCallback<Object>() {
            @Override
            public void onStart() {
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(Object data) {
                if (view != null) view.onFollowSuccess();
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) view.onRequestError(msg);
            }
        });
    }

    @Override
    public void loadRoomInfo() {
        // The room object itself is kept, not only its id, so the answer can be checked against it
        // by identity.
        RoomInfoResponse room = RoomManager.getInstance().getRoomInfo();
        ApiClient.getApi().roomInfo(new RoomRequest(room.getId()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<RoomInfoResponse>() {
                    @Override
                    public void onSuccess(RoomInfoResponse fresh) {
                        // Three conditions must hold. The view must still be attached, and
                        // RoomManager must still hold this very room instance, so an answer for a
                        // replaced room object is dropped. The mode must also differ from the one
                        // held at request time; an unchanged mode produces no call.
                        if (view != null && RoomManager.getInstance().getRoomInfo() == room && fresh.getMode() != room.getMode()) {
                            view.onRoomInfoResponse(fresh);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (view != null) view.onRequestError(error.getErrorMessage());
                    }
                });
    }
}
