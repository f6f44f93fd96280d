// Stand-in for Google Play services' R: the library's resources merge into the app's package, and
// its callers read only the package of this id, so any string of the app stands in for it.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.app.tele2wep652ch88m5.R;

public final class ResourceIds {

    public static final class string {
        public static final int common_google_play_services_unknown_issue = R.string.app_name;
    }
}
