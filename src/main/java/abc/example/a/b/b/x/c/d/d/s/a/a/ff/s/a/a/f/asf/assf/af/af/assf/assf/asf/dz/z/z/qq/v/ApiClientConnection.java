/*
 * Declares a client connection contract. connect, disconnect and isConnected manage the link,
 * execute and executeRaw take API method implementations, and ClientCallbacks reports how the
 * connection fared.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * execute and executeRaw return the method implementation they receive, typed by the client A it
 * runs against.
 */
public interface ApiClientConnection {

    public interface ClientCallbacks {
        void onConnectionFailed(ConnectionResult connectionResult);

        void onConnectionSuspended(int cause, boolean flag);

        void onConnected(Bundle connectionHint);
    }

    void clearPending();

    void connect();

    <A extends ApiOptions.AnyClient, R extends ApiResult, T extends ApiMethod.MethodImpl<R, A>> T execute(@NonNull T t);

    void disconnect();

    <A extends ApiOptions.AnyClient, T extends ApiMethod.MethodImpl<? extends ApiResult, A>> T executeRaw(@NonNull T t);

    /**
     * Takes the same prefix, descriptor, writer and arguments as Android's dump methods, so an
     * owner's dump can forward to it.
     */
    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    boolean isConnected();

}
