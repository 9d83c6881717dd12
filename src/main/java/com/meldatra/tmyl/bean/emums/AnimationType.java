/*
 * Names each animation the app plays, with a display label, a .svga asset file name and a loop
 * count, which is 1 for every constant.
 */
package com.meldatra.tmyl.bean.emums;

public enum AnimationType {

    COUNTDOWN("倒计时","countdown.svga",1),
    WITNESS_FRIENDSHIP("见证关系","aution.svga",1),
    ROMANTIC_CASTLE("浪漫城堡","romantic_castle.svga",1),
    FERRIS_WHEEL("摩天轮","ferris_wheel.svga",1),
    SPACE_TRAVEL("遨游太空","space_travel.svga",1),
    MATCH_SUCCESS("心动牵手匹配成功","match_success.svga",1);

    String desc;
    String fileName;
    int  loopCount;

    AnimationType(String desc, String fileName, int loopCount) {
        this.desc = desc;
        this.fileName = fileName;
        this.loopCount = loopCount;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the bare asset name as given, e.g. countdown.svga for COUNTDOWN.
     */
    public String getFileName() {
        return fileName;
    }

    public int getLoopCount() {
        return loopCount;
    }
}
