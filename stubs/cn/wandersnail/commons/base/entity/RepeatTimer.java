// Stand-in for wandersnail commons' RepeatTimer (library not served): the same repeating timer as AbstractTimer under its plain name.
package cn.wandersnail.commons.base.entity;

public abstract class RepeatTimer extends AbstractTimer {
    /** @param onMainThread true: onTick runs on the main looper. */
    public RepeatTimer(boolean onMainThread) {
        super(onMainThread);
    }
}
