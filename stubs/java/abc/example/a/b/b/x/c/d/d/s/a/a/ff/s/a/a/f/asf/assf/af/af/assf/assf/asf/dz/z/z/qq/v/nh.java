// Stand-in for the Google Mobile Ads listener: every event does nothing unless overridden.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public abstract class nh {

    // Ad loaded
    public void aH() {
    }

    // Ad failed to load, with its error code
    public void h(int error) {
    }

    public void aI() {
    }

    public void aJ() {
    }

    public void aK() {
    }
}
