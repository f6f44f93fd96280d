package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerHolders {

    /**
     * Backed by a WeakHashMap, so a holder that is no longer referenced anywhere else drops out of
     * the set by itself.
     */
    private final Set<ListenerHolder<?>> trackedListeners =
            Collections.newSetFromMap( new WeakHashMap<ListenerHolder<?>, Boolean>() );

    /**
     * Releases all listeners being tracked by this {@code ListenerHolders} collection, breaking any
     * references they have.
     */
    public void release() {
        // Each holder is cleared before the set is emptied, so its listener is dropped even if the
        // holder stays reachable elsewhere.
        for ( ListenerHolder<?> holder : trackedListeners ) {
            holder.clear();
        }
        trackedListeners.clear();
    }

}
