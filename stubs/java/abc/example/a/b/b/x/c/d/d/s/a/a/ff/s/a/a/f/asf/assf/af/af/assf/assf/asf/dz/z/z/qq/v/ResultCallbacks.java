// Stand-in for Google Play services' handler of connection failures of registered APIs.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.gms.common.ConnectionResult;

public interface ResultCallbacks {

    void handleFailure(ConnectionResult result, int instanceId);
}
