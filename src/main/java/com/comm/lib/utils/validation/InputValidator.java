/*
 * Chainable field checks: with wraps an EditText, each check returns the validator, and the first
 * failing check stops the chain by throwing.
 */
package com.comm.lib.utils.validation;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Checks an input field. A failed check tells the user (a toast, or the field's error when toast
 * is false) and throws with the same message.
 */
public class InputValidator {
    private final EditText editText;
    private final boolean toast;

    private InputValidator(EditText editText, boolean toast) {
        this.editText = editText;
        this.toast = toast;
    }

    public static InputValidator with(EditText editText, boolean toast) {
        return new InputValidator(editText, toast);
    }

    public InputValidator notEmpty(String message) throws Exception {
        // Trimming first means a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            if (toast) {
                Toast.makeText(editText.getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                editText.setError(message);
            }
            // Throwing after showing the message lets a caller such as ActionHelper.execute skip
            // its action without showing the message again.
            throw new Exception(message);
        }
        return this;
    }
}
