/*
 * Picks the week for FamilyWeekStarRequest: THIS_WEEK or LAST_WEEK.
 */
package com.meldatra.tmyl.bean.emums;

public enum WeekStar {
    THIS_WEEK, LAST_WEEK
}
