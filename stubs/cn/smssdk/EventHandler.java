// Stand-in for Mob SMSSDK's EventHandler (not served): receives the SDK's events (on the SDK's thread).
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
