/*
 * Shows a paged, pull-to-refresh list of families for the week-star value given in the fragment
 * arguments. onViewCreated reads that value and sets up the adapter, the refresh listener and a
 * loading/retry overlay. Every load goes through the presenter with a flag: true replaces the list
 * and false appends the next page. The presenter answers through onDataLoaded, showError and
 * onJoinResult. A tap on a row opens the family's details. A tap on its join button either opens
 * the group chat or asks the presenter to join, depending on whether the user is a room admin and
 * on the row's apply state.
 */
package com.meldatra.tmyl.view.fragment.family;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.view.base.RoomContentFragment;
import com.comm.lib.view.widgets.loadingandretry.LoadingAndRetryManager;
import com.comm.lib.view.widgets.loadingandretry.LoadingRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.FamilyApplyState;
import com.meldatra.tmyl.bean.emums.WeekStar;
import com.meldatra.tmyl.bean.response.FamilyListWeekStarResponse;
import com.meldatra.tmyl.bean.response.FamilyRankWeekStar;
import com.meldatra.tmyl.bean.response.JoinAdminResponse;
import com.meldatra.tmyl.bean.response.JoinFamilyResponse;
import com.meldatra.tmyl.comm.ChatLauncher;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.contract.FamilyPlazaContract;
import com.meldatra.tmyl.presenter.FamilyPlazaPresenter;
import com.meldatra.tmyl.view.activity.family.FamilyDetailActivity;
import com.meldatra.tmyl.view.adapter.family.FamilyPlazaAdapter;

import io.rong.imkit.model.ChatSource;
import io.rong.imlib.model.Conversation;

/**
 * Acts both as the adapter's click listener and as the view that the presenter calls back.
 */
public class FamilyPlazaFragment extends RoomContentFragment implements OnItemChildClickListener, OnItemClickListener, FamilyPlazaContract.FamilyPlazaView {

    @BindView(R.id.familyplaza_list)
    RecyclerView familyplazaList;
    @BindView(R.id.familyplaza_refresh)
    SmartRefreshLayout familyplazaRefresh;
  
    /**
     * Wraps familyplazaRefresh and switches it between the loading, retry, empty and content
     * states.
     */
    private LoadingAndRetryManager loadingHelper;

    private FamilyPlazaAdapter plazaAdapter;
    /**
     * Parsed once in onViewCreated and passed unchanged to every load, so all pages come from the
     * same week-star list.
     */
    private WeekStar weekStar;

    /**
     * Every cast of presenter to FamilyPlazaPresenter in this class depends on buildPresenter
     * returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected FamilyPlazaPresenter buildPresenter() {
        return new FamilyPlazaPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be present and must hold a "weekStar" string that exactly matches a
        // WeekStar constant name; Enum.valueOf throws for any other value, including null.
        weekStar = WeekStar.valueOf(getArguments().getString("weekStar"));
        // Tapping the retry layout reloads from the first page, with refresh set to true.
        loadingHelper = LoadingAndRetryManager.create(familyplazaRefresh, new LoadingRetryListener() {
            private void reloadData(View v) {
                ((FamilyPlazaPresenter) presenter).loadFamilies(weekStar, true);
            }

            @Override
            public void setRetryEvent(View rootLayout) {
                rootLayout.setOnClickListener(v -> reloadData(v));
            }
        });
        // Load-more passes false so the next page is appended, while pull-to-refresh passes true
        // so the first page replaces the current rows.
        familyplazaRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((FamilyPlazaPresenter) presenter).loadFamilies(weekStar, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((FamilyPlazaPresenter) presenter).loadFamilies(weekStar, true);
            }
        });
        plazaAdapter = new FamilyPlazaAdapter(R.layout.item_familyplaza);
        // The join button is the only registered child id, so onItemChildClick only ever fires for
        // it.
        plazaAdapter.addChildClickViewIds(R.id.item_familyplaza_join);
        plazaAdapter.setOnItemClickListener(this);
        plazaAdapter.setOnItemChildClickListener(this);
        familyplazaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        familyplazaList.setAdapter(plazaAdapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyRankWeekStar familyRankWeekStar = plazaAdapter.getItem(position);
        FamilyApplyState applyState = familyRankWeekStar.getState();

        //如果是管理员
        if (UserManager.getInstance().getUser().isRoomAdmin()) {
            if (applyState == null)
                return;

            switch (applyState) {
                case PASS:
                    //进入群聊
                    ChatLauncher.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, familyRankWeekStar.getFamilyId(), ChatSource.OTHER);
                    break;
                default:
                    ((FamilyPlazaPresenter) presenter).joinFamily(familyRankWeekStar.getFamilyId(), position);
            }
        } else {
            // Non-admins can only request a join, and only from APPLY_JOIN; any other state, or
            // null, ignores the tap.
            if (applyState == null)
                return;

            if (applyState == FamilyApplyState.APPLY_JOIN) {
                ((FamilyPlazaPresenter) presenter).joinFamily(familyRankWeekStar.getFamilyId(), position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on the row opens that family's detail screen.
        FamilyDetailActivity.start(getActivity(), plazaAdapter.getItem(position).getFamilyId(), null);
    }


    @Override
    public void lazyInit() {
        // Triggers the first load with refresh set to true; weekStar must already have been set by
        // onViewCreated.
        super.lazyInit();
        ((FamilyPlazaPresenter) presenter).loadFamilies(weekStar, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_familyplaza;
    }

    @Override
    public void showLoading() {
        // The full-screen loading state only appears while the list is empty, so a refresh of rows
        // already shown keeps them visible and relies on the pull indicator instead.
        if (plazaAdapter.getData().size() == 0) {
            loadingHelper.showLoading();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        familyplazaRefresh.finishRefresh();
        familyplazaRefresh.finishLoadMore();
        // The retry screen only replaces the list when nothing is shown; otherwise the existing
        // rows stay and only the toast appears.
        if (plazaAdapter.getData().size() == 0) {
            loadingHelper.showRetry();
        }
        ToastHelper.getInstance().showToast(getActivity(), errorMsg);
    }

    @Override
    public void onDataLoaded(FamilyListWeekStarResponse responseList, boolean isRefresh) {
        // On refresh, an empty or null first page switches to the empty state. It does not replace
        // the adapter's rows and leaves the load-more setting as it was.
        if (isRefresh) {
            familyplazaRefresh.finishRefresh();
            if (responseList.getList() == null || responseList.getList().size() == 0) {
                loadingHelper.showEmpty();
            } else {
                // Load-more is enabled only while the server reports more pages; for example,
                // isLast false keeps it on.
                familyplazaRefresh.setEnableLoadMore(!responseList.isLast());
                loadingHelper.showContent();
                plazaAdapter.replaceData(responseList.getList());
            }
        } else {
            // On load-more, a non-empty page is appended. The last page then shows a no-more-data
            // toast but does not turn load-more off.
            familyplazaRefresh.finishLoadMore();
            if (responseList.getList() != null && responseList.getList().size() > 0) {
                plazaAdapter.addData(responseList.getList());
            }
            if (responseList.isLast()) {
                ToastHelper.getInstance().showToast(getActivity(), R.string.no_more_data);
            }
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        ToastHelper.getInstance().showToast(getActivity(), errorMsg);
    }

    /**
     * position is the index that was passed to joinFamily, so it names the intended row only if
     * the list has not been replaced in between. Result types other than the two checked here are
     * ignored.
     */
    @Override
    public void onJoinResult(int position, Object result) {
        if (result instanceof JoinFamilyResponse) {
            JoinFamilyResponse joinFamilyResponse = (JoinFamilyResponse) result;
            ToastHelper.getInstance().showToast(getActivity(), joinFamilyResponse.getMessage());
            // PASS opens the group chat using the family id from the response. Any other state
            // marks the row as APPLY and redraws only that row.
            if (joinFamilyResponse.getState() == FamilyApplyState.PASS) {
                ChatLauncher.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, joinFamilyResponse.getFamilyId(), ChatSource.OTHER);
                finish();
            } else {
                plazaAdapter.getItem(position).setState(FamilyApplyState.APPLY);
                plazaAdapter.notifyItemChanged(position);
            }
        } else if (result instanceof JoinAdminResponse) {
            JoinAdminResponse joinAdminResponse = (JoinAdminResponse) result;
            ToastHelper.getInstance().showToast(getActivity(), joinAdminResponse.getMessage());
            // An admin join opens the chat using the family id read from the tapped row, not from
            // the response.
            ChatLauncher.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, plazaAdapter.getItem(position).getFamilyId(), ChatSource.OTHER);
            finish();
        }
    }
}
