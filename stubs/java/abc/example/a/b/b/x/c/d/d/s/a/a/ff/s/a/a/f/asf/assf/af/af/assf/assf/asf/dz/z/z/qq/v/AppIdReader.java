// Stand-in for Google Play services' reader of an app id that its host app declares for the app.
// With no Google Play services app here, no app id is declared.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

public final class AppIdReader {

    public static String getAppId(Context context) {
        return null;
    }
}
