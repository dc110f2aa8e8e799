// Stand-in for wandersnail easyhttp's Configuration (library not served): per-request settings.
package cn.wandersnail.http;

import java.util.HashMap;

public class b {
    /** Deliver callbacks on the main looper (true) or on the HTTP thread (false). */
    public boolean g = true;
    /** Call timeout in seconds for the whole call; 0 or less = none. */
    public int b = 0;
    /** Headers added to the request. */
    public HashMap<String, String> c = new HashMap<>();
}
