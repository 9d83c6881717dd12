/*
 * Two ranking-board kinds, INCOME and EXPEND, each with a display label.
 */
package com.meldatra.tmyl.bean.emums;

public enum  RangeType {

    INCOME("魅力榜"),
    EXPEND("豪气榜");

    String desc;

    RangeType(String desc) {
        this.desc = desc;
    }
}
