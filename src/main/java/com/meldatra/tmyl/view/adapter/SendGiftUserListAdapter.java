/*
 * Binds MemberVO rows into the item_send_gift_user layout shared with SendGiftGroupListAdapter, so
 * both pick lists look alike.
 */
package com.meldatra.tmyl.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.comm.ImageLoader;

/**
 * Room members a gift can go to: avatar and nickname.
 */
public class SendGiftUserListAdapter extends BaseQuickAdapter<MemberVO, BaseViewHolder> {

    public SendGiftUserListAdapter() {
        super(R.layout.item_send_gift_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberVO item) {
        holder.setText(R.id.tv_name, item.getNickname());
        // The avatar is reloaded on every bind because rows are recycled between members.
        ImageLoader.load(item.getAvatar(), holder.getView(R.id.iv_avatar));
    }
}
