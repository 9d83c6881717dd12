/*
 * Each RmUserInfo row loads the avatar into item_avatar and sets the nickname as the image's
 * content description.
 */
package com.meldatra.tmyl.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.RmUserInfo;
import com.meldatra.tmyl.comm.ImageLoader;

/** Avatars of the host's single-team members. */
public class RoomSingleTeamAdapter extends BaseQuickAdapter<RmUserInfo, BaseViewHolder> {
    /**
     * The caller's layout must contain an ImageView with id item_avatar.
     */
    public RoomSingleTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RmUserInfo item) {
        ImageView avatar = holder.getView(R.id.item_avatar);
        ImageLoader.load(item.getAvatar(), avatar);
        // The nickname is read out by accessibility services rather than shown.
        avatar.setContentDescription(item.getNickname());
    }
}
