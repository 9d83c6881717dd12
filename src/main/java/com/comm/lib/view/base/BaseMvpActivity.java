/*
 * Activity template for presenter-based screens, with a teardown hook guarded by a flag so it runs
 * once.
 */
package com.comm.lib.view.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.comm.lib.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Base of the screens: presenter from createPresenter(), layout from getLayoutId() (asked once),
 * Butterknife binding, then initView. Back goes through handleBackPressed(); realOnDestroy() runs
 * once, when the activity is finishing or destroyed.
 */
public abstract class BaseMvpActivity extends FragmentActivity {
    protected BasePresenter presenter;
    /**
     * Set by realOnDestroy; onPause and onDestroy check it so the teardown is not repeated.
     */
    protected boolean isDestroyed;

    public abstract int getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    public void initView(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made and attached before setContentView, so it already exists when
        // initView runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }

    public void setToolbarTitle(int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        // super here is FragmentActivity's handler, so a subclass overriding handleBackPressed can
        // swallow the press or call this to close the screen.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity is torn down at pause, before its destroy callback, so the
        // presenter detaches as soon as the screen leaves.
        if (isFinishing() && !isDestroyed) {
            realOnDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        if (!isDestroyed) {
            realOnDestroy();
        }
        super.onDestroy();
    }

    protected void realOnDestroy() {
        isDestroyed = true;
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
