// Stand-in for Google Play services' BasePendingResult.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

public abstract class AbstractDeferredResult {
    // True on a thread while it runs a transform
    static final ThreadLocal<Boolean> transformRunning = new ThreadLocal<>();

    protected AbstractDeferredResult(Looper looper) {
    }

    protected abstract OperationResult createFailedResult(Status status);
}
