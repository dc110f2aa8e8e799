// Stand-in for wandersnail commons' AppHolder (library not served): holds the Application and tracks its live activities.
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private Application application;
    /** Created activities in start order; the last one is on top. */
    private final List<Activity> activities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { synchronized (activities) { activities.remove(a); activities.add(a); } }
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) { synchronized (activities) { activities.remove(a); activities.add(a); } }
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) { synchronized (activities) { activities.remove(a); } }
    };

    protected AppHolder() {}

    /** The instance. */
    public static AppHolder getInstance() {
        return INSTANCE;
    }

    /** Initialises with the application and starts tracking its activities (again for a new application). */
    public static void initialize(Application app) {
        synchronized (INSTANCE) {
            if (INSTANCE.application == app) return;
            if (INSTANCE.application != null) INSTANCE.application.unregisterActivityLifecycleCallbacks(INSTANCE.tracker);
            synchronized (INSTANCE.activities) { INSTANCE.activities.clear(); }
            INSTANCE.application = app;
            app.registerActivityLifecycleCallbacks(INSTANCE.tracker);
        }
    }

    /** The application context. */
    public Context getContext() {
        return application;
    }

    /** The topmost live activity of that class name, or null. */
    public Activity getActivity(String className) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (a.getClass().getName().equals(className) && !a.isFinishing()) return a;
            }
        }
        return null;
    }

    /** The top (most recently created or resumed) live activity, or null. */
    public Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (!a.isFinishing()) return a;
            }
        }
        return null;
    }

    /** Finishes every live activity of that class name. */
    public void finish(String className) {
        for (Activity a : snapshot()) {
            if (a.getClass().getName().equals(className) && !a.isFinishing()) a.finish();
        }
    }

    /** Finishes every live activity except those of that class name. */
    public void finishAllWithout(String className) {
        for (Activity a : snapshot()) {
            if (!a.getClass().getName().equals(className) && !a.isFinishing()) a.finish();
        }
    }

    private List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }
}
