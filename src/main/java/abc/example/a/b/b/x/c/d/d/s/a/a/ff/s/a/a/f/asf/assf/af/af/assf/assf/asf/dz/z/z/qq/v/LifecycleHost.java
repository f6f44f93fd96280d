/*
 * Gives access to the activity behind lifecycle callbacks. Callbacks are registered and found by
 * string key, and activity results are started through the host.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * activity 的引用
 */
public interface LifecycleHost {
    void addFragment( String key, @NonNull ActivityLifecycleCallback fragment );

    <T extends ActivityLifecycleCallback> T findFragment( String key, Class<T> type );

    void startActivityForResult( Intent intent, int requestCode );

    Activity getLifecycleActivity();
}
