/*
 * Holds a list of WishGift items, each with a name, a received count and a target.
 */
package com.meldatra.tmyl.bean.response;

import java.util.ArrayList;
import java.util.List;

/** A user's wish gifts and how many of each were received so far. */
public class WishGiftResponse {
    /**
     * Starts as an empty list, so getList on a new instance returns an empty list rather than
     * null.
     */
    private List<WishGift> list = new ArrayList<>();

    public List<WishGift> getList() {
        return list;
    }

    public static class WishGift {
        private String name;
        private int count;
        /**
         * Set against count, this gives progress; for example, count 3 and target 10 reads as 3 of
         * 10.
         */
        private int target;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getTarget() {
            return target;
        }
    }
}
