/*
 * Fragment template tying a presenter, view binding, event-bus subscriptions, a loading dialog and
 * first-show and visible hooks to the fragment lifecycle.
 */
package com.comm.lib.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.comm.lib.bus.RxBus;
import com.comm.lib.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen fragment: the presenter from createPresenter() (made in onCreate), the
 * view from getLayoutId() bound by Butterknife, bus subscriptions from bindRxBusEvents() once the
 * views are bound. realOnDestroy() is the teardown: it runs once, either when the host calls it
 * or from onDestroy, and drops the bus subscriptions and the presenter's view.
 */
public abstract class RoomContentFragment extends Fragment {
    protected BasePresenter presenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * Starts true, so isViewDestroyed reports true before onViewCreated; onDestroyView sets it
     * back.
     */
    private boolean viewDestroyed = true;
    private boolean realDestroyed;
    /**
     * Never reset, so lazyInit runs once per fragment instance even if its view is recreated.
     */
    private boolean lazyDone;

    public abstract int getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected void bindRxBusEvents() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        // Binding comes before bindRxBusEvents so handlers may touch bound views; subscriptions
        // registered with this as subscriber are dropped by realOnDestroy.
        unbinder = ButterKnife.bind(this, view);
        bindRxBusEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyDone) {
            lazyDone = true;
            lazyInit();
        }
        // onShow follows every resume, the first included, after lazyInit.
        onShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding a fragment that is not resumed skips onShow; its next resume calls it.
        if (!hidden && isResumed()) {
            onShow();
        }
    }

    /** Called once, on the first resume after the view is made. */
    public void lazyInit() {
    }

    /** Called each time the fragment becomes visible. */
    public void onShow() {
    }

    /** New arguments for the shown screen; may come many times. */
    public void onNewBundle(Bundle bundle) {
    }

    public void refresh(Bundle bundle) {
        // Forwards to onNewBundle without touching the view or presenter.
        onNewBundle(bundle);
    }

    /** True when the back press was handled and the screen stays. */
    public boolean onBackPressed() {
        return false;
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isViewDestroyed() {
        // Also true after teardown or while getView is null, so late callbacks can check it before
        // touching views.
        return viewDestroyed || realDestroyed || getView() == null;
    }

    /**
     * The no-argument form does nothing; only the resource form shows a dialog.
     */
    public void showLoading() {
    }

    public void showLoading(int messageRes) {
        Activity activity = getActivity();
        // A missing or finishing host shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is created once and reused; only its message changes between calls, and back
        // cannot cancel it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(activity.getString(messageRes));
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        hideLoading();
        // unbinder is cleared after unbinding, so a later onDestroyView does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!realDestroyed) {
            realOnDestroy();
        }
    }

    public void realOnDestroy() {
        // The flag is set first so the onDestroy that follows a host-triggered teardown skips it.
        realDestroyed = true;
        RxBus.unsubscribe(this);
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
