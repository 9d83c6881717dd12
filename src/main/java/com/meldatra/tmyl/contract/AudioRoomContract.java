/*
 * Adds three follow callbacks to the room events the audio room view already gets from
 * RoomListener; the presenter offers following a user by id and reloading the room.
 */
package com.meldatra.tmyl.contract;

import com.comm.lib.presenter.BasePresenter;

public interface AudioRoomContract {

    interface RoomView extends RoomListener {
        void onFollowStart();

        void onFollowError(String errMsg);

        void onFollowSuccess();
    }

    interface Presenter extends BasePresenter {
        void follow(String userId);

        /** Fetches the shown room again and keeps the fresh ranking and counts in the room info. */
        void loadRoomData();
    }
}
