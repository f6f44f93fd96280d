// Stand-in for Google Play services' GoogleApiClient: its connection listeners and the calls that
// track transformed results.
package com.google.android.gms.common.api;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransformedResultImpl;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    // Starts tracking a transformed result
    public abstract void addTransformedResult(TransformedResultImpl<?> result);

    // Stops tracking a transformed result
    public abstract void removeTransformedResult(TransformedResultImpl<?> result);
}
