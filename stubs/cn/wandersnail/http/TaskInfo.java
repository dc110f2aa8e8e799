// Stand-in for wandersnail easyhttp's TaskInfo (library not served): a task's state, read as field c.
package cn.wandersnail.http;

public abstract class TaskInfo {
    /** Current state. */
    public volatile State c = State.IDLE;

    public enum State { IDLE, ONGOING, COMPLETED, CANCEL, ERROR }
}
