// Stand-in for the Google Mobile Ads request and its builder (nj.a).
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.ArrayList;
import java.util.List;

public class nj {

    final List<String> testDevices;

    nj(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a {
        private final List<String> testDevices = new ArrayList<>();

        // Adds a test device
        public a bf(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        // Builds the request
        public nj jE() {
            return new nj(testDevices);
        }
    }
}
