/*
 * Rows use the fixed item_room_manager layout, and convert binds only the member's nickname.
 */
package com.meldatra.tmyl.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.vo.MemberVO;

/** The room's managers, each with a cancel button. */
public class RoomManagerAdapter extends BaseQuickAdapter<MemberVO, BaseViewHolder> {

    /**
     * The layout is fixed, so callers pass none.
     */
    public RoomManagerAdapter() {
        super(R.layout.item_room_manager);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberVO item) {
        // Nothing else in the row is set here.
        holder.setText(R.id.tv_manager_name, item.getNickname());
    }
}
