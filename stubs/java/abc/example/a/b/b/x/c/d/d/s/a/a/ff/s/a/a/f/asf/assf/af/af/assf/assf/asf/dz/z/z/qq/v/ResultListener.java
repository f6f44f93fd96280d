// Stand-in for Google Play services' ResultCallback.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ResultListener<R extends OperationResult> {

    void onResult(R result);
}
