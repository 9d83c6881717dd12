/*
 * A DialogFragment that draws a title and a list of Row entries into a LinearLayout built in code.
 * show sets the title and initial rows before the fragment is shown. setRows may arrive later, for
 * example after a load, and redraws at once if the view already exists. fill clears the list and
 * rebuilds every line, using addText for each line and adding a button when the row has a label.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meldatra.tmyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain room page in a dialog: a title and rows of text, each row with an optional action
 * button (or, without a button label, the row itself acts). Rows may be set after the data loads.
 */
public class RoomListDialog extends DialogFragment {

    /**
     * An immutable row: text, an optional button label, and the action run by the button or, when
     * there is no label, by the whole line.
     */
    public static class Row {
        final String text;
        final String button;
        final Runnable action;

        public Row(String text, String button, Runnable action) {
            this.text = text;
            this.button = button;
            this.action = action;
        }
    }

    private String title;
    /**
     * Starts empty and show keeps it that way when passed null; fill reads this field each time it
     * runs.
     */
    private List<Row> rows = new ArrayList<>();
    private LinearLayout list;

    public static RoomListDialog show(FragmentManager fm, String title, List<Row> rows) {
        RoomListDialog dialog = new RoomListDialog();
        dialog.title = title;
        if (rows != null) {
            dialog.rows = rows;
        }
        dialog.show(fm, "room_list");
        return dialog;
    }

    /**
     * Before the view exists the rows are only stored, and onCreateView draws them later. Once the
     * dialog is added they are drawn at once, replacing what was shown.
     */
    public void setRows(List<Row> rows) {
        this.rows = rows;
        if (list != null && isAdded()) {
            fill();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_room_list, container, false);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(title);
        list = root.findViewById(R.id.dialog_rows);
        fill();
        return root;
    }

    private void fill() {
        list.removeAllViews();
        // An empty list shows a single placeholder line that has no action.
        if (rows.isEmpty()) {
            addText(getString(R.string.room_empty), null);
        }
        for (Row row : rows) {
            // A row with a button leaves its line unclickable and puts the action on the button. A
            // row without one puts its action, if any, on the whole line.
            View line = addText(row.text, row.button == null ? row.action : null);
            if (row.button != null) {
                TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_room_list_button, (ViewGroup) line, false);
                button.setText(row.button);
                // The lambda captures this row, so each button runs its own action.
                button.setOnClickListener(v -> row.action.run());
                ((ViewGroup) line).addView(button);
            }
        }
    }

    /**
     * Each row is a horizontal line whose text takes all the free width through weight 1, and a
     * button added later sits to its right. The padding is in raw pixels.
     */
    private View addText(String text, Runnable action) {
        LinearLayout line = new LinearLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.room_dialog_text));
        tv.setPadding(0, 16, 0, 16);
        line.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (action != null) {
            line.setOnClickListener(v -> action.run());
        }
        list.addView(line);
        return line;
    }
}
