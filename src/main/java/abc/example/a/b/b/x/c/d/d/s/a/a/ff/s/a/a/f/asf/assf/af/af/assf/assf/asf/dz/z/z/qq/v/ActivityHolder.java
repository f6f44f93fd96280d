/*
 * Wraps an activity so callers can test whether it is a FragmentActivity and get it as either
 * type; getFragmentActivity throws ClassCastException unless hasFragmentActivity returns true.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class ActivityHolder {
    private Object hostActivity;

    public ActivityHolder(Activity activity) {
        this.hostActivity = activity;
    }

    public boolean hasFragmentActivity() {
        return this.hostActivity instanceof FragmentActivity;
    }

    public Activity getActivity() {
        return (Activity) this.hostActivity;
    }

    public FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.hostActivity;
    }
}
