/*
 * Each RmUser row loads the avatar into item_avatar and sets the nickname there as the image's
 * content description.
 */
package com.meldatra.tmyl.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.RmUser;
import com.meldatra.tmyl.comm.ImageLoader;

/** Avatars of the users online in the room. */
public class OnlineCountAdapter extends BaseQuickAdapter<RmUser, BaseViewHolder> {
    /**
     * The caller's layout must contain an ImageView with id item_avatar.
     */
    public OnlineCountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RmUser item) {
        ImageView avatar = holder.getView(R.id.item_avatar);
        ImageLoader.load(item.getAvatar(), avatar);
        // The nickname is not drawn; it is what accessibility services read out for the image.
        avatar.setContentDescription(item.getNickname());
    }
}
