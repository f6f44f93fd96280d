// Stand-in for Google Play services' per-instance record of a client. It tracks no pending
// results, so it is never busy and reports release as soon as it is asked to.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class InstanceHolder {
    public interface ReleaseCallback {
        void onReleased();
    }

    public InstanceHolder(Object clientKey, ApiOptions.Client client) {
    }

    public boolean isBusy() {
        return false;
    }

    public void setReleaseCallback(ReleaseCallback callback) {
        callback.onReleased();
    }

    public void release() {
    }
}
