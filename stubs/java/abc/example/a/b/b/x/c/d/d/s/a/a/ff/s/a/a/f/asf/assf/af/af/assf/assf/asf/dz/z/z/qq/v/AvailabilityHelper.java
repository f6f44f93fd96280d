// Stand-in for Google Play services' availability checks and error notifications.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public interface AvailabilityHelper {

    int getAvailabilityCode(Context context);

    boolean isResolvableError(int errorCode);

    void showErrorNotification(Context context, ConnectionResult result, int instanceId);
}
