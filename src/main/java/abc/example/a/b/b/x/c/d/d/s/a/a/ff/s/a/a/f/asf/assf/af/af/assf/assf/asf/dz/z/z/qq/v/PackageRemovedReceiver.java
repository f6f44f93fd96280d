/*
 * Listens for package broadcasts. When the intent's package data names com.google.android.gms, it
 * calls the listener and unregisters itself from the context given by setContext.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    private final PackageRemovedListener listener;
    protected Context mContext;

    public static abstract class PackageRemovedListener {
        public abstract void onPackageRemoved();
    }

    public PackageRemovedReceiver(PackageRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Package intents carry a package URI whose scheme-specific part is the package name; an
        // intent without a URI never matches.
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            this.listener.onPackageRemoved();
            unregister();
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized, and it clears the context, so repeated calls unregister at most once.
     */
    public synchronized void unregister() {
        if (this.mContext != null) {
            this.mContext.unregisterReceiver(this);
        }
        this.mContext = null;
    }
}
