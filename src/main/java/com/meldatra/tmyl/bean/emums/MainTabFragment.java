/*
 * Maps each main-screen tab variant to the Fragment class that shows it and a fixed long id.
 * Constants are grouped by the view package their fragment comes from. Their ids run from 12 to 42
 * in declaration order, with no gaps or repeats, so each id picks out exactly one of the 31
 * constants.
 */
package com.meldatra.tmyl.bean.emums;

import com.meldatra.tmyl.view.fragment.dating.BlinddateSubFragment;
import com.meldatra.tmyl.view.fragment.dating.LiveFragment;
import com.meldatra.tmyl.view.fragment.home.MomentFragment;
import com.meldatra.tmyl.view.fragment.home.RecommendFragment;
import com.meldatra.tmyl.view.fragment.message.MessageFragment;
import com.meldatra.tmyl.view.fragment.mine.NewMineFragment;

public enum  MainTabFragment {

    /**
     * The first five take fragments from the base view packages; LIVE uses BlinddateSubFragment,
     * while V2_LIVE further down uses LiveFragment.
     */
    RECOMMEND_NEW(RecommendFragment.class, 12L),
    LIVE(BlinddateSubFragment.class, 13L),
    MOMENT(MomentFragment.class, 14L),
    MESSAGE(MessageFragment.class, 15L),
    MINE(NewMineFragment.class, 16L),

    V4_RECOMMEND(com.meldatra.tmyl.view4.fragment.V4RecommendFragment.class, 17L),
    V4_LIVE(com.meldatra.tmyl.view4.fragment.V4BlinddateFragment.class, 18L),
    V4_MOMENT(com.meldatra.tmyl.view4.fragment.V4MomentFragment.class, 19L),
    V4_MINE(com.meldatra.tmyl.view4.fragment.V4MineFragment.class, 20L),
    V5_RECOMMEND(com.meldatra.tmyl.view5.fragment.V5RecommendFragment.class, 21L),
    V5_LIVE(com.meldatra.tmyl.view5.fragment.V5BlinddateFragment.class, 22L),
    V5_MOMENT(com.meldatra.tmyl.view5.fragment.V5MomentFragment.class, 23L),
    V5_MINE(com.meldatra.tmyl.view5.fragment.V5MineFragment.class,24L),
    V6_RECOMMEND(com.meldatra.tmyl.view6.fragment.V6RecommendFragment.class, 25L),
    V6_LIVE(com.meldatra.tmyl.view6.fragment.V6BlinddateFragment.class, 26L),
    /**
     * V6_MOMENT and V6_MESSAGE load their classes from the view5 package, not view6, so moving
     * those fragments means editing these two lines.
     */
    V6_MOMENT(com.meldatra.tmyl.view5.fragment.V6MomentFragment.class, 27L),
    V6_MESSAGE(com.meldatra.tmyl.view5.fragment.V6MessageFragment.class, 28L),
    V6_MINE(com.meldatra.tmyl.view6.fragment.V6MineFragment.class, 29L),
    V7_LIVE(com.meldatra.tmyl.view7.fragment.V7BlinddateFragment.class, 30L),
    V7_MESSAGE(com.meldatra.tmyl.view7.fragment.V7MessageFragment.class, 31L),
    V7_MINE(com.meldatra.tmyl.view7.fragment.V7MineFragment.class, 32L),
    V8_RECOMMEND(com.meldatra.tmyl.view8.fragment.V8RecommendFragment.class, 33L),
    V8_LIVE(com.meldatra.tmyl.view8.fragment.V8BlinddateFragment.class, 34L),
    V8_MOMENT(com.meldatra.tmyl.view8.fragment.V8MomentFragment.class,35L),
    V8_MINE(com.meldatra.tmyl.view8.fragment.V8MineFragment.class,36L),
    V8_MESSAGE(com.meldatra.tmyl.view8.fragment.V8MessageFragment.class, 37L),
    /**
     * V2_LIVE is declared after the V8 group and takes the next id, 38, so ids follow declaration
     * order rather than the version number.
     */
    V2_LIVE(LiveFragment.class, 38L),
    V9_RECOMMEND(com.meldatra.tmyl.view9.fragment.V9RecommendFragment.class, 39L),
    V9_LIVE(com.meldatra.tmyl.view9.fragment.V9LiveFragment.class, 40L),
    V9_MINE(com.meldatra.tmyl.view9.fragment.V9MineFragment.class, 41L),
    V9_MESSAGE(com.meldatra.tmyl.view9.fragment.V9MessageFragment.class, 42L);



    /**
     * Raw Class with no type bound, so callers get a plain Class and must instantiate or cast it
     * themselves.
     */
    private Class cls;
    /**
     * Fixed tab id, unrelated to ordinal(): RECOMMEND_NEW has ordinal 0 but id 12.
     */
    private long id;

    MainTabFragment(Class cls, long id) {
        this.cls = cls;
        this.id = id;
    }

    public Class getCls() {
        return cls;
    }

    public long getId() {
        return id;
    }
}
