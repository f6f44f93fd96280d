/*
 * Supplies one value as a plain Object through getValue(), so callers must cast it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ValueProvider {

    Object getValue();
}
