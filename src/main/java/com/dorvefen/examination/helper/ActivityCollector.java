package com.dorvefen.examination.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, so that all of them can be closed at once.
 */
public class ActivityCollector {
    /**
     * Static, so an activity stays in this list until removeActivity or finishAll, even after it
     * is gone from the screen.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // a copy, since a finishing activity may leave the list while this loop runs
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards, so the list also drops activities that were already finishing and
        // never removed themselves.
        activities.clear();
    }
}
