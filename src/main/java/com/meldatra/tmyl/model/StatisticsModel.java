/*
 * A singleton that writes each event id to the Android log at info level under the tag
 * "Statistics"; nothing else is recorded.
 */
package com.meldatra.tmyl.model;

import android.util.Log;

/** Usage events. No analytics service in this build: events are logged. */
public class StatisticsModel {
    private static final StatisticsModel INSTANCE = new StatisticsModel();

    public static StatisticsModel getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId) {
        Log.i("Statistics", eventId);
    }
}
