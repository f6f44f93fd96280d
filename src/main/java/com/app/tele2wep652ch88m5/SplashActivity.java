/*
 * Launch screen that first looks for a set of installed ad-blocking packages and, if none is
 * found, asks the server for the current app version. When the server's version matches the
 * installed versionName, or the server gives no usable answer, the main screen opens after the
 * splash; a mismatch shows an update dialog instead. That dialog either opens the download URL or
 * runs DownloadTask, which saves an APK to external storage with a progress dialog and then offers
 * to open it. backPressed is shared between onBackPressed and openMainScreen, so a user who leaves
 * the splash is not sent on to the main screen later.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AboutDetails;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.StorageUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.example.api.ApiClient;
import com.example.api.ApiInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    String packageName;
    MyApplication application;
    Handler handler;
    /**
     * Set in onBackPressed and read by openMainScreen, so a delayed or late navigation does
     * nothing once the user has backed out.
     */
    private boolean backPressed;
    /**
     * Created by onCreateDialog(0) when DownloadTask calls showDialog(0), and updated by
     * updateProgress.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        application = MyApplication.getInstance();
        PackageManager pm = getPackageManager();

        // Five fixed package names are checked; finding any one of them stops the update check.
        boolean adGuard = isPackageInstalled("com.adguard.android.contentblocker", pm);
        boolean SWB = isPackageInstalled("com.hsv.freeadblockerbrowser", pm);
        boolean ppA = isPackageInstalled("com.ksmobile.cb", pm);
        boolean crystal = isPackageInstalled("co.crystalapp.crystal", pm);
        boolean blockZ = isPackageInstalled("tr.abak.simsekTarayici", pm);

        // Each blocker branch only shows the dialog; the update check never runs, so nothing here
        // moves on to the main screen.
        if (adGuard) {

            showAdBlockerDialog();

        } else if (SWB) {

            showAdBlockerDialog();

        } else if (ppA) {

            showAdBlockerDialog();

        } else if (crystal) {

            showAdBlockerDialog();

        } else if (blockZ) {

            showAdBlockerDialog();

        } else {

            // The handler is created after the request starts; the Retrofit callback runs later on
            // the main thread, so the handler already exists when the version check uses it.
            checkForUpdate();
            handler = new Handler();

        }

    }

    // Creating dialog box

    void showAdBlockerDialog() {
        AlertDialog.Builder builder;
        // From API 21 on, the dialog uses the platform Material alert theme; older devices get the
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(SplashActivity.this);
        }
        builder.setTitle("Disable ad blocker تعطيل مانع الاعلانات")
                .setMessage("Disable ad blocker تعطيل مانع الاعلانات")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        startActivityForResult(intent, 0);

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the "not installed" answer here.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Method to check App Update

    void checkForUpdate() {

        packageName = getApplicationContext().getPackageName();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ApiResponse> call = apiService.getabout(packageName,"getabout");
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // A missing body counts as status 0, which falls through to the else branch and
                // opens the main screen.
                int status = response.body() != null ? response.body().getStatus() : 0;
                Log.d("TestData", "Data : " + status);

                if (status==1) {

                    AboutDetails aboutDetails = response.body().getAboutDetails();

                    String version = aboutDetails.getVersion();

                    String currentVersion = null;
                    PackageManager packageManager = null;
                    try {
                        packageManager = getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                        currentVersion = packageInfo.versionName;
                        Log.e("version", version + " : " + currentVersion);

                        // Exact string comparison of versionName, so for example "1.2" and "1.2.0"
                        // count as different and trigger the update dialog.
                        if (version.equals(currentVersion)) {

                            // Keeps the splash visible for 2000 ms before moving on.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openMainScreen();
                                }
                            }, 2000);

                        } else {

                            // On a mismatch only the dialog appears; neither of its buttons opens
                            // the main screen.
                            final String downloadUrl = aboutDetails.getDownloadUrl();
                            String message = aboutDetails.getMessage();
                            final String updateMode = aboutDetails.getUpdateMode();

                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(SplashActivity.this);
                            }
                            builder.setTitle("Update App")
                                    .setMessage(Html.fromHtml(message))
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Mode "1" hands the URL to an external viewer, mode
                                            // "2" downloads the APK in the app, and any other
                                            // value makes Yes do nothing.
                                            if (updateMode.equals("1")) {

                                                try {

                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                                                    startActivity(intent);

                                                } catch (ActivityNotFoundException e) {

                                                }

                                            } else if (updateMode.equals("2")) {

                                                new DownloadTask().execute(new String[]{downloadUrl});

                                            }

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {

                    Log.e("ContentValues","else part");
                    // Any status other than 1 skips the version check and goes straight on.
                    openMainScreen();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Log.e("ContentValues", t.toString());
                // A network or parse failure also lets the user continue.
                openMainScreen();

            }
        });

    }

    // Opens the main screen after the update check, also when it had no usable answer
    private void openMainScreen() {
        // If user is press back don't go to next activity
        if (!backPressed) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // With CLEAR_TOP plus finish(), the splash is not left in the back stack behind the
            // main screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so that a handler run that fires afterwards sees it and
        // does nothing.
        backPressed = true;
        super.onBackPressed();
    }

    /**
     * Raw AsyncTask, so parameters arrive as Object arrays and are cast to String arrays;
     * outputFile is what tells onPostExecute whether the download worked.
     */
    class DownloadTask extends AsyncTask {

        File apkStorage = null;
        File outputFile = null;

        @Override
        protected Object doInBackground(Object[] params) {
            // downloadApk returns null on every path, so onPostExecute goes by outputFile rather
            // than by this result.
            return downloadApk((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            openDownloadedFile((String) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String[]) values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog(0) goes to onCreateDialog, which builds progressDialog before any
            // progress update arrives.
            showDialog(0);
        }

        /**
         * Streams the URL in sUrl[0] to a fixed file on external storage in 1024-byte chunks,
         * publishing a percentage as it goes.
         */
        protected String downloadApk(String... sUrl) {
            try {
                URL url = new URL(sUrl[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // getting file length
                int lengthOfFile = connection.getContentLength();


                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

                }

                StorageUtils storageUtils = new StorageUtils();
                boolean isSDPresent = storageUtils.isExternalStorageAvailable();
                // The target folder is "Livetv Downloads" under the external storage root.
                if (isSDPresent) {

                    apkStorage = new File(
                            Environment.getExternalStorageDirectory() + "/Livetv Downloads");

                } else {
                    Toast.makeText(SplashActivity.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                }
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();

                }
                // Always the same file name; FileOutputStream truncates an existing file, so each
                // download replaces the previous one.
                outputFile = new File(apkStorage, "downloadedfile.apk");

                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;

                // Percent is bytes read so far times 100, divided by the content length; for
                // example 51200 of 102400 bytes publishes "50".
                while ((len1 = is.read(buffer)) != -1) {
                    // Write new file
                    total += len1;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(new String[]{"" + (int) ((total * 100) / lengthOfFile)});
                    fos.write(buffer, 0, len1);
                }

                fos.close();
                is.close();

            } catch (Exception e) {
                e.printStackTrace();
                outputFile = null;

            }
            return null;
        }

        /**
         * Each value is a percent string from downloadApk, parsed back into an int for the dialog.
         */
        protected void updateProgress(String... progress) {
            // Update progress to Progress Dialog
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Closes the progress dialog, then rebuilds the same path downloadApk wrote to and offers
         * to open it with the APK MIME type through a chooser.
         */
        protected void openDownloadedFile(String result) {
            dismissDialog(0);
            if (outputFile == null) {
                Toast.makeText(SplashActivity.this, "Oops!! The download failed.", Toast.LENGTH_SHORT).show();
                return;
            }
            String extstore = Environment.getExternalStorageDirectory().toString();
            String pathToMyAttachedFile = extstore + "/Livetv Downloads/downloadedfile.apk";
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(new File(pathToMyAttachedFile)),
                    "application/vnd.android.package-archive");
            Intent intent = Intent.createChooser(target, "Open folder");
            startActivity(intent);
        }

    }

    /**
     * Only id 0 is known, and it builds the horizontal progress dialog with a range of 0 to 100;
     * any other id gets no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The user can cancel the dialog, but that only closes the dialog; the download
                // itself keeps running.
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

}
