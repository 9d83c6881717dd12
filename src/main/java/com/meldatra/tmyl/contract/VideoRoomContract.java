/*
 * Adds toast, single-team and ranking callbacks to the RoomListener events the seven-seat video
 * room view gets.
 */
package com.meldatra.tmyl.contract;

import com.meldatra.tmyl.bean.response.SingleTeamResponse;

/** The seven-seat video room: the host's single team and the rankings besides the room events. */
public interface VideoRoomContract {

    interface IView extends RoomListener {
        void showToast(String message);

        void onSingleTeam(SingleTeamResponse response);

        void updateRanking(int week, int day);

        /**
         * The only optional hook here; showToast, onSingleTeam and updateRanking must be
         * implemented by every view.
         */
        default void onRoomEvent() {
        }
    }
}
