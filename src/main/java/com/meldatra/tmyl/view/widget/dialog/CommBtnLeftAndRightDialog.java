/*
 * A plain Dialog built from strings passed to the constructor; onCreate fills in the title, the
 * content and both buttons through one helper. Buttons are configured in onCreate, so
 * setButtonColors takes effect only if it is called before the dialog is first shown.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldatra.tmyl.R;

/**
 * Title, content and up to two buttons. A button whose text is null is hidden; each button
 * dismisses the dialog before its callback runs.
 */
public class CommBtnLeftAndRightDialog extends Dialog {

    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private final String title;
    private final String content;
    private final String left;
    private final String right;
    private final OnButtonClickListener listener;
    /**
     * Color resource ids. 0 means unset, which keeps the layout's own text color.
     */
    private int leftColor;
    private int rightColor;

    public CommBtnLeftAndRightDialog(Context context, String title, String content, String left, String right,
                                     OnButtonClickListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
        this.listener = listener;
    }

    public CommBtnLeftAndRightDialog setButtonColors(int leftColorRes, int rightColorRes) {
        this.leftColor = leftColorRes;
        this.rightColor = rightColorRes;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_left_right);
        TextView tvTitle = findViewById(R.id.dialog_title);
        tvTitle.setText(title);
        // An empty or null title hides the title line, whereas a button is hidden only for null
        // text.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        setButton(R.id.dialog_left, left, leftColor, true);
        setButton(R.id.dialog_right, right, rightColor, false);
    }

    private void setButton(int id, String text, int colorRes, boolean isLeft) {
        TextView button = findViewById(id);
        // Only null hides the button; an empty string still shows a blank button that can be
        // clicked.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (colorRes != 0) {
            button.setTextColor(getContext().getResources().getColor(colorRes));
        }
        button.setOnClickListener(v -> {
            // The dialog is already dismissed when the callback runs. Both buttons share one
            // listener and are told apart by isLeft.
            dismiss();
            if (listener != null) {
                if (isLeft) {
                    listener.onLeftClick();
                } else {
                    listener.onRightClick();
                }
            }
        });
    }
}
