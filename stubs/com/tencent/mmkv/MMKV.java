// Stand-in for Tencent MMKV (needs libmmkv.so, not runnable on a JVM). PLACEHOLDER written by helper D so that
// org.nordaren.easyads compiles: in-memory, only the members easyads uses. The shared stand-in replaces it.
package com.tencent.mmkv;

import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final MMKV DEFAULT = new MMKV();

    private final ConcurrentHashMap<String, String> strings = new ConcurrentHashMap<>();

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return DEFAULT;
    }

    public String decodeString(String key) {
        return strings.get(key);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            strings.remove(key);
        } else {
            strings.put(key, value);
        }
        return true;
    }
}
