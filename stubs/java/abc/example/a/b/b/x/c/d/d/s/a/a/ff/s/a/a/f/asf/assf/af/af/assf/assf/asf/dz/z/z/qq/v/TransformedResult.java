// Stand-in for Google Play services' TransformedResult: the result of a chained transform.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public abstract class TransformedResult<R extends OperationResult> {
}
