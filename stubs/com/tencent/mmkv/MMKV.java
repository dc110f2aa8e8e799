// Stand-in for Tencent MMKV (native, not runnable on a JVM): key-value store, one Properties file per id under <filesDir>/mmkv, written on every change.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    /** enableAutoKeyExpire value: keys never expire. */
    public static final int ExpireNever = 0;

    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    /** Open instances keyed by root dir + id, so a new root dir (a new test run) opens fresh ones. */
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    /** key → "type:writeTimeMs:payload"; types s String, l long, i int, z boolean, b bytes (Base64). */
    private final Properties values = new Properties();
    private int expireSeconds = ExpireNever;

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the root dir to context.filesDir/mmkv and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String id) {
        synchronized (instances) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            String key = rootDir + File.separator + id;
            MMKV kv = instances.get(key);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, id + ".properties"));
                instances.put(key, kv);
            }
            return kv;
        }
    }

    /** mode is accepted for the callers' sake; one process here. */
    public static MMKV mmkvWithID(String id, int mode) {
        return mmkvWithID(id);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /** cryptKey is not applied: the stand-in stores plain text. */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    /** Keys written from now on expire after the given seconds (ExpireNever = 0: never). */
    public synchronized boolean enableAutoKeyExpire(int seconds) {
        expireSeconds = seconds;
        return true;
    }

    private synchronized boolean put(String key, char type, String payload) {
        long expiresAt = expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0;
        values.setProperty(key, type + ":" + expiresAt + ":" + payload);
        return save();
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    /** The payload of a live value, or null; an expired value is removed. */
    private synchronized String get(String key) {
        String v = values.getProperty(key);
        if (v == null) return null;
        int a = v.indexOf(':');
        int b = v.indexOf(':', a + 1);
        long expiresAt = Long.parseLong(v.substring(a + 1, b));
        if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            values.remove(key);
            save();
            return null;
        }
        return v.substring(b + 1);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, 's', value);
    }

    public boolean encode(String key, long value) {
        return put(key, 'l', Long.toString(value));
    }

    public boolean encode(String key, int value) {
        return put(key, 'i', Integer.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, 'z', Boolean.toString(value));
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, 'b', Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : (int) Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public byte[] decodeBytes(String key) {
        String v = get(key);
        try {
            return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public boolean containsKey(String key) {
        return get(key) != null;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) save();
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
