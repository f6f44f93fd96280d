// Stand-in for Google Play services' ResultTransform: maps a result to the next pending result.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.gms.common.api.Status;

public interface ResultTransformer<R extends OperationResult, S extends OperationResult> {

    DeferredResult<S> onSuccess(R result);

    Status onFailure(Status status);
}
