/*
 * Declares the family plaza view's callbacks with no presenter here. Loading is shown and hidden
 * around requests, and errors take two paths: showError for a failed page, showMessage for a
 * failed join.
 */
package com.meldatra.tmyl.contract;

import com.meldatra.tmyl.bean.response.FamilyListWeekStarResponse;

public interface FamilyPlazaContract {

    interface FamilyPlazaView {
        void showLoading();

        void hideLoading();

        /** A page failed to load. */
        void showError(String errorMsg);

        void onDataLoaded(FamilyListWeekStarResponse responseList, boolean isRefresh);

        /** A join request failed. */
        void showMessage(String errorMsg);

        /** result is a JoinFamilyResponse, or a JoinAdminResponse for an admin. */
        void onJoinResult(int position, Object result);
    }
}
