// Stand-in for Google Play services' ApiKey: identifies an API and its options.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ApiKey<O extends ApiOptions.Options> {

    String getApiName();

    Object getClientKey();
}
