/*
 * Wires the end-of-live screen's views into a LiveEndActivity and later releases them. The
 * constructor looks each required view up by id under the given root, stores it in the matching
 * activity field and attaches a click handler to the return view. unbind nulls every one of those
 * fields and detaches that handler. Construction must come first, and unbind may run only once,
 * because a second call throws.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatra.tmyl.R;

public class LiveEndActivity_ViewBinding implements Unbinder {
    private LiveEndActivity target;
    /**
     * Kept only so unbind can detach the listener that the constructor put on the return view.
     */
    private View returnView;

    public LiveEndActivity_ViewBinding(LiveEndActivity liveEndActivity, View view) {
        this.target = liveEndActivity;
        // The quoted description names the field, so a lookup that finds no view with this id, or
        // a view of another type, fails with a message that points at the field.
        liveEndActivity.liveendTitle = Utils.findRequiredViewAsType(view, R.id.liveend_title, "field 'liveendTitle'", TextView.class);
        liveEndActivity.liveendLinkmicTime = Utils.findRequiredViewAsType(view, R.id.liveend_linkmic_time, "field 'liveendLinkmicTime'", TextView.class);
        liveEndActivity.liveendHead = Utils.findRequiredViewAsType(view, R.id.liveend_head, "field 'liveendHead'", ImageView.class);
        liveEndActivity.liveendPrivate = Utils.findRequiredViewAsType(view, R.id.liveend_private, "field 'liveendPrivate'", TextView.class);
        liveEndActivity.liveendNickname = Utils.findRequiredViewAsType(view, R.id.liveend_nickname, "field 'liveendNickname'", TextView.class);
        liveEndActivity.liveendPeopleCount = Utils.findRequiredViewAsType(view, R.id.liveend_people_count, "field 'liveendPeopleCount'", TextView.class);
        liveEndActivity.liveendLiveTime = Utils.findRequiredViewAsType(view, R.id.liveend_live_time, "field 'liveendLiveTime'", TextView.class);
        liveEndActivity.liveendIncome = Utils.findRequiredViewAsType(view, R.id.liveend_income, "field 'liveendIncome'", TextView.class);
        liveEndActivity.liveendData = Utils.findRequiredViewAsType(view, R.id.liveend_data, "field 'liveendData'", LinearLayout.class);
        liveEndActivity.liveendRecommend = Utils.findRequiredViewAsType(view, R.id.liveend_recommend, "field 'liveendRecommend'", TextView.class);
        liveEndActivity.liveendRecyclerview = Utils.findRequiredViewAsType(view, R.id.liveend_recyclerview, "field 'liveendRecyclerview'", RecyclerView.class);
        liveEndActivity.liveendRecommendLl = Utils.findRequiredViewAsType(view, R.id.liveend_recommend_ll, "field 'liveendRecommendLl'", LinearLayout.class);
        // Looked up untyped and cast afterwards because the same view serves two uses, as the
        // liveendReturn field and as the click target, and the description names both.
        View view1 = Utils.findRequiredView(view, R.id.liveend_return, "field 'liveendReturn' and method 'onViewClicked'");
        liveEndActivity.liveendReturn = Utils.castView(view1, R.id.liveend_return, "field 'liveendReturn'", TextView.class);
        this.returnView = view1;
        // ButterKnife's debouncing listener drops repeated taps that arrive close together, so
        // onViewClicked is not triggered twice by a quick double tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveEndActivity.onViewClicked();
            }
        });
        liveEndActivity.btnLookPeopleCount = Utils.findRequiredViewAsType(view, R.id.btn_look_people_count, "field 'btnLookPeopleCount'", LinearLayout.class);
        // Stored as a plain View, so no type check is made for this field.
        liveEndActivity.btnLookPeopleCountView = Utils.findRequiredView(view, R.id.btn_look_people_count_view, "field 'btnLookPeopleCountView'");
    }

    @Override
    public void unbind() {
        LiveEndActivity liveEndActivity = this.target;
        // A null target means unbind has already run.
        if (liveEndActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that any later unbind call stops at the guard
        // above.
        this.target = null;
        liveEndActivity.liveendTitle = null;
        liveEndActivity.liveendLinkmicTime = null;
        liveEndActivity.liveendHead = null;
        liveEndActivity.liveendPrivate = null;
        liveEndActivity.liveendNickname = null;
        liveEndActivity.liveendPeopleCount = null;
        liveEndActivity.liveendLiveTime = null;
        liveEndActivity.liveendIncome = null;
        liveEndActivity.liveendData = null;
        liveEndActivity.liveendRecommend = null;
        liveEndActivity.liveendRecyclerview = null;
        liveEndActivity.liveendRecommendLl = null;
        liveEndActivity.liveendReturn = null;
        liveEndActivity.btnLookPeopleCount = null;
        liveEndActivity.btnLookPeopleCountView = null;
        // Removing the listener drops the reference it holds to the activity, so the view no
        // longer keeps the finished screen alive.
        this.returnView.setOnClickListener(null);
        this.returnView = null;
    }
}
