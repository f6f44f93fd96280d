// Stand-in for Google Play services' Result under ApiClientConnection's name: the same as OperationResult.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface ApiResult extends OperationResult {
}
