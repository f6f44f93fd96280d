// Stand-in for Google Play services' listener (un)registration method: its value is the listener.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ListenerApiMethod extends ValueProvider {
}
