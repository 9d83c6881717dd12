/*
 * LiveRoomPresenter adds nothing to BasePresenter; the view's only callback takes a
 * RoomInfoResponse, the answer type of ApiService's room and mic calls.
 */
package com.meldatra.tmyl.contract;

import com.comm.lib.presenter.BasePresenter;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;

public interface LiveRoomContract {

    interface LiveRoomView {
        /** Shows the room the server switched to or reloaded. */
        void handleRoomInfo(RoomInfoResponse roomInfoResponse);
    }

    interface LiveRoomPresenter extends BasePresenter {
    }
}
