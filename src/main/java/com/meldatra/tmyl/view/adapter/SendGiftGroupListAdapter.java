/*
 * Binds MemberListVO rows, whose nickname getter is getNickName, into the same item_send_gift_user
 * layout that SendGiftUserListAdapter uses.
 */
package com.meldatra.tmyl.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.vo.MemberListVO;
import com.meldatra.tmyl.comm.ImageLoader;

/**
 * Group members a gift can go to: avatar and nickname.
 */
public class SendGiftGroupListAdapter extends BaseQuickAdapter<MemberListVO, BaseViewHolder> {

    public SendGiftGroupListAdapter() {
        super(R.layout.item_send_gift_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberListVO item) {
        holder.setText(R.id.tv_name, item.getNickName());
        // ImageLoader loads the avatar into iv_avatar each time a row is bound.
        ImageLoader.load(item.getAvatar(), holder.getView(R.id.iv_avatar));
    }
}
