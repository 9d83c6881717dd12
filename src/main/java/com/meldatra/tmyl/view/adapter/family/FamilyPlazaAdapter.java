/*
 * Each FamilyRankWeekStar row shows the family's name and cover. The join button's text and
 * selected state follow the family's apply state.
 */
package com.meldatra.tmyl.view.adapter.family;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.FamilyApplyState;
import com.meldatra.tmyl.bean.response.FamilyRankWeekStar;
import com.meldatra.tmyl.comm.ImageLoader;

/** A family per row; the join button tells its FamilyApplyState and is hidden without one. */
public class FamilyPlazaAdapter extends BaseQuickAdapter<FamilyRankWeekStar, BaseViewHolder> {

    public FamilyPlazaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyRankWeekStar item) {
        holder.setText(R.id.item_familyplaza_name, item.getName());
        ImageLoader.load(item.getCover(), holder.getView(R.id.item_familyplaza_cover));
        View join = holder.getView(R.id.item_familyplaza_join);
        FamilyApplyState state = item.getState();
        // Visibility and selection are set on every bind because rows are recycled, so a reused
        // row never keeps the previous family's button.
        join.setVisibility(state == null ? View.GONE : View.VISIBLE);
        // Only APPLY marks the button selected.
        join.setSelected(state == FamilyApplyState.APPLY);
        if (state != null) {
            // PASS shows the enter-chat text, APPLY the applied text, and any other state the join
            // text. With no state the old text stays, but the button is hidden.
            holder.setText(R.id.item_familyplaza_join, state == FamilyApplyState.PASS ? R.string.family_enter_chat
                    : state == FamilyApplyState.APPLY ? R.string.family_applied : R.string.family_join);
        }
    }
}
