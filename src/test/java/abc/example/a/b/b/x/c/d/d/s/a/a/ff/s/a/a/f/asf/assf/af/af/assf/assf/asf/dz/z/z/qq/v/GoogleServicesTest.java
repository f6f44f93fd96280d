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

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void appConfigNeedsInitializeAndKeepsTheFirstAppId() throws Exception {
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertThrows(IllegalStateException.class, AppConfig::getAppId);
        assertThrows(IllegalStateException.class, AppConfig::isMeasurementExplicitlyDisabled);

        Status status = AppConfig.initialize(context);
        assertEquals(10, status.getStatusCode());
        assertEquals("Missing google app id value from from string resources with name google_app_id.",
                status.getStatusMessage());

        instance.set(null, null);
        assertTrue(AppConfig.initializeWithAppId(context, "1:42:android:aa", true).pq());
        assertEquals("1:42:android:aa", AppConfig.getAppId());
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
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        receiver.setContext(context);

        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED));
        sendRemoval("package:com.example.other");
        assertEquals(0, removals[0]);
        sendRemoval("package:com.google.android.gms");
        assertEquals(1, removals[0]);
        sendRemoval("package:com.google.android.gms");
        assertEquals(1, removals[0]);
    }

    private void sendRemoval(String data) {
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse(data)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transformExecutorRunsOnNamedThreads() throws Exception {
        String name = TransformExecutor.getExecutor().submit(() -> Thread.currentThread().getName()).get();
        assertTrue(name, name.contains("GAC_Transform"));
    }

    @Test
    public void createHostForwardsTheActivityLifecycle() {
        checkHost(Robolectric.buildActivity(FragmentActivity.class).create(), SupportLifecycleHost.class);
        checkHost(Robolectric.buildActivity(Activity.class).create(), PlatformLifecycleHost.class);
    }

    private void checkHost(ActivityController<? extends Activity> controller, Class<?> hostType) {
        LifecycleHost host = ActivityLifecycleCallback.createHost(new ActivityHolder(controller.get()));
        assertTrue(hostType.isInstance(host));
        Counter counter = new Counter(host);
        host.addFragment("counter", counter);
        assertSame(counter, host.findFragment("counter", Counter.class));
        assertSame(controller.get(), counter.getActivity());
        controller.start();
        assertEquals(1, counter.starts);
        controller.stop();
        assertEquals(1, counter.stops);
    }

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
}
