/*
 * Presenter for a family list paged by WeekStar. page holds the last page that loaded
 * successfully. A refresh asks for page 1, any other load asks for page + 1, and page moves only
 * on success, so a failed load is retried with the same number. joinFamily picks the admin or the
 * normal join endpoint from the current user's room-admin flag. It reports back to the view with
 * the list position.
 */
package com.meldatra.tmyl.presenter;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.presenter.BasePresenter;
import com.meldatra.tmyl.bean.emums.WeekStar;
import com.meldatra.tmyl.bean.request.FamilyWeekStarRequest;
import com.meldatra.tmyl.bean.request.JoinFamilyRequest;
import com.meldatra.tmyl.bean.response.FamilyListWeekStarResponse;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.contract.FamilyPlazaContract;

import io.reactivex.Observable;

/**
 * Pages through the families of one WeekStar (a refresh starts again at page 1) and sends join
 * requests; room admins join through the admin call.
 */
public class FamilyPlazaPresenter implements BasePresenter {
    private FamilyPlazaContract.FamilyPlazaView view;
    /**
     * Starts at 0, so a first load-more asks for page 1, like a refresh. Example: after pages 1
     * and 2 load, page is 2. A load-more then asks for 3, while a refresh asks for 1 and sets page
     * back to 1 once it succeeds.
     */
    private int page;

    @Override
    public void attachView(Object view) {
        this.view = (FamilyPlazaContract.FamilyPlazaView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadFamilies(WeekStar weekStar, boolean isRefresh) {
        // next is captured by the observer, so the page recorded on success is the one that was
        // actually requested.
        int next = isRefresh ? 1 : page + 1;
        ApiClient.getApi().getFamilyWeekStar(new FamilyWeekStarRequest(weekStar, next))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<FamilyListWeekStarResponse>() {
                    // The loading state is shown as soon as the request is subscribed, before any
                    // answer.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(FamilyListWeekStarResponse response) {
                        // Updated before the view check, so page advances even when the view has
                        // already detached.
                        page = next;
                        if (view != null) {
                            view.hideLoading();
                            // isRefresh is passed on so the view can replace its list for page 1
                            // or append for later pages.
                            view.onDataLoaded(response, isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(error.getErrorMessage());
                        }
                    }
                });
    }

    public void joinFamily(String familyId, int position) {
        JoinFamilyRequest request = new JoinFamilyRequest(familyId);
        // Both endpoints are cast to Observable<Object> so one observer handles either. getUser()
        // is dereferenced here, so a user must be set.
        Observable<Object> call = UserManager.getInstance().getUser().isRoomAdmin()
                ? ApiClient.getApi().joinFamilyAdmin(request).cast(Object.class)
                : ApiClient.getApi().joinFamily(request).cast(Object.class);
        call.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    // position is handed back unchanged so the view can update the row that asked
                    // to join.
                    view.onJoinResult(position, response);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (view != null) {
                    view.showMessage(error.getErrorMessage());
                }
            }
        });
    }
}
