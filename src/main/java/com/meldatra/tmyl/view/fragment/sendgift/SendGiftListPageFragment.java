/*
 * Reads its gifts, the activity flag and the icon URL from arguments, and shows the icon only for
 * an activity page with a non-empty URL. The gifts are laid out in a four-column grid. A tap
 * stores the position as the adapter's single selected index and redraws every item so only that
 * one is highlighted. It then posts SendGiftEvent on RxBus with the tapped GiftVO.
 */
package com.meldatra.tmyl.view.fragment.sendgift;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.comm.lib.bus.RxBus;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.rxbus.SendGiftEvent;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.comm.ImageLoader;

import java.util.List;

/**
 * One page of gifts in the gift panel, four to a row. Activity gifts ("isActivity") show the
 * activity's icon above them. A tap marks the gift and posts SendGiftEvent.
 */
public class SendGiftListPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_gift_page, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no Bundle was set, so pages must be built through a factory
        // such as SendGiftTypeFragment.newInstance.
        Bundle args = requireArguments();
        String actImg = args.getString("actImg");
        if (args.getBoolean("isActivity") && !TextUtils.isEmpty(actImg)) {
            ImageView icon = view.findViewById(R.id.iv_activity);
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(actImg, icon);
        }
        // The cast is unchecked: "data" is assumed to hold a List of GiftVO.
        GiftAdapter adapter = new GiftAdapter((List<GiftVO>) args.getSerializable("data"));
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.selected = position;
            // A full refresh is needed so the previously selected item loses its highlight as well
            // as the new one gaining it.
            adapter.notifyDataSetChanged();
            RxBus.post(new SendGiftEvent(adapter.getItem(position)));
        });
        RecyclerView list = view.findViewById(R.id.rcv_gifts);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
    }

    private static class GiftAdapter extends BaseQuickAdapter<GiftVO, BaseViewHolder> {
        /**
         * -1 means no gift is selected, so nothing is highlighted until the first tap.
         */
        int selected = -1;

        GiftAdapter(List<GiftVO> gifts) {
            super(R.layout.item_send_gift, gifts);
        }

        @Override
        protected void convert(BaseViewHolder holder, GiftVO item) {
            holder.setText(R.id.tv_gift_name, item.getName())
                    .setText(R.id.tv_gift_price, String.valueOf(item.getPrice()));
            // Example: with selected 2, the third item gets the highlight colour and every other
            // item is set transparent, which also clears a stale highlight on recycled views.
            holder.itemView.setBackgroundColor(getItemPosition(item) == selected ? 0x66FF4281 : Color.TRANSPARENT);
            ImageLoader.load(item.getIcon(), holder.getView(R.id.iv_gift));
        }
    }
}
