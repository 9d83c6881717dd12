/*
 * Shows the current room's manager list and lets the user add or remove managers. loadManagerList
 * fetches the list for the room held by RoomManager and feeds it to managerAdapter, while
 * loadingManager, wrapped around the RecyclerView, switches between loading, empty, retry and
 * content views. Adding goes through a selection dialog and then reloads the list; removing goes
 * through a confirm dialog and then drops the row locally. The back button posts a CANCEL event on
 * RxBus and leaves leaving the page to whatever subscribes to it.
 */
package com.meldatra.tmyl.view.fragment.roomsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.comm.lib.bus.RxBus;
import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.view.base.RoomContentFragment;
import com.comm.lib.view.widgets.loadingandretry.LoadingAndRetryManager;
import com.comm.lib.view.widgets.loadingandretry.LoadingRetryListener;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.request.ManagerListRequest;
import com.meldatra.tmyl.bean.response.ManagerListResponse;
import com.meldatra.tmyl.bean.rxbus.RoomSettingsDialogEvent;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.adapter.RoomManagerAdapter;
import com.meldatra.tmyl.view.widget.dialog.AddManagerDialog;
import com.meldatra.tmyl.view.widget.others.BTextView;

/**
 * 房间管理员
 */
public class RoomManagerFragment extends RoomContentFragment {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rcv_data)
    RecyclerView rcvData;
    @BindView(R.id.btn_add_manager)
    BTextView btnAddManager;

    /**
     * Created in onViewCreated; every loadManagerList callback shows its state through it, so the
     * list must not be requested before the view exists.
     */
    private LoadingAndRetryManager loadingManager;
    /**
     * Created with the fragment, so any callback can read its item count; that count decides
     * whether the loading and retry views cover the list.
     */
    private RoomManagerAdapter managerAdapter = new RoomManagerAdapter();

    @OnClick({R.id.btn_back, R.id.btn_add_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Nothing here closes or replaces the fragment; leaving the page depends on
                // whoever subscribes to this event on RxBus.
                RxBus.post(new RoomSettingsDialogEvent(RoomSettingsDialogEvent.FragmentTagType.CANCEL));
                break;
            case R.id.btn_add_manager:
                // The dialog hands back only a member id, which setManager sends on.
                ToastHelper.getDialogManager().showAddManagerDialog(getChildFragmentManager(), new AddManagerDialog.OnManagerSelectedListener() {
                    @Override
                    public void onSelect(String memberId) {
                        setManager(memberId);

                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_manager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wraps rcvData so the empty and error placeholders take its place; tapping either
        // placeholder requests the list again.
        loadingManager = LoadingAndRetryManager.create(rcvData, new LoadingRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                emptyView.setOnClickListener(view -> onEmptyRetry(view));
            }

            private void onEmptyRetry(View view) {
                loadManagerList();
            }

            @Override
            public void setRetryEvent(View errorView) {
                errorView.setOnClickListener(view -> onErrorRetry(view));
            }

            private void onErrorRetry(View view) {
                loadManagerList();
            }
        });
        initRecyclerView();
        loadManagerList();
    }

    /**
     * 加载管理员列表
     */
    private void loadManagerList() {
        // Outside a room there is no room id to ask for, so nothing is requested and the current
        // view state is left as it is.
        if (!RoomManager.getInstance().isInRoom()) {
            return;
        }
        ApiClient.getApi()
                .getManagerList(new ManagerListRequest(RoomManager.getInstance().getRoomInfo().getId()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<ManagerListResponse>() {
                    @Override
                    public void onSuccess(ManagerListResponse response) {
                        // A null list and an empty list both show the empty view; the adapter
                        // receives rows only when some arrive.
                        if (response.getList() == null || response.getList().size() == 0) {
                            loadingManager.showEmpty();
                        } else {
                            loadingManager.showContent();
                            managerAdapter.setList(response.getList());
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        ToastHelper.getInstance().showToast(getContext(), e.getErrorMessage());
                        // With rows already shown, a failed reload only toasts and keeps the old
                        // rows; with none, the retry view lets the user try again.
                        if (managerAdapter.getItemCount() == 0) {
                            loadingManager.showRetry();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The loading view covers only an empty list, so reloading after adding a
                        // manager to, say, three shown rows keeps those rows visible until the new
                        // list replaces them.
                        if (managerAdapter.getItemCount() == 0) {
                            loadingManager.showLoading();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvData.setAdapter(managerAdapter);
        // Only taps on the cancel button inside a row reach onItemChildClick.
        managerAdapter.addChildClickViewIds(R.id.btn_cancel_manager);
        managerAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's manager is looked up before any dialog opens.
        MemberVO vo = managerAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_cancel_manager:
                confirmCancelManager(position, vo);
                break;
        }
    }

    private void confirmCancelManager(int position, MemberVO vo) {
        // Cancelling runs only after the user confirms. The row removed afterwards is found by
        // the manager, not by the position captured at click time.
        ToastHelper.getDialogManager().confirmDialog().setContent(getString(R.string.cancel_manager_tip)).show(getActivity(), () -> cancelManager(vo, position));
    }

    /**
     * 取消管理员身份
     */
    private void cancelManager(MemberVO vo, int position) {
        // Same call as setManager except for the value 2; the first argument is null in both.
        // onStart does nothing, so no loading view appears while the request runs.
        RoomManager.getInstance().updateManager(null,
                vo.getId(),
                2, new RoomCallback<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastHelper.getInstance().showToast(getContext(), R.string.cancel_manager_success);
                        // The row of this manager is removed locally instead of reloading the list.
                        // Removing the last row must switch to the empty view here, since no
                        // reload follows.
                        managerAdapter.remove(vo);
                        if (managerAdapter.getItemCount() == 0) {
                            loadingManager.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the row stays in place and only the error text is shown.
                        ToastHelper.getInstance().showToast(getContext(), error);
                    }
                });
    }

    /**
     * 设置管理员
     */
    private void setManager(String memberId) {
        // Sends the member id with the value 1. The dialog supplies only an id, not a MemberVO the
        // adapter could show, so success reloads the whole list instead of inserting a row.
        RoomManager.getInstance().updateManager(null,
                memberId,
                1, new RoomCallback<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastHelper.getInstance().showToast(getContext(), R.string.set_manager_success);
                        loadManagerList();
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failure only shows the error; the list is not reloaded.
                        ToastHelper.getInstance().showToast(getContext(), error);
                    }
                });
    }

}
