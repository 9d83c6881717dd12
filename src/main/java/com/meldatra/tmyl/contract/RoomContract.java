/*
 * Joins the video room view's request callbacks to the shared RoomListener events and pairs it
 * with a presenter.
 */
package com.meldatra.tmyl.contract;

import com.comm.lib.presenter.BasePresenter;

/** The one- and three-seat video rooms: following the owner and reloading the room. */
public interface RoomContract {

    interface RoomView extends RoomListener {
        /**
         * onRoomStart and onRoomEnd have empty defaults, so only views that need them override
         * them; showLoading, onRequestError and onFollowSuccess must be implemented.
         */
        default void onRoomStart() {
        }

        default void onRoomEnd() {
        }

        void showLoading();

        void onRequestError(String message);

        void onFollowSuccess();
    }

    interface Presenter extends BasePresenter {
        void follow(String userId);

        /** Reloads the room; the view hears of it only when the server moved the room to another mode. */
        void loadRoomInfo();
    }
}
