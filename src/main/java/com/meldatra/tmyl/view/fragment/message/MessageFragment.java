/*
 * Inflates the page and adds RankingFragment once as a child into message_ranking. It then fills a
 * ViewPager2 with one FamilyPlazaFragment per WeekStar value, each told its value by name under
 * "weekStar". Tab titles come from week_star_titles and are paired with pages by position, so that
 * array's order must match WeekStar's declaration order.
 */
package com.meldatra.tmyl.view.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.WeekStar;
import com.meldatra.tmyl.view.fragment.dating.RankingFragment;
import com.meldatra.tmyl.view.fragment.family.FamilyPlazaFragment;

import java.util.Arrays;

/** Main tab page named by MainTabFragment: the family ranking, a family plaza page per WeekStar. */
public class MessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On restore the child fragment manager recreates RankingFragment itself, so adding again
        // would stack a second copy. commitNow attaches it before the pager is set up.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.message_ranking, new RankingFragment()).commitNow();
        }
        ViewPager2 pager = view.findViewById(R.id.message_pager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Page count follows WeekStar, so adding a constant adds a page and needs a
                // matching entry in week_star_titles.
                return WeekStar.values().length;
            }

            @Override
            public Fragment createFragment(int position) {
                Bundle args = new Bundle();
                // The constant's name, not its ordinal, is passed, so the page can look it up with
                // WeekStar.valueOf.
                args.putString("weekStar", WeekStar.values()[position].name());
                Fragment page = new FamilyPlazaFragment();
                page.setArguments(args);
                return page;
            }
        });
        ((SlidingTabLayout2) view.findViewById(R.id.message_tabs)).setViewPager(pager,
                Arrays.asList(getResources().getStringArray(R.array.week_star_titles)));
    }
}
