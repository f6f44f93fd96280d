/*
 * Robolectric tests of the client layer around Play services, checked only through public results.
 * They cover app id initialization, a package removal receiver, transform threads, activity
 * lifecycle hosts, the API manager with no Play services present, and result transform chains.
 * Asynchronous results reach the shared outcomes queue through the Request and Outcome helpers.
 * await runs the main looper until one result arrives, so each step asserts exactly one outcome in
 * order. The nested types are minimal implementations that feed fixed values into the code under
 * test.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric supplies the Android framework inside the JVM, so broadcasts, loopers and activities
 * run in-process here.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe queue, because outcomes may be added from other threads while the test thread
     * polls.
     */
    private final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
    // Held here: the manager and the transform chain only keep weak or phantom references
    private final Api api = new Api();
    private final GoogleApiClient client = new GoogleApiClient() {
        // No-op overrides: the tests check only the outcomes, not what the chain registers with
        // the client.
        @Override
        public void addTransformedResult(TransformedResultImpl<?> result) {
        }

        @Override
        public void removeTransformedResult(TransformedResultImpl<?> result) {
        }
    };

    @Test
    public void appConfigNeedsInitializeAndKeepsTheFirstAppId() throws Exception {
        // The singleton is reset by reflection, so state left by another test in this JVM cannot
        // decide the result.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Both reads are expected to throw IllegalStateException until an initialize call has run.
        assertThrows(IllegalStateException.class, AppConfig::getAppId);
        assertThrows(IllegalStateException.class, AppConfig::isMeasurementExplicitlyDisabled);

        // With no google_app_id string resource, the call is expected to return a status with code
        // 10 and the exact message below instead of throwing.
        Status status = AppConfig.initialize(context);
        assertEquals(10, status.getStatusCode());
        assertEquals("Missing google app id value from from string resources with name google_app_id.",
                status.getStatusMessage());

        instance.set(null, null);
        assertTrue(AppConfig.initializeWithAppId(context, "1:42:android:aa", true).isSuccess());
        assertEquals("1:42:android:aa", AppConfig.getAppId());
        // A second, different id is expected to be refused with code 10 and a message ending in
        // the first id, showing that the first id is kept.
        status = AppConfig.initializeWithAppId(context, "1:43:android:bb", true);
        assertEquals(10, status.getStatusCode());
        assertTrue(status.getStatusMessage().endsWith("'1:42:android:aa'."));
    }

    @Test
    public void packageRemovedReceiverReactsOnceToPlayServicesRemoval() {
        final int[] removals = {0};
        PackageRemovedReceiver receiver = new PackageRemovedReceiver(new PackageRemovedReceiver.PackageRemovedListener() {
            @Override
            public void onPackageRemoved() {
                removals[0]++;
            }
        });
        // An IntentFilter with no scheme matches only intents with no data, so the package scheme
        // is needed for the package: URIs sent below.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        receiver.setContext(context);

        // Delivered directly, bypassing the filter; an intent with no package data is expected not
        // to count.
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED));
        sendRemoval("package:com.example.other");
        assertEquals(0, removals[0]);
        // Only removal of com.google.android.gms calls the listener, and a second removal is
        // expected not to call it again.
        sendRemoval("package:com.google.android.gms");
        assertEquals(1, removals[0]);
        sendRemoval("package:com.google.android.gms");
        assertEquals(1, removals[0]);
    }

    private void sendRemoval(String data) {
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse(data)));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transformExecutorRunsOnNamedThreads() throws Exception {
        // get blocks until the task returns the name of the thread it ran on.
        String name = TransformExecutor.getExecutor().submit(() -> Thread.currentThread().getName()).get();
        assertTrue(name, name.contains("GAC_Transform"));
    }

    @Test
    public void createHostForwardsTheActivityLifecycle() {
        // A FragmentActivity is expected to get the support host, and a plain Activity the
        // platform one.
        checkHost(Robolectric.buildActivity(FragmentActivity.class).create(), SupportLifecycleHost.class);
        checkHost(Robolectric.buildActivity(Activity.class).create(), PlatformLifecycleHost.class);
    }

    private void checkHost(ActivityController<? extends Activity> controller, Class<?> hostType) {
        // create() has already run, so the activity exists when the host is built and the fragment
        // is added.
        LifecycleHost host = ActivityLifecycleCallback.createHost(new ActivityHolder(controller.get()));
        assertTrue(hostType.isInstance(host));
        Counter counter = new Counter(host);
        host.addFragment("counter", counter);
        // The same tag must return the same callback object, attached to the controller's
        // activity.
        assertSame(counter, host.findFragment("counter", Counter.class));
        assertSame(controller.get(), counter.getActivity());
        // Each lifecycle step is driven once, so exactly one onStart and one onStop are expected.
        controller.start();
        assertEquals(1, counter.starts);
        controller.stop();
        assertEquals(1, counter.stops);
    }

    /**
     * Counts the lifecycle calls the host forwards; no other callback is overridden.
     */
    static class Counter extends ActivityLifecycleCallback {
        int starts;
        int stops;

        Counter(LifecycleHost host) {
            super(host);
        }

        @Override
        public void onStart() {
            starts++;
        }

        @Override
        public void onStop() {
            stops++;
        }
    }

    @Test
    public void managerFindsEveryApiUnavailableWithoutPlayServices() throws Exception {
        GoogleApiManager manager = GoogleApiManager.getInstance(context);
        // Both forms of getInstance must return the first manager, so later calls share it.
        assertSame(manager, GoogleApiManager.getInstance(context));
        assertSame(manager, GoogleApiManager.getInstance());
        // Registers api under instance id 7, the id that Call(7) and scheduleRelease(7, false)
        // refer to below.
        manager.scheduleRegister(api, 7);
        manager.scheduleRequest(new Request(api.key));
        // In this Robolectric environment, the request for the registered key is expected to
        // report SERVICE_MISSING.
        assertEquals(ConnectionResult.SERVICE_MISSING, await());
        manager.scheduleApiCall(new Call(7));
        // The call fails through Call.fail, and the message carries the name from Key.getApiName.
        assertEquals("failed 17 API: Drive is not available on this device.", await());
        // A fresh Key is its own client key, so it matches no registered API and the request is
        // expected to be cancelled.
        manager.scheduleRequest(new Request(new Key()));
        assertEquals("cancelled", await());
        manager.scheduleRelease(7, false);
        // After release the same key is expected to be unknown, so its request is cancelled too.
        manager.scheduleRequest(new Request(api.key));
        assertEquals("cancelled", await());
    }

    @Test
    public void transformChainPassesTheTransformedResultOn() throws Exception {
        Status done = new Status(0, "done");
        // The transform will hand back a Pending that delivers done at once when it is given a
        // callback.
        Transform transform = new Transform(new Pending(done));
        TransformedResultImpl<Status> first = new TransformedResultImpl<>(new WeakReference<>(client));
        // then returns the next link, so andFinally attaches Outcome after the transform rather
        // than to first.
        first.then(transform).andFinally(new Outcome());
        // Setting the pending result starts the chain. The success status reaches
        // Transform.onSuccess, and the result it returns completes the next link with done.
        first.setPendingResult(new Pending(Status.RESULT_SUCCESS));
        assertSame(done, await());
        // The thread name is checked after await, once the outcome shows that onSuccess has run.
        assertTrue(transform.thread, transform.thread.contains("GAC_Transform"));
    }

    @Test
    public void transformChainFailsTheNextLinks() throws Exception {
        // Each row holds the first link's status, what Transform.onSuccess returns, and the
        // expected outcome text. Status 8 takes the onFailure path and is mapped to 16; the failed
        // deferred result passes its own 14 through; a null return ends in 13.
        Object[][] cases = {
                {new Status(8, "timeout"), null, "failed 16 mapped timeout"},
                {Status.RESULT_SUCCESS, new FailedDeferredResult<Status>(new Status(14, "gone")), "failed 14 gone"},
                {Status.RESULT_SUCCESS, null, "failed 13 Transform returned null"}};
        for (Object[] c : cases) {
            TransformedResultImpl<Status> first = new TransformedResultImpl<>(new WeakReference<>(client));
            // Casting a null cell gives a Transform that returns null, which is the third case.
            first.then(new Transform((DeferredResult<Status>) c[1])).andFinally(new Outcome());
            first.setPendingResult(new Pending((Status) c[0]));
            assertEquals(c[2], await());
        }
    }

    // Runs the main looper until the callers' types below report an outcome
    private Object await() throws InterruptedException {
        // 500 rounds of a 10 ms poll wait about 5 seconds at most before failing. Idling first
        // lets main-thread posts deliver their outcome.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object outcome = outcomes.poll(10, TimeUnit.MILLISECONDS);
            if (outcome != null) {
                return outcome;
            }
        }
        throw new AssertionError("no outcome");
    }

    /**
     * getClientKey returns this, so two Key objects are always different client keys, which the
     * unknown-key request relies on.
     */
    static class Key implements ApiKey<ApiOptions.Options> {
        @Override
        public String getApiName() {
            return "Drive";
        }

        @Override
        public Object getClientKey() {
            return this;
        }
    }

    /**
     * One object serves as the API, its options and its simple client builder. isSimpleClient is
     * true, getClientBuilder returns null, and buildSimpleClient makes an empty client.
     */
    class Api implements GoogleApi<ApiOptions.Options>, ApiOptions<ApiOptions.Options>, ApiOptions.SimpleClientBuilder<ApiOptions.AnyClient, ApiOptions.Options> {
        final Key key = new Key();

        @Override
        public ApiKey<ApiOptions.Options> getApiKey() {
            return key;
        }

        @Override
        public ApiOptions<ApiOptions.Options> getApi() {
            return this;
        }

        @Override
        public android.content.Context getApplicationContext() {
            return context;
        }

        @Override
        public ApiOptions.Options getOptions() {
            return null;
        }

        @Override
        public boolean isSimpleClient() {
            return true;
        }

        @Override
        public ApiOptions.SimpleClientBuilder<?, ApiOptions.Options> getSimpleClientBuilder() {
            return this;
        }

        @Override
        public ApiOptions.ClientBuilder<ApiOptions.Options> getClientBuilder() {
            return null;
        }

        @Override
        public int getClientType() {
            return 1;
        }

        @Override
        public ApiOptions.AnyClient buildSimpleClient(ApiOptions.Options options) {
            return new ApiOptions.AnyClient() {
            };
        }
    }

    class Request implements ApiRequest {
        private final Key key;

        Request(Key key) {
            this.key = key;
        }

        @Override
        public Iterable<ApiKey<?>> getApiKeys() {
            // Asks for exactly one key, so each request yields one outcome.
            return Collections.<ApiKey<?>>singletonList(key);
        }

        @Override
        public void reportResult(ApiKey<?> key, ConnectionResult result) {
            // Records the integer error code, which the test compares with ConnectionResult
            // constants.
            outcomes.add(result.getErrorCode());
        }

        @Override
        public void cancel() {
            outcomes.add("cancelled");
        }
    }

    class Call extends ApiCall {
        Call(int instanceId) {
            // instanceId is inherited from ApiCall and is set to 7, the id used at registration.
            this.instanceId = instanceId;
        }

        @Override
        public void attachInstances(SparseArray<InstanceHolder> instanceHolders) {
        }

        @Override
        public void execute(ApiOptions.AnyClient client) {
        }

        @Override
        public void fail(Status status) {
            // Sends the failure into the queue in Outcome's "failed code message" form.
            new Outcome().onFailure(status);
        }

        @Override
        public boolean cancel() {
            return true;
        }
    }

    static class Pending extends DeferredResult<Status> {
        private final Status result;

        Pending(Status result) {
            this.result = result;
        }

        @Override
        public void addStatusListener(StatusListener listener) {
        }

        @Override
        public void setCallback(ResultListener<? super Status> callback) {
            // Delivers the fixed result synchronously, before setCallback returns.
            callback.onResult(result);
        }

        @Override
        public Integer getRequestId() {
            return null;
        }
    }

    static class Transform implements ResultTransformer<Status, Status> {
        private final DeferredResult<Status> next;
        String thread;

        Transform(DeferredResult<Status> next) {
            this.next = next;
        }

        @Override
        public DeferredResult<Status> onSuccess(Status result) {
            thread = Thread.currentThread().getName();
            // May be null, which the third failure case relies on.
            return next;
        }

        @Override
        public Status onFailure(Status status) {
            // Example: the failure "timeout" becomes code 16 with the message "mapped timeout".
            return new Status(16, "mapped " + status.getStatusMessage());
        }
    }

    class Outcome implements OutcomeCallbacks<Status> {
        @Override
        public void onSuccess(Status result) {
            outcomes.add(result);
        }

        @Override
        public void onFailure(Status status) {
            // Example: Status(14, "gone") is queued as "failed 14 gone".
            outcomes.add("failed " + status.getStatusCode() + " " + status.getStatusMessage());
        }
    }
}
