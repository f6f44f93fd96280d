// Stand-in for Google Play services' adapter that runs a simple client as a Client. Without a
// Google Play services app on this machine, every connection attempt fails as "service missing".
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

public class ClientApi<T extends ApiOptions.AnyClient> implements ApiOptions.Client {
    private final T simpleClient;

    public ClientApi(Context context, Looper looper, int clientType, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener, ClientContext clientContext, T simpleClient) {
        this.simpleClient = simpleClient;
    }

    public T getSimpleClient() {
        return simpleClient;
    }

    @Override
    public void connect(ServiceClient.ConnectionListener listener) {
        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    // Only asked for once connected, which never happens here
    @Override
    public void getRemoteService(Object accountAccessor, Set<String> scopes) {
    }
}
