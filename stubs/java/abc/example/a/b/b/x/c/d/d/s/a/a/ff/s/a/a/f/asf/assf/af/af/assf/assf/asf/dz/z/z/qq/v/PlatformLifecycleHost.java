// Stand-in for Google Play services' LifecycleFragment: a headless retained framework Fragment in
// the activity that keeps callbacks by key and passes its start and stop to them.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class PlatformLifecycleHost extends Fragment implements LifecycleHost {
    private static final String TAG = "PlatformLifecycleHost";
    private final HostCallbacks callbacks = new HostCallbacks();

    public static PlatformLifecycleHost obtain(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        PlatformLifecycleHost host = (PlatformLifecycleHost) manager.findFragmentByTag(TAG);
        if (host == null) {
            host = new PlatformLifecycleHost();
            host.setRetainInstance(true);
            manager.beginTransaction().add(host, TAG).commitNowAllowingStateLoss();
        }
        return host;
    }

    @Override
    public void addFragment(String key, ActivityLifecycleCallback fragment) {
        callbacks.add(key, fragment);
    }

    @Override
    public <T extends ActivityLifecycleCallback> T findFragment(String key, Class<T> type) {
        return callbacks.find(key, type);
    }

    @Override
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Only start and stop reach the callbacks; the library's LifecycleFragment also passes on
     * create, resume, activity results, saved state and destroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        callbacks.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        callbacks.onStop();
    }
}
