// Stand-in for wandersnail easyhttp's TaskInfo (library not served): a task's state.
package cn.wandersnail.http;

public abstract class TaskInfo {
    /** Current state. */
    public volatile State state = State.IDLE;

    public enum State { IDLE, ONGOING, COMPLETED, CANCEL, ERROR }
}
