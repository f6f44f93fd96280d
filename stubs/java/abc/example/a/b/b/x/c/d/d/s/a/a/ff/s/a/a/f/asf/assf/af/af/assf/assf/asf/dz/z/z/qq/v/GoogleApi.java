// Stand-in for Google Play services' GoogleApi: one API object of an app.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

public interface GoogleApi<O extends ApiOptions.Options> {

    ApiKey<O> getApiKey();

    ApiOptions<O> getApi();

    Context getApplicationContext();

    O getOptions();
}
