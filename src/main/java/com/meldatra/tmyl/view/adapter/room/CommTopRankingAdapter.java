/*
 * Each RankUserVO row shows just the first character of the nickname.
 */
package com.meldatra.tmyl.view.adapter.room;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.RankUserVO;

/**
 * The top three of the room's gift ranking; a blank entry shows an empty slot.
 */
public class CommTopRankingAdapter extends BaseQuickAdapter<RankUserVO, BaseViewHolder> {

    /**
     * The caller's layout must contain item_rank_name.
     */
    public CommTopRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankUserVO item) {
        String name = item.getNickname();
        // "Alice" shows "A"; a null or empty nickname shows "", which is the blank slot.
        holder.setText(R.id.item_rank_name, TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
    }
}
