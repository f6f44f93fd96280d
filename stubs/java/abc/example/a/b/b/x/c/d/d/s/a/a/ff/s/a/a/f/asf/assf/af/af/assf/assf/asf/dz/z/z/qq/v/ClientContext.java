// Stand-in for Google Play services' ClientSettings: what a client knows of the app using it.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

public final class ClientContext {
    private final String packageName;

    private ClientContext(String packageName) {
        this.packageName = packageName;
    }

    public static ClientContext fromContext(Context context) {
        return new ClientContext(context.getPackageName());
    }
}
