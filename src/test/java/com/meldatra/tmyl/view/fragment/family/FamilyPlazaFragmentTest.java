/*
 * Tests the family plaza fragment as the first page of the main screen's MESSAGE tab, using the
 * Launch helpers for sign-in, tab opening, swipes and the shared server. Rows are read from the
 * list's quick adapter as FamilyRankWeekStar items. A row's join button either files an
 * application, which changes that row's state, or, for a user whose row is already PASS, starts
 * the group chat. Launch.tearDown resets shared state after every test.
 */
package com.meldatra.tmyl.view.fragment.family;

import static com.meldatra.tmyl.Launch.signIn;
import static com.meldatra.tmyl.Launch.swipe;
import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldatra.tmyl.Launch;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.FamilyApplyState;
import com.meldatra.tmyl.bean.response.FamilyRankWeekStar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The family plaza in its main tab, over the backend stand-in: pages of a week star's families and joining. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPlazaFragmentTest {
    /**
     * The tab's activity, used for string lookups and for checking which activity was started.
     */
    private FragmentActivity activity;

    @After
    public void tearDown() {
        new Launch().tearDown();
    }

    private FamilyPlazaFragment open(String userId) {
        signIn(userId);
        activity = Launch.tab("MESSAGE");
        // The plaza is the child tagged "f0" in the first fragment of the tab's activity; a
        // FragmentStateAdapter tags the page at position 0 that way when it uses default item ids.
        return (FamilyPlazaFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f0");
    }

    private static FamilyRankWeekStar row(FamilyPlazaFragment fragment, int position) {
        return (FamilyRankWeekStar) ((BaseQuickAdapter<?, ?>) fragment.familyplazaList.getAdapter()).getItem(position);
    }

    private static void join(FamilyPlazaFragment fragment, int position) {
        RecyclerView list = fragment.familyplazaList;
        // getChildAt counts attached row views, so it matches the adapter position only while the
        // list sits at its top.
        list.getChildAt(position).findViewById(R.id.item_familyplaza_join).performClick();
    }

    @Test
    public void refreshListsTheWeekAndLoadMoreAppendsTheNextPage() throws Exception {
        FamilyPlazaFragment fragment = open("10004");
        RecyclerView list = fragment.familyplazaList;
        // The first page has two rows, with f2 first and open to an application.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("f2", row(fragment, 0).getFamilyId());
        assertEquals(FamilyApplyState.APPLY_JOIN, row(fragment, 0).getState());

        // Dragging from 400 to 100 loads more; the third row f3 arrives with the no-more-data
        // toast, so this page is the last.
        swipe(fragment.familyplazaRefresh, 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("f3", row(fragment, 2).getFamilyId());
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // A refresh that fails keeps the rows and lets the next pull refresh again.
        JsonObject stars = Launch.server.state().data.getAsJsonObject("weekStars");
        // Without the THIS_WEEK entry the server fails the refresh; the removed element is kept so
        // it can be restored.
        JsonElement week = stars.remove("THIS_WEEK");
        swipe(fragment.familyplazaRefresh, 100, 400);
        waitFor(() -> "榜单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh leaves all three rows in place.
        assertEquals(3, list.getAdapter().getItemCount());
        stars.add("THIS_WEEK", week);
        swipe(fragment.familyplazaRefresh, 100, 400);
        // Back to two rows: a successful refresh replaces the list rather than appending to it.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("f1", row(fragment, 1).getFamilyId());
    }

    @Test
    public void normalUserRequestsToJoinAndTheRowTurnsApply() throws Exception {
        FamilyPlazaFragment fragment = open("10004");
        join(fragment, 0);
        waitFor(() -> row(fragment, 0).getState() == FamilyApplyState.APPLY);
        // The list is measured and laid out again so the rebound row shows its new label.
        fragment.familyplazaList.measure(0, 0);
        fragment.familyplazaList.layout(0, 0, 480, 800);
        TextView button = fragment.familyplazaList.getChildAt(0).findViewById(R.id.item_familyplaza_join);
        assertEquals(activity.getString(R.string.family_applied), button.getText().toString());
        // The server's applies list for f2 now holds the applicant's id.
        assertTrue(State.ids(Launch.server.state().family("f2"), "applies").contains("10004"));
        // An application starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adminOnPassOpensTheGroupChat() throws Exception {
        FamilyPlazaFragment fragment = open("10001");
        // For 10001 the second row, f1, is already PASS, so joining opens the chat instead of
        // applying.
        assertEquals(FamilyApplyState.PASS, row(fragment, 1).getState());
        join(fragment, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is started by URI, with the family id as targetId and "group" as the second
        // path segment.
        assertEquals("f1", chat.getData().getQueryParameter("targetId"));
        assertEquals("group", chat.getData().getPathSegments().get(1));
    }
}
