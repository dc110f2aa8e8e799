// Stand-in for wandersnail commons' AppHolder under its plain name (library not served): delegates to a_2, the one real holder.
package cn.wandersnail.commons.base;

public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {}

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    /** Finishes every live activity of that class name (a_2.d). */
    public void finish(String className) {
        a_2.h().d(className);
    }
}
