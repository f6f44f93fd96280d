/*
 * Runs one server request off the main thread and handles the reply on it. onPreExecute shows a
 * blocking dialog, and doInBackground fetches the address with NetworkUtils.fetchUrl.
 * onPostExecute then closes the dialog, parses the reply, writes ApiConfig.responseSuccess, shows
 * the message and calls onResult. Callers subclass it and override onResult to act on the outcome.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a server address that answers {"LIVETV":[{"success":..,"msg":..}]} behind a progress
 * dialog, shows the server's msg and hands on whether it succeeded.
 */
class MessageTask extends AsyncTask<String, Void, String> {

    private final Activity activity;
    private ProgressDialog progressDialog;

    MessageTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it and use the screen while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first address is used; a failed fetch gives null.
        return NetworkUtils.fetchUrl(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        // Done first so the dialog closes on every path, including the early return for an empty
        // reply.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        if (result == null || result.length() == 0) {
            showToast(activity.getString(R.string.nodata));
            return;
        }
        String message = null;
        try {
            JSONArray items = new JSONObject(result).getJSONArray("LIVETV");
            // When the array holds several entries, the last entry's msg and success win.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                message = item.getString("msg");
                ApiConfig.responseSuccess = item.getInt("success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply or a missing key counts as failure and shows the nodata text.
            ApiConfig.responseSuccess = 0;
            message = activity.getString(R.string.nodata);
        }
        showToast(message);
        // Example: {"LIVETV":[{"success":1,"msg":"Sent"}]} shows the toast "Sent" and calls
        // onResult(true); a success of 0 gives onResult(false).
        onResult(ApiConfig.responseSuccess == 1);
    }

    /**
     * Called on the main thread after the toast. It does nothing unless a subclass overrides it.
     */
    protected void onResult(boolean success) {
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
