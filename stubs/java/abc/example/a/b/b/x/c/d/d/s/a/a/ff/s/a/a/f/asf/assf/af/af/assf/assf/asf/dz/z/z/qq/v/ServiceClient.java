// Stand-in for Google Play services' base service client: the listener of its connection attempt.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.gms.common.ConnectionResult;

public interface ServiceClient {

    interface ConnectionListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
