/*
 * A base DialogFragment whose subclasses supply a layout and the window's width, height and
 * gravity. onCreateView inflates the layout, onViewCreated binds it with ButterKnife, and onStart
 * then sizes and places the dialog window. onDestroyView closes any loading dialog that
 * showLoading left open and releases the binding.
 */
package com.meldatra.tmyl.view.widget.dialog.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldatra.tmyl.comm.ToastHelper;

/**
 * A dialog whose window is sized and placed by getWidth()/getHeight()/getGravity() and whose
 * content is the layout of getLayoutId(), bound with Butterknife.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract int getGravity();

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, so only the title bar is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound fields when the view goes
        // away.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set here rather than in onCreate because the dialog and its window exist
        // only once the fragment starts; getDialog() is null if the fragment is used without being
        // shown as a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getWidth(), getHeight());
            window.setGravity(getGravity());
        }
    }

    public void showLoading(@StringRes int message) {
        // getContext() is null while the fragment is detached, so the call does nothing then.
        if (getContext() == null) {
            return;
        }
        // Any loading dialog already shown is closed first, so at most one is tracked.
        hideLoading();
        loadingDialog = ToastHelper.getDialogManager().createLoadingDialog(getContext(), getString(message));
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Closed before unbinding so a loading dialog does not outlive the view it was shown over.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
