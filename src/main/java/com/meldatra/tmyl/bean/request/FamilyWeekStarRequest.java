/*
 * Request for one page of the family week-star list; it passes the page number to
 * PagerRequest.setPage.
 */
package com.meldatra.tmyl.bean.request;

import com.meldatra.tmyl.bean.emums.WeekStar;

public class FamilyWeekStarRequest extends PagerRequest {
    private WeekStar weekStar;

    public FamilyWeekStarRequest(WeekStar weekStar, int page) {
        this.weekStar = weekStar;
        setPage(page);
    }
}
