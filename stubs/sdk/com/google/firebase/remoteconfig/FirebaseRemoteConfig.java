/*
 * Stand-in, not the Firebase SDK: Remote Config. In-app defaults until fetchAndActivate() has
 * fetched the values that stubs/server holds (GET /__firebase/remoteconfig); then those values win.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubBackend;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> en : values.entrySet()) {
            defaults.put(en.getKey(), String.valueOf(en.getValue()));
        }
    }

    /** Completes with true when fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        StubBackend.background(() -> {
            try {
                Map<String, String> fetched = new HashMap<>();
                JsonElement reply = StubBackend.call("GET", "__firebase/remoteconfig", null);
                for (Map.Entry<String, JsonElement> en : reply.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    fetched.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                boolean changed = !fetched.equals(active);
                active = fetched;
                source.setResult(changed);
            } catch (IOException | RuntimeException e) {
                source.setException(new Exception("Remote Config fetch failed: " + e.getMessage(), e));
            }
        });
        return source.getTask();
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        return v != null && TRUE.matcher(v).matches();
    }

    public long getLong(String key) {
        String v = value(key);
        try {
            return v == null ? 0L : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }
}
