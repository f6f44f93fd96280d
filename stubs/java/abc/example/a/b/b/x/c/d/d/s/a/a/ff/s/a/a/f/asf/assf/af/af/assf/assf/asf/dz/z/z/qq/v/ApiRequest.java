// Stand-in for Google Play services' request for the connection results of several APIs.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.gms.common.ConnectionResult;

public interface ApiRequest {

    Iterable<ApiKey<?>> getApiKeys();

    void reportResult(ApiKey<?> key, ConnectionResult result);

    void cancel();
}
