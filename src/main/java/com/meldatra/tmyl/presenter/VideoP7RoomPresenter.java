/*
 * Presenter that runs three loads for a VideoRoomContract.IView: a user's single team, the current
 * room's info, and the room's week and day rankings. All of them go through the private load
 * helper. It applies RxSchedulers.applySchedulers(), hands a success to the given Result only
 * while a view is attached, and shows a failure's message as a toast on the view. RoomManager's
 * room is read when each request is made.
 */
package com.meldatra.tmyl.presenter;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.presenter.BasePresenter;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.request.UserRequest;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.response.RoomRankingResponse;
import com.meldatra.tmyl.bean.response.SingleTeamResponse;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.contract.VideoRoomContract;

import io.reactivex.Observable;

/** The seven-seat room's loads: the host's single team, the room and its rankings. */
public class VideoP7RoomPresenter implements BasePresenter {
    private VideoRoomContract.IView view;

    @Override
    public void attachView(Object view) {
        this.view = (VideoRoomContract.IView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadSingleTeam(String userId) {
        // A null id starts no request and tells the view nothing.
        if (userId == null) return;
        load(ApiClient.getApi().singleTeam(new UserRequest(userId)), response -> view.onSingleTeam(response));
    }

    /** Reloads the room; the view hears of it only when the server moved the room to another mode. */
    public void requestRoomInfo() {
        // The room is captured so the answer's mode is compared with the mode as it stood when the
        // request was made.
        RoomInfoResponse room = RoomManager.getInstance().getRoomInfo();
        load(ApiClient.getApi().roomInfo(new RoomRequest(room.getId())), fresh -> {
            if (fresh.getMode() != room.getMode()) view.onRoomInfoResponse(fresh);
        });
    }

    /** The room's current week and day rankings. */
    public void requestExtraData() {
        String roomId = RoomManager.getInstance().getRoomInfo().getId();
        // Both rankings come from one response and reach the view in a single updateRanking call.
        load(ApiClient.getApi().roomRanking(new RoomRequest(roomId)), r -> view.updateRanking(r.getWeekRanking(), r.getDayRanking()));
    }

    /**
     * A one-method callback, so each load can pass a lambda that runs only after load has checked
     * the view.
     */
    private interface Result<T> {
        void accept(T value);
    }

    private <T> void load(Observable<T> request, Result<T> onSuccess) {
        request.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<T>() {
            @Override
            public void onSuccess(T response) {
                // The view check happens here once, which lets the lambdas above call view
                // directly.
                if (view != null) onSuccess.accept(response);
            }

            @Override
            public void onFailure(ApiError error) {
                // All three loads share this failure path: the server's message is shown as a
                // toast.
                if (view != null) view.showToast(error.getErrorMessage());
            }
        });
    }
}
