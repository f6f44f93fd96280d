/*
 * Runs every connection and call for shared API clients on one background handler thread. The
 * public schedule methods post numbered messages, and handleMessage dispatches them to
 * ClientHolder objects. Each ApiKey gets one ClientHolder, which serves every instance id
 * registered for that key. The holder queues calls until its client connects, replays listener
 * registrations after reconnects and disconnects after an idle delay. A phantom reference for each
 * registered API object lets a CleanupThread notice collected objects and post message 2, so their
 * instances are released once no calls remain queued.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The manager is its own Handler callback, so all message handling below runs on the looper given
 * to the constructor.
 */
public class GoogleApiManager implements android.os.Handler.Callback {
    /**
     * Guards instance, statusCallbacks and pendingKeys; ClientHolder also takes it when reading or
     * changing pendingKeys.
     */
    private static final Object LOCK = new Object();
    private static GoogleApiManager instance;
    /**
     * Starts at zero, which lets connect skip the availability check. Any other value, including
     * the -1 set after failures and suspensions, makes connect query availabilityHelper again.
     */
    private int availabilityCode;
    private AvailabilityHelper availabilityHelper;
    /**
     * Maps each registered instance id to the ClientHolder serving it; several ids can share one
     * holder.
     */
    private SparseArray<ClientHolder<?>> clientHolders;
    /**
     * Owns one ClientHolder per ApiKey. An entry is removed only when its last instance is fully
     * released with no calls queued.
     */
    private Map<ApiKey<?>, ClientHolder<?>> clientHoldersByKey;
    private CleanupThread cleanupThread;
    private ReferenceQueue<GoogleApi<?>> cleanupQueue;
    /**
     * Holds each phantom reference strongly, because a phantom reference that is itself collected
     * is never enqueued; removing an entry also cancels its cleanup. The handler and cleanup
     * threads both change it, each while holding it as the lock.
     */
    private SparseArray<CleanupRef> cleanupRefs;
    private Context mContext;
    private Handler mHandler;
    /**
     * Keys whose connection failures go to statusCallbacks instead of the resolution path; read
     * and changed only under LOCK.
     */
    private Set<ApiKey<?>> pendingKeys;
    private long releaseDelay;
    private long resumeTimeout;
    private long retryDelay;
    private ResultCallbacks statusCallbacks;

    /**
     * The handler is bound to the given looper with this object as callback, so every message
     * lands in handleMessage on that looper's thread.
     */
    private GoogleApiManager(Context context, Looper looper, AvailabilityHelper availabilityHelper) {
        this.mContext = context;
        this.mHandler = new Handler(looper, this);
        this.availabilityHelper = availabilityHelper;
        this.clientHolders = new SparseArray<>();
        this.clientHoldersByKey = new HashMap<>();
        this.cleanupQueue = new ReferenceQueue<>();
        this.cleanupRefs = new SparseArray<>();
        this.pendingKeys = new HashSet<>();
        // Delays in milliseconds. releaseDelay is the idle time before disconnecting.
        // resumeTimeout is how long a suspended client may try to reconnect before its calls fail.
        // retryDelay is the wait before a reconnect attempt.
        this.releaseDelay = 10000;
        this.resumeTimeout = 120000;
        this.retryDelay = 5000;
    }

    /**
     * Waits on the reference queue for phantom references of collected API objects and turns each
     * one into a cleanup message for the handler thread.
     */
    static final class CleanupThread extends Thread {
        // Set from creation, so registerClient starts no second thread before run() begins
        private final AtomicBoolean running = new AtomicBoolean(true);
        private final ReferenceQueue<GoogleApi<?>> cleanupQueue;
        private final SparseArray<CleanupRef> cleanupRefs;

        public CleanupThread(ReferenceQueue<GoogleApi<?>> queue, SparseArray<CleanupRef> refs) {
            super("GoogleApiCleanup");
            this.cleanupQueue = queue;
            this.cleanupRefs = refs;
        }

        // Releases instances whose API objects have been garbage collected
        @Override
        public void run() {
            this.running.set(true);
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            try {
                while (this.running.get()) {
                    // remove() blocks until the collector enqueues a reference; an interrupt ends
                    // the loop through the catch below.
                    CleanupRef ref = (CleanupRef) this.cleanupQueue.remove();
                    synchronized (this.cleanupRefs) {
                        // Drops the strong hold now that the reference has been enqueued, under
                        // the same lock that registerClient and releaseInstance use.
                        this.cleanupRefs.remove(ref.instanceId);
                    }
                    ref.sendCleanupMessage();
                }
            } catch (InterruptedException e) {
                return;
            } finally {
                // Clearing the flag on any exit lets the next registerClient start a fresh thread.
                this.running.set(false);
            }
        }
    }

    /**
     * Keeps the instance id itself, because a phantom reference never returns its referent.
     */
    final class CleanupRef extends PhantomReference<GoogleApi<?>> {
        private final int instanceId;

        public CleanupRef(GoogleApi api, int instanceId, ReferenceQueue<GoogleApi<?>> queue) {
            super(api, queue);
            this.instanceId = instanceId;
        }

        public void sendCleanupMessage() {
            // Posts message 2 with the id in arg1, which handleMessage routes to cleanupLeak.
            mHandler.sendMessage(mHandler.obtainMessage(2, this.instanceId, 2));
        }
    }

    /**
     * Receives the outcome of the client.connect call started from ClientHolder.connect.
     */
    class ConnectionFailureListener implements ServiceClient.ConnectionListener {
        private final ApiOptions.Client client;
        private final ApiKey<?> key;

        public ConnectionFailureListener(ApiOptions.Client client, ApiKey<?> key) {
            this.client = client;
            this.key = key;
        }

        @Override
        @WorkerThread
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // A success result calls getRemoteService with a null first argument and an empty set;
            // any other result goes to the ClientHolder for this key.
            if (connectionResult.isSuccess()) {
                this.client.getRemoteService(null, Collections.emptySet());
            } else {
                clientHoldersByKey.get(this.key).onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Owns one client for an ApiKey and the state around it. That state covers calls waiting for a
     * connection, listener registrations per instance id to replay after reconnects, requests
     * waiting for a connection outcome and the last failure.
     */
    class ClientHolder<O extends ApiOptions.Options> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        private final ApiOptions.Client client;
        private final ApiOptions.AnyClient clientApi;
        private final Queue<ApiCall> pendingCalls = new LinkedList<>();
        private final SparseArray<InstanceHolder> instanceHolders = new SparseArray<>();
        private final Set<ApiRequest> pendingRequests = new HashSet<>();
        /**
         * Listener registrations, keyed first by instance id and then by the value from
         * ListenerApiMethod.getValue.
         */
        private final SparseArray<Map<Object, ApiMethod.MethodImpl>> listenerMaps = new SparseArray<>();
        /**
         * Set when a connection fails while no calls are queued; enqueueCall and
         * processClientRequest reuse it until clearResult runs.
         */
        private ConnectionResult lastConnectionResult = null;
        private final ApiKey<O> key;
        /**
         * True while a reconnect retry (message 8) and the give-up timeout (message 9) may be
         * pending for this key.
         */
        private boolean pendingResume;

        @WorkerThread
        public ClientHolder(GoogleApi<O> api) {
            this.client = createClient(api);
            // Calls run against the simple client inside a ClientApi wrapper, while connecting and
            // disconnecting stay on the wrapper.
            if (this.client instanceof ClientApi) {
                this.clientApi = ((ClientApi) this.client).getSimpleClient();
            } else {
                this.clientApi = this.client;
            }
            this.key = api.getApiKey();
        }

        @WorkerThread
        private void failResume() {
            if (this.pendingResume) {
                cancelResume();
                failPendingCalls(availabilityHelper.getAvailabilityCode(mContext) == 18 ? new Status(8, "Connection timed out while waiting for Google Play services update to complete.") : new Status(8, "API failed to connect while resuming due to an unknown error."));
                this.client.disconnect();
            }
        }

        @WorkerThread
        private void cancelResume() {
            if (this.pendingResume) {
                mHandler.removeMessages(9, this.key);
                mHandler.removeMessages(8, this.key);
                this.pendingResume = false;
            }
        }

        /**
         * Removing the earlier message first keeps one idle check pending per key, so each call
         * pushes the disconnect back by releaseDelay, 10 seconds by default.
         */
        private void scheduleIdleCheck() {
            mHandler.removeMessages(10, this.key);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(10, this.key), releaseDelay);
        }

        /**
         * Disconnects only when the client is connected, no listener map exists and no instance
         * reports isBusy. A busy instance postpones the check by another releaseDelay.
         */
        private void disconnectIfIdle() {
            if (this.client.isConnected() && this.listenerMaps.size() == 0) {
                for (int i = 0; i < this.instanceHolders.size(); i++) {
                    if (this.instanceHolders.get(this.instanceHolders.keyAt(i)).isBusy()) {
                        scheduleIdleCheck();
                        return;
                    }
                }
                this.client.disconnect();
            }
        }

        @WorkerThread
        private ApiOptions.Client createClient(GoogleApi api) {
            ApiOptions options = api.getApi();
            ApiOptions.Client client;
            if (options.isSimpleClient()) {
                ApiOptions.SimpleClientBuilder builder = options.getSimpleClientBuilder();
                client = new ClientApi<>(api.getApplicationContext(), mHandler.getLooper(), builder.getClientType(), this, this, ClientContext.fromContext(api.getApplicationContext()), builder.buildSimpleClient(api.getOptions()));
            } else {
                client = api.getApi().getClientBuilder().buildClient(api.getApplicationContext(), mHandler.getLooper(), ClientContext.fromContext(api.getApplicationContext()), api.getOptions(), this, this);
            }
            return client;
        }

        @WorkerThread
        private void executeCall(ApiCall call) {
            call.attachInstances(this.instanceHolders);
            Map listenerMap;
            if (call.type == 3) {
                try {
                    listenerMap = this.listenerMaps.get(call.instanceId);
                    if (listenerMap == null) {
                        listenerMap = new ArrayMap<>(1);
                        this.listenerMaps.put(call.instanceId, listenerMap);
                    }
                    ApiMethod.MethodImpl instanceMethod = ((ApiCall.MethodCall) call).apiMethod;
                    listenerMap.put(((ListenerApiMethod) instanceMethod).getValue(), instanceMethod);
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Listener registration methods must implement ListenerApiMethod");
                }
            } else if (call.type == 4) {
                try {
                    listenerMap = this.listenerMaps.get(call.instanceId);
                    ListenerApiMethod unregisterMethod = (ListenerApiMethod) ((ApiCall.MethodCall) call).apiMethod;
                    if (listenerMap != null) {
                        listenerMap.remove(unregisterMethod.getValue());
                    } else {
                        Log.w("GoogleApiManager", "Received call to unregister a listener without a matching registration call.");
                    }
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Listener unregistration methods must implement ListenerApiMethod");
                }
            }
            try {
                call.execute(this.clientApi);
            } catch (DeadObjectException e) {
                this.client.disconnect();
                onConnectionSuspended(1);
            }
        }

        @WorkerThread
        private void connect() {
            if (!this.client.isConnected() && !this.client.isConnecting()) {
                if (this.client.requiresGooglePlayServices() && availabilityCode != 0) {
                    availabilityCode = availabilityHelper.getAvailabilityCode(mContext);
                    if (availabilityCode != 0) {
                        onConnectionFailed(new ConnectionResult(availabilityCode, null));
                        return;
                    }
                }
                this.client.connect(new ConnectionFailureListener(this.client, this.key));
            }
        }

        @WorkerThread
        private void failPendingCalls(Status status) {
            for (ApiCall call : this.pendingCalls) {
                call.fail(status);
            }
            this.pendingCalls.clear();
        }

        @WorkerThread
        private void failPendingRequests(ConnectionResult connectionResult) {
            for (ApiRequest request : this.pendingRequests) {
                request.reportResult(this.key, connectionResult);
            }
            this.pendingRequests.clear();
        }

        @WorkerThread
        private void resume() {
            if (this.pendingResume) {
                connect();
            }
        }

        @WorkerThread
        public void drainPendingCalls() {
            while (this.client.isConnected() && !this.pendingCalls.isEmpty()) {
                executeCall(this.pendingCalls.remove());
            }
        }

        @WorkerThread
        public void clearResult() {
            this.lastConnectionResult = null;
        }

        ConnectionResult getConnectionResult() {
            return this.lastConnectionResult;
        }

        @Override
        @WorkerThread
        public void onConnectionFailed(@NonNull ConnectionResult result) {
            clearResult();
            availabilityCode = -1;
            failPendingRequests(result);
            // The first registered instance id is the one passed to statusCallbacks and to the
            // resolution notification.
            int instanceId = this.instanceHolders.keyAt(0);
            if (this.pendingCalls.isEmpty()) {
                this.lastConnectionResult = result;
                return;
            }
            synchronized (GoogleApiManager.LOCK) {
                if (statusCallbacks != null && pendingKeys.contains(this.key)) {
                    statusCallbacks.handleFailure(result, instanceId);
                    return;
                }
            }
            if (!resolveConnectionFailure(result, instanceId)) {
                if (result.getErrorCode() == 18) {
                    this.pendingResume = true;
                }
                if (this.pendingResume) {
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, 8, this.key), retryDelay);
                    return;
                }
                failPendingCalls(new Status(17, "API: " + this.key.getApiName() + " is not available on this device."));
            }
        }

        @WorkerThread
        public void enqueueCall(ApiCall call) {
            if (this.client.isConnected()) {
                executeCall(call);
                scheduleIdleCheck();
                return;
            }
            this.pendingCalls.add(call);
            if (this.lastConnectionResult == null || !this.lastConnectionResult.hasResolution()) {
                connect();
            } else {
                onConnectionFailed(this.lastConnectionResult);
            }
        }

        @WorkerThread
        public void addRequest(ApiRequest request) {
            this.pendingRequests.add(request);
        }

        @Override
        @WorkerThread
        public void onConnectionSuspended(int causeCode) {
            clearResult();
            this.pendingResume = true;
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 8, this.key), retryDelay);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 9, this.key), resumeTimeout);
            availabilityCode = -1;
        }

        @WorkerThread
        public void addInstance(int instanceId) {
            this.instanceHolders.put(instanceId, new InstanceHolder(this.key.getClientKey(), this.client));
        }

        @WorkerThread
        public void releaseInstanceCallback(final int instanceId) {
            this.instanceHolders.get(instanceId).setReleaseCallback(new InstanceHolder.ReleaseCallback() {
                @Override
                public void onReleased() {
                    if (ClientHolder.this.pendingCalls.isEmpty()) {
                        ClientHolder.this.releaseInstance(instanceId, false);
                    }
                }
            });
        }

        @Override
        @WorkerThread
        public void onConnected(@Nullable Bundle bundle) {
            clearResult();
            failPendingRequests(ConnectionResult.RESULT_SUCCESS);
            cancelResume();
            for (int i = 0; i < this.listenerMaps.size(); i++) {
                for (ApiMethod.MethodImpl callable : this.listenerMaps.get(this.listenerMaps.keyAt(i)).values()) {
                    try {
                        callable.run(this.clientApi);
                    } catch (DeadObjectException e) {
                        this.client.disconnect();
                        onConnectionSuspended(1);
                    }
                }
            }
            drainPendingCalls();
            scheduleIdleCheck();
        }

        boolean isConnected() {
            return this.client.isConnected();
        }

        @WorkerThread
        public void releaseInstance(int instanceId, boolean onlyLast) {
            Iterator<ApiCall> iterator = this.pendingCalls.iterator();
            while (iterator.hasNext()) {
                ApiCall apiCall = iterator.next();
                // Type 1 calls, and calls whose cancel returns false, stay queued and still run.
                if (apiCall.instanceId == instanceId && apiCall.type != 1 && apiCall.cancel()) {
                    iterator.remove();
                }
            }
            this.instanceHolders.get(instanceId).release();
            this.listenerMaps.delete(instanceId);
            if (!onlyLast) {
                this.instanceHolders.remove(instanceId);
                synchronized (cleanupRefs) {
                    cleanupRefs.remove(instanceId);
                }
                if (this.instanceHolders.size() == 0 && this.pendingCalls.isEmpty()) {
                    cancelResume();
                    this.client.disconnect();
                    clientHoldersByKey.remove(this.key);
                    synchronized (GoogleApiManager.LOCK) {
                        pendingKeys.remove(this.key);
                    }
                }
            }
        }
    }

    @WorkerThread
    private void registerClient(GoogleApi<?> api, int instanceId) {
        ApiKey<?> apiKey = api.getApiKey();
        if (!clientHoldersByKey.containsKey(apiKey)) {
            clientHoldersByKey.put(apiKey, new ClientHolder(api));
        }
        ClientHolder<?> clientInstance = clientHoldersByKey.get(apiKey);
        clientInstance.addInstance(instanceId);
        this.clientHolders.put(instanceId, clientInstance);
        clientInstance.connect();
        synchronized (this.cleanupRefs) {
            this.cleanupRefs.put(instanceId, new CleanupRef(api, instanceId, this.cleanupQueue));
        }
        // Starts a cleanup thread if none exists or the previous one has exited.
        if (this.cleanupThread == null || !this.cleanupThread.running.get()) {
            this.cleanupThread = new CleanupThread(this.cleanupQueue, this.cleanupRefs);
            this.cleanupThread.start();
        }
    }

    /**
     * The first call creates the one manager, whose handler runs on its own background thread.
     */
    public static GoogleApiManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("GoogleApiHandler");
                thread.start();
                // Storing the application context keeps the singleton from holding on to the
                // caller's context.
                instance = new GoogleApiManager(context.getApplicationContext(), thread.getLooper(), new AvailabilityHelper());
            }
            return instance;
        }
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static GoogleApiManager getInstance() {
        synchronized (LOCK) {
            return instance;
        }
    }

    @WorkerThread
    private void releaseInstance(int instanceId, boolean onlyLast) {
        ClientHolder<?> holder = this.clientHolders.get(instanceId);
        if (holder != null) {
            if (!onlyLast) {
                this.clientHolders.delete(instanceId);
            }
            holder.releaseInstance(instanceId, onlyLast);
            return;
        }
        Log.wtf("GoogleApiManager", "onRelease received for unknown instance: " + instanceId, new Exception());
    }

    @WorkerThread
    private void cleanupLeak(int instanceId) {
        ClientHolder<?> holder = this.clientHolders.get(instanceId);
        if (holder != null) {
            this.clientHolders.delete(instanceId);
            holder.releaseInstanceCallback(instanceId);
            return;
        }
        Log.wtf("GoogleApiManager", "onCleanupLeakInternal received for unknown instance: " + instanceId, new Exception());
    }

    @WorkerThread
    private void connectAll() {
        for (ClientHolder<?> client : this.clientHoldersByKey.values()) {
            client.clearResult();
            client.connect();
        }
    }

    @Override
    @WorkerThread
    public boolean handleMessage(Message msg) {
        // Message codes: 1 request, 2 collected API object, 3 reconnect all, 4 call, 5 resolution
        // canceled by the user, 6 register, 7 release, 8 resume retry, 9 resume timeout, 10 idle
        // check. Codes 8 to 10 carry the ApiKey and are ignored once its holder is gone, and
        // unknown codes return false.
        switch (msg.what) {
            case 1:
                processClientRequest((ApiRequest) msg.obj);
                break;
            case 2:
                cleanupLeak(msg.arg1);
                break;
            case 3:
                connectAll();
                break;
            case 4:
                processApiCall((ApiCall) msg.obj);
                break;
            case 5:
                if (this.clientHolders.get(msg.arg1) != null) {
                    this.clientHolders.get(msg.arg1).failPendingCalls(new Status(17, "Error resolution was canceled by the user."));
                }
                break;
            case 6:
                registerClient((GoogleApi) msg.obj, msg.arg1);
                break;
            case 7:
                // arg2 is 1 when scheduleRelease was given true, which selects the partial
                // release.
                releaseInstance(msg.arg1, msg.arg2 == 1);
                break;
            case 8:
                if (this.clientHoldersByKey.containsKey(msg.obj)) {
                    this.clientHoldersByKey.get(msg.obj).resume();
                }
                break;
            case 9:
                if (this.clientHoldersByKey.containsKey(msg.obj)) {
                    this.clientHoldersByKey.get(msg.obj).failResume();
                }
                break;
            case 10:
                if (this.clientHoldersByKey.containsKey(msg.obj)) {
                    this.clientHoldersByKey.get(msg.obj).disconnectIfIdle();
                }
                break;
            default:
                Log.w("GoogleApiManager", "Unknown message id: " + msg.what);
                return false;
        }
        return true;
    }

    @WorkerThread
    public void processClientRequest(ApiRequest request) {
        for (ApiKey key : request.getApiKeys()) {
            ClientHolder<?> holder = this.clientHoldersByKey.get(key);
            if (holder == null) {
                request.cancel();
                return;
            } else if (holder.isConnected()) {
                request.reportResult(key, ConnectionResult.RESULT_SUCCESS);
            } else if (holder.getConnectionResult() != null) {
                request.reportResult(key, holder.getConnectionResult());
            } else {
                holder.addRequest(request);
            }
        }
    }

    public void reportConnectionFailure(ConnectionResult result, int instanceId) {
        // Resolution is tried on the calling thread. An unresolvable failure is posted as message
        // 5, so the instance's queued calls fail on the handler thread.
        if (!resolveConnectionFailure(result, instanceId)) {
            this.mHandler.sendMessage(this.mHandler.obtainMessage(5, instanceId, 0));
        }
    }

    boolean resolveConnectionFailure(ConnectionResult result, int instanceId) {
        // A failure counts as resolvable when it carries a resolution or availabilityHelper
        // accepts its error code; only then is a notification shown.
        if (!result.hasResolution() && !this.availabilityHelper.isResolvableError(result.getErrorCode())) {
            return false;
        }
        this.availabilityHelper.showErrorNotification(this.mContext, result, instanceId);
        return true;
    }

    public void setStatusCallbacks(ResultCallbacks statusCallbacks) {
        synchronized (LOCK) {
            // A null argument clears the callbacks and all pending keys together.
            if (statusCallbacks == null) {
                this.statusCallbacks = null;
                this.pendingKeys.clear();
            }
        }
    }

    @WorkerThread
    private void processApiCall(ApiCall apiCall) {
        // The call's instance id must already be registered by an earlier message 6; the handler
        // runs messages posted without delay in the order they were sent.
        this.clientHolders.get(apiCall.instanceId).enqueueCall(apiCall);
    }

    public void scheduleRegister(GoogleApi<?> api, int instanceId) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(6, instanceId, 0, api));
    }

    public void scheduleApiCall(ApiCall apiCall) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(4, apiCall));
    }

    public void scheduleRequest(ApiRequest request) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(1, request));
    }

    public void scheduleConnectAll() {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(3));
    }

    public void scheduleRelease(int instanceId, boolean manuallyDisconnect) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(7, instanceId, manuallyDisconnect ? 1 : 2));
    }
}
