/*
 * The two int ranks default to 0 when the data does not set them.
 */
package com.meldatra.tmyl.bean.response;

/** A room's place in the week and day rankings. */
public class RoomRankingResponse {
    private int weekRanking;
    private int dayRanking;

    public int getWeekRanking() {
        return weekRanking;
    }

    public int getDayRanking() {
        return dayRanking;
    }
}
