/*
 * Deferred result whose failed result is the failing Status itself. createFailedResult calls
 * passStatus, which returns its argument unchanged unless a subclass overrides it.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

public class StatusDeferredResult extends AbstractDeferredResult {
    @Deprecated
    public StatusDeferredResult(Looper looper) {
        super(looper);
    }

    protected Status passStatus(Status cancelled) {
        return cancelled;
    }

    @Override
    protected OperationResult createFailedResult(Status status) {
        return passStatus(status);
    }
}
