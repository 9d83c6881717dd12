package com.meldatra.tmyl.view.widget.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meldatra.tmyl.R;

/**
 * Chat input bar shown over the bottom of the room. Send hands the typed text to the listener,
 * then clears the field and closes the bar.
 */
public class InputPopupWindow extends PopupWindow {

    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private OnSendListener onSendListener;

    public InputPopupWindow(Activity activity) {
        // Inflates popup_room_input at full width and wrap-content height; the last argument makes
        // the popup focusable so its EditText can take keyboard input.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_room_input, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE shrinks the window for the soft keyboard, so the bar sits above it instead
        // of being covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = getContentView();
        input = root.findViewById(R.id.input_text);
        root.findViewById(R.id.input_send).setOnClickListener(v -> send());
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    /**
     * An @ name is put in front of the text as "@name ".
     */
    public void show(View anchor, String atName) {
        // Example: atName "abc" sets the field to "@abc " with the cursor at the end; an empty or
        // null name leaves any typed text as it is.
        if (!TextUtils.isEmpty(atName)) {
            input.setText("@" + atName + " ");
            input.setSelection(input.length());
        }
        // Calling show while already open only updates the text and focus; the popup is never
        // shown twice.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
        input.requestFocus();
    }

    private void send() {
        // Trimmed, so "  hi " is sent as "hi", while whitespace-only input returns early and
        // leaves the bar open.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (onSendListener != null) {
            onSendListener.onSend(text);
        }
        // The field is cleared and the bar closed even when no listener is set, so the text is
        // then discarded.
        input.setText("");
        dismiss();
    }
}
