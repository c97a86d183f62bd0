package com.lorderel.shimao;

import android.app.Activity;

import com.lorderel.shimao.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The report screens that are open, so that opening one from the menu can close the others. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every open screen but Home and those of the class that is being opened. */
    public void finishOtherHomeActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            } else if (!(activity instanceof HomeActivity) && !cls.isInstance(activity)) {
                activity.finish();
                it.remove();
            }
        }
    }
}
