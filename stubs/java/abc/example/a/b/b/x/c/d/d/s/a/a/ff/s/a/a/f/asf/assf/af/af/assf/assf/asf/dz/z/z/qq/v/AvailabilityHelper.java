// Stand-in for Google Play services' availability checks and error notifications. No Google Play
// services app is on this machine: it is always missing, nothing resolves that, and no
// notification is shown.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class AvailabilityHelper {

    public int getAvailabilityCode(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public boolean isResolvableError(int errorCode) {
        return false;
    }

    public void showErrorNotification(Context context, ConnectionResult result, int instanceId) {
    }
}
