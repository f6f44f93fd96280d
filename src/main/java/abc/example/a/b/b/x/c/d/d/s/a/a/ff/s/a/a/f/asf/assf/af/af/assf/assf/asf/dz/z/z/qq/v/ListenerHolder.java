/*
 * Holds one listener in a volatile field, and clear() drops that reference.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public final class ListenerHolder<L> {
    private volatile L mListener;

    public void clear() {
        mListener = null;
    }


}
