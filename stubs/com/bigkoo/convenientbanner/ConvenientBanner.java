// Stand-in for the ConvenientBanner library (not served): a frame that shows one page per item,
// turns pages on a timer and shows a row of page indicators.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final List<View> pages = new ArrayList<>();
    private final LinearLayout indicators;
    private int[] indicatorRes;
    private int current;
    private long turnMs;
    private OnItemClickListener itemClickListener;
    /**
     * The timer keeps turning pages while the banner is being touched. The library pauses turning
     * on touch down and restarts it on release.
     */
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (turnMs > 0 && pages.size() > 1) {
                setCurrentItem((current + 1) % pages.size());
                postDelayed(this, turnMs);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicators = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicators, lp);
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        for (View v : pages) {
            removeView(v);
        }
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), this, false);
            Holder holder = creator.createHolder(view);
            holder.updateUI(data.get(i));
            final int position = i;
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            pages.add(view);
            addView(view, pages.size() - 1);
        }
        setCurrentItem(0);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicators.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.START
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicators.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] res) {
        this.indicatorRes = res;
        indicators.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            indicators.addView(new ImageView(getContext()));
        }
        setCurrentItem(current);
        return this;
    }

    public ConvenientBanner startTurning(long ms) {
        stopTurning();
        turnMs = ms;
        postDelayed(turner, ms);
        return this;
    }

    public void stopTurning() {
        turnMs = 0;
        removeCallbacks(turner);
    }

    /**
     * Pages are switched only by toggling their visibility, so there is no swiping between them.
     * Only the timer and this method turn pages, whereas the library holds its pages in a
     * scrolling pager that the user can drag.
     */
    public void setCurrentItem(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        if (indicatorRes != null) {
            for (int i = 0; i < indicators.getChildCount(); i++) {
                ((ImageView) indicators.getChildAt(i)).setImageResource(indicatorRes[i == index ? 1 : 0]);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }
}
