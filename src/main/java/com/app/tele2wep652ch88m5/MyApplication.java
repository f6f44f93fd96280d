/*
 * Process-wide holder of the private SharedPreferences file "livetv", which stores remember-me,
 * login state, saved credentials and user info. Other classes reach it through getInstance.
 */
package com.app.tele2wep652ch88m5;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {

    private static MyApplication instance;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs; Android calls it before creating any activity.
        instance = this;
        preferences = getSharedPreferences("livetv", MODE_PRIVATE);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean isRememberMe() {
        return preferences.getBoolean("remember_me", false);
    }

    public void setRememberMe(boolean rememberMe) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean("remember_me", rememberMe).apply();
    }

    public void saveCredentials(String email, String password) {
        preferences.edit().putString("email", email).putString("password", password).apply();
    }

    public String getSavedEmail() {
        // Returns "" rather than null when nothing was saved. getLoggedInUserId does the same, so
        // an unset user id goes into a URL as an empty value.
        return preferences.getString("email", "");
    }

    public String getSavedPassword() {
        return preferences.getString("password", "");
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public void saveUserInfo(String userId, String userName, String email) {
        // Stores the email under user_email, a different key from the "email" written by
        // saveCredentials.
        preferences.edit().putString("user_id", userId).putString("user_name", userName)
                .putString("user_email", email).apply();
    }

    public String getLoggedInUserId() {
        return preferences.getString("user_id", "");
    }
}
