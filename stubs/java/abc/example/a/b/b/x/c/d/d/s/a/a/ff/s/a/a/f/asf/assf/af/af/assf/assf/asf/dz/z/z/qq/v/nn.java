// Stand-in for the Google Mobile Ads interstitial: no ad ever loads, so none is shown.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

public class nn {

    public nn(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(nh listener) {
    }

    // Loads an ad for the request: no ad is served here
    public void a(nj request) {
    }

    public void show() {
    }
}
