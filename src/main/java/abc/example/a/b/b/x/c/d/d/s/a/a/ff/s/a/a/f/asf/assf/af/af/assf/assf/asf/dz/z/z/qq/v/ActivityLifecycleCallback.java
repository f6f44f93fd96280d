/*
 * Base class for objects that follow an activity's lifecycle through a LifecycleHost. Each
 * lifecycle method is an empty main-thread hook, so a subclass overrides only the events it needs.
 * createHost picks the host kind from an ActivityHolder.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ActivityLifecycleCallback
{
    protected final LifecycleHost host;

    protected ActivityLifecycleCallback( LifecycleHost host )
    {
        this.host = host;
    }

    /**
     * Asks the host on every call instead of caching, so the result is whatever activity the host
     * holds at that moment.
     */
    public Activity getActivity()
    {
        return host.getLifecycleActivity();
    }


    @MainThread
    public void onCreate( Bundle savedInstanceState ) {}

    @MainThread
    public void onStart() {}


    @MainThread
    public void onStop() {}

    @MainThread
    public void onSaveInstanceState( Bundle outState ) {}

    @MainThread
    public void dump( String prefix, FileDescriptor fd, PrintWriter writer, String[] args ) {}

    @MainThread
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {}


    /**
     * Chooses the host kind from the holder: a SupportLifecycleHost when hasFragmentActivity() is true,
     * otherwise a PlatformLifecycleHost.
     */
    protected static LifecycleHost createHost( ActivityHolder holder )
    {
        return holder.hasFragmentActivity() ? SupportLifecycleHost.obtain( holder.getFragmentActivity() ) : PlatformLifecycleHost.obtain( holder.getActivity() );
    }
}
