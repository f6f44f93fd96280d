// Stand-in for Google Play services' queued API call: its type, its instance and its run.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.DeadObjectException;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    // 3 registers a listener, 4 unregisters one, 1 is never cancelled on release
    public int type;
    public int instanceId;

    public abstract void attachInstances(SparseArray<InstanceHolder> instanceHolders);

    public abstract void execute(ApiOptions.AnyClient client) throws DeadObjectException;

    public abstract void fail(Status status);

    public abstract boolean cancel();

    public abstract static class MethodCall extends ApiCall {
        public ApiMethod.MethodImpl<?, ?> apiMethod;
    }
}
