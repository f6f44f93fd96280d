/*
 * Single-method callback that is invoked with no arguments through onReady().
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ReadyCallback {
    void onReady();
}
