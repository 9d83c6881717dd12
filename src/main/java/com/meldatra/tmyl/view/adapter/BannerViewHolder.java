/*
 * Binds an ActivityVO to a single title text in the banner page layout.
 */
package com.meldatra.tmyl.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.ActivityVO;

/**
 * One activity page of the room banner; shows the activity's name.
 */
public class BannerViewHolder extends Holder<ActivityVO> {
    private TextView title;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The title view is looked up once here and reused by every later updateUI call.
        title = itemView.findViewById(R.id.vb_room_ad_title);
    }

    @Override
    public void updateUI(ActivityVO data) {
        // Shows the name of the game type's enum constant, or blank when there is none.
        title.setText(data.getGameType() == null ? "" : data.getGameType().name());
    }
}
