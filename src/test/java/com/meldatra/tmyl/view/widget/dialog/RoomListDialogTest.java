/*
 * Checks that a RoomListDialog handed its rows after it was dismissed ignores them without
 * throwing, while a dialog still showing lays out one row view for each row it gets. Both dialogs
 * are shown first, and the looper is idled so their views exist before one of them is dismissed.
 */
package com.meldatra.tmyl.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.meldatra.tmyl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** A room page whose rows arrive after it loads. */
@RunWith(RobolectricTestRunner.class)
public class RoomListDialogTest {

    @Test
    public void rowsThatArriveAfterThePageClosedAreDroppedAndAShownPageGetsThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<RoomListDialog.Row> rows = Collections.singletonList(new RoomListDialog.Row("row", null, null));
        RoomListDialog closed = RoomListDialog.show(activity.getSupportFragmentManager(), "closed", null);
        RoomListDialog shown = RoomListDialog.show(activity.getSupportFragmentManager(), "shown", null);
        shadowOf(Looper.getMainLooper()).idle();
        closed.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The dismissed dialog no longer has a view, so this call must pass without touching one.
        closed.setRows(rows);
        shown.setRows(rows);
        ViewGroup list = shown.getView().findViewById(R.id.dialog_rows);
        // The single row becomes the one child of dialog_rows.
        assertEquals(1, list.getChildCount());
    }
}
