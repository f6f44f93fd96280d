// Stand-in for Google Play services' ResultCallbacks: one call for success, one for failure.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.google.android.gms.common.api.Status;

public interface OutcomeCallbacks<R extends OperationResult> {

    void onSuccess(R result);

    void onFailure(Status status);
}
