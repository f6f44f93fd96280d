/*
 * Launches SplashActivity under Robolectric against the BackendServer from AppTestSupport, setting
 * its about reply or a fault first and checking what the splash starts or shows. Version 1.0, and
 * replies that fail or cannot be used, lead on to MainActivity. Version 2.0 brings an update
 * dialog that either opens the download URL (update mode 1) or downloads the APK and offers it
 * through a chooser (mode 2). An installed ad-blocker package halts the splash at a dialog.
 */
package com.app.tele2wep652ch88m5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void launchChecksServerVersionThenOpensMain() {
        server.setAbout("1.0", "1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(1, ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // Each poll moves the main looper on by 500 ms so that posted and delayed work runs, until
        // a started activity is recorded.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionOffersUpdateInBothModes() {
        server.setAbout("2.0", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = waitForUpdateDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("A new version is available."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The server sends download_url as its base URL plus the path in its data file, so this
        // expects that path to be files/livetv.apk.
        assertEquals(server.baseUrl() + "files/livetv.apk", view.getDataString());

        server.setAbout("2.0", "2");
        // Update mode 2 saves the APK under external storage, so that storage is reported mounted
        // before the second launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final SplashActivity downloading = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        AppTestSupport.waitFor(() -> shadowOf(downloading).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(downloading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the install intent as EXTRA_INTENT: a file URI of the saved APK
        // typed as a package archive; a non-empty file shows the download was written.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File apk = new File(Environment.getExternalStorageDirectory(), "Livetv Downloads/downloadedfile.apk");
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("file", target.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", target.getType());
        assertEquals(apk.getPath(), target.getData().getPath());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void updateCheckWithoutUsableAnswerStillOpensMain() {
        // An error status, a status other than 1, and a reply that is not JSON
        int[] codes = {500, 200, 200};
        String[] bodies = {"", "{\"status\":0}", "{"};
        for (int i = 0; i < codes.length; i++) {
            // The finally block sets code 0 again so that a failing case cannot leave later
            // launches, or later tests, answered with the fault.
            server.setFault(codes[i], bodies[i]);
            try {
                final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
                assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            } finally {
                server.setFault(0, null);
            }
        }
    }

    @Test
    public void adBlockerInstalledShowsDialogWithoutUpdateCheck() {
        // With 1.0 an update check would end in MainActivity, so no started activity after three
        // idle seconds shows the splash stopped at the dialog.
        server.setAbout("1.0", "1");
        PackageInfo adBlocker = new PackageInfo();
        adBlocker.packageName = "com.ksmobile.cb";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adBlocker);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is read right after setup, before any idling, so it has to appear during the
        // launch itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Disable ad blocker تعطيل مانع الاعلانات", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private AlertDialog waitForUpdateDialog() {
        // Returns the newest dialog once it is a showing AlertDialog; with two launches this
        // relies on the newest dialog belonging to the latest splash.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
