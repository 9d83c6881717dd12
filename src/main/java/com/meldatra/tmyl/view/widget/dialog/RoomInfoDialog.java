package com.meldatra.tmyl.view.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A plain room page in a dialog: a title, a text (or an edit field) and one button. The button
 * hands the edit field's text (or null) to the listener and closes the dialog.
 */
public class RoomInfoDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm(String input);
    }

    private OnConfirmListener listener;

    /** editable: the content is the edit field's initial text. */
    public static RoomInfoDialog show(FragmentManager fm, String title, CharSequence content, boolean editable,
                                      String button, OnConfirmListener listener) {
        RoomInfoDialog dialog = new RoomInfoDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("content", content);
        args.putBoolean("editable", editable);
        args.putString("button", button);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fm, "room_info");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 32, 40, 32);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText(args.getString("title"));
        title.setTextColor(0xFF212121);
        title.setTextSize(17);
        root.addView(title);
        TextView content = args.getBoolean("editable") ? new EditText(getContext()) : new TextView(getContext());
        content.setText(args.getCharSequence("content"));
        content.setTextColor(0xFF616161);
        root.addView(content);
        TextView button = new TextView(getContext());
        button.setText(args.getString("button"));
        button.setTextColor(0xFF00CEBF);
        button.setPadding(0, 24, 0, 0);
        button.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm(content instanceof EditText ? content.getText().toString() : null);
            }
        });
        root.addView(button);
        return root;
    }
}
