// Stand-in for Google Play services' API method implementations.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.DeadObjectException;

public interface ApiMethod {

    interface MethodImpl<R extends OperationResult, A extends ApiOptions.AnyClient> {
        void run(A client) throws DeadObjectException;
    }
}
