/*
 * Presenter for an AudioRoomContract.RoomView. attachView stores the view and detachView clears
 * it. follow goes through RoomManager and reports start, success or failure to the view.
 * loadRoomData fetches the current room's info, and if the user is still in that same room when
 * the answer arrives, it writes the member counts and seat list into RoomManager's room object
 * without telling the view.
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
import com.meldatra.tmyl.contract.AudioRoomContract;

public class AudioRoomPresenter implements AudioRoomContract.Presenter {
    private AudioRoomContract.RoomView view;

    @Override
    public void attachView(Object view) {
        // Throws ClassCastException if given anything other than an AudioRoomContract.RoomView.
        this.view = (AudioRoomContract.RoomView) view;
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
                view.onFollowStart();
            }

            @Override
            public void onSuccess(Object data) {
                // The result may arrive after detachView, so a cleared view is skipped.
                if (view != null) {
                    view.onFollowSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.onFollowError(msg);
                }
            }
        });
    }

    @Override
    public void loadRoomData() {
        // The id is captured now so the answer can be matched against the room the user is in when
        // it arrives.
        String roomId = RoomManager.getInstance().getRoomInfo().getId();
        ApiClient.getApi().roomInfo(new RoomRequest(roomId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<RoomInfoResponse>() {
                    @Override
                    public void onSuccess(RoomInfoResponse response) {
                        // Drops a late answer. If the user has left, or has moved to a room with
                        // another id while the request ran, the new room's data is not overwritten
                        // with the old room's.
                        if (RoomManager.getInstance().isInRoom() && roomId.equals(RoomManager.getInstance().getRoomInfo().getId())) {
                            RoomManager.getInstance().getRoomInfo().setMemberCountInfo(response.getMemberCountInfo());
                            RoomManager.getInstance().getRoomInfo().setMicList(response.getMicList());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }
}
