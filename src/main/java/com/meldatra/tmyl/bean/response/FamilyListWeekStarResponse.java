/*
 * One page of FamilyRankWeekStar rows; list and last come from PagerResponse.
 */
package com.meldatra.tmyl.bean.response;

public class FamilyListWeekStarResponse extends PagerResponse<FamilyRankWeekStar> {
}
