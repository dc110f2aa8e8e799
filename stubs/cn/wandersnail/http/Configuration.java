// Stand-in for wandersnail easyhttp's Configuration (library not served): per-request settings.
package cn.wandersnail.http;

import java.util.HashMap;

public class Configuration {
    /** Deliver callbacks on the main looper (true) or on the HTTP thread (false). */
    public boolean callbackOnUiThread = true;
    /** Call timeout in seconds for the whole call; 0 or less = none. */
    public int callTimeout = 0;
    /** Headers added to the request. */
    public HashMap<String, String> headers = new HashMap<>();
}
