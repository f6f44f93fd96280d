// Stand-in for Google Play services' Api: how an API builds the client it runs against.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

public interface ApiOptions<O extends ApiOptions.Options> {

    boolean isSimpleClient();

    SimpleClientBuilder<?, O> getSimpleClientBuilder();

    ClientBuilder<O> getClientBuilder();

    interface Options {
    }

    interface AnyClient {
    }

    interface Client extends AnyClient {
        void connect(ServiceClient.ConnectionListener listener);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        boolean requiresGooglePlayServices();

        void getRemoteService(Object accountAccessor, Set<String> scopes);
    }

    interface SimpleClientBuilder<T extends AnyClient, O extends Options> {
        int getClientType();

        T buildSimpleClient(O options);
    }

    interface ClientBuilder<O extends Options> {
        Client buildClient(Context context, Looper looper, ClientContext clientContext, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
