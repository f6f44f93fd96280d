// Part of the lifecycle-host stand-ins: the callbacks a host keeps by key, and their start and stop.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.HashMap;
import java.util.Map;

final class HostCallbacks {
    private final Map<String, ActivityLifecycleCallback> callbacks = new HashMap<>();

    void add(String key, ActivityLifecycleCallback callback) {
        callbacks.put(key, callback);
    }

    <T extends ActivityLifecycleCallback> T find(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    void onStart() {
        for (ActivityLifecycleCallback callback : callbacks.values()) {
            callback.onStart();
        }
    }

    void onStop() {
        for (ActivityLifecycleCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }
}
