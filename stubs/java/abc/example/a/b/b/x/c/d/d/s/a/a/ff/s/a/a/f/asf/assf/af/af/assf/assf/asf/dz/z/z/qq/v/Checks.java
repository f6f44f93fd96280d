// Stand-in for Google Play services' argument checks.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class Checks {

    public static void checkNotNull(Object reference, String message) {
        Preconditions.checkNotNull(reference, message);
    }
}
