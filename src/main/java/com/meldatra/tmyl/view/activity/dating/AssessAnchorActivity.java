/*
 * Builds its layout in code, with no layout file: a vertical, centered column of three text rows,
 * the prompt first and then the two answers.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldatra.tmyl.R;

/**
 * Asks a viewer to rate the anchor of the live that just ended; either answer closes it.
 */
public class AssessAnchorActivity extends FragmentActivity {

    /**
     * Needs no extras, because the screen reads nothing from the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AssessAnchorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Rows are added in array order, so the prompt always sits on top.
        for (int text : new int[]{R.string.assess_anchor, R.string.assess_good, R.string.assess_bad}) {
            TextView view = new TextView(this);
            view.setText(text);
            // setPadding takes raw pixels, so the spacing is 24 px whatever the screen density.
            view.setPadding(24, 24, 24, 24);
            // The prompt is told apart by its string id. Only the two answers get a click
            // listener, and that listener only finishes the activity.
            if (text != R.string.assess_anchor) {
                view.setOnClickListener(v -> finish());
            }
            root.addView(view);
        }
        setContentView(root);
    }
}
