// Stand-in for Google Play services' PendingResult.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Unlike PendingResult, declares no await, cancel or isCanceled.
 */
public abstract class DeferredResult<R extends OperationResult> {

    public abstract void addStatusListener(StatusListener listener);

    public abstract void setCallback(ResultListener<? super R> callback);

    public abstract Integer getRequestId();

    public interface StatusListener {
    }
}
