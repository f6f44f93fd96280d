/*
 * Drives the sign-in, sign-up and forgot-password screens under Robolectric against the backend
 * server from AppTestSupport, and checks toasts, field errors, started activities and saved login
 * state. Accounts are created directly on the server by HTTP GETs (register, login, answer), each
 * with an email made unique by System.nanoTime(). The form helpers submit, toastAfter and
 * assertRule fill fields in the order of an id array and then press R.id.button. Server replies
 * arrive from background work, so toastAfter and nextStarted pump the main looper through
 * AppTestSupport.waitFor. Every fault set on the server is reset in a finally block, so later
 * tests get normal replies.
 */
package com.app.tele2wep652ch88m5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Field ids in the order submit fills them, so texts passed with SIGN_IN go email first, then
     * password.
     */
    private static final int[] SIGN_IN = {R.id.edt_email, R.id.edt_password};
    /**
     * Callers pass four texts in this order: name, email, password, contact number.
     */
    private static final int[] SIGN_UP = {R.id.edt_name, R.id.edt_email, R.id.edt_password, R.id.edt_contact_no};
    private static final String REQUIRED = "This field is required.";
    private static final String BAD_EMAIL = "Please Check and Enter a valid Email Address";
    // Reserved URL characters that must reach the server as typed
    private static final String PASSWORD = "se&cr+t1";

    /**
     * Obtained again in setUp before each test, and shared by the HTTP helpers and the fault
     * switch.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void signInNeedsNetworkAndRightPasswordThenOpensMain() throws Exception {
        String email = register("Jo");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(signIn.getString(R.string.conne_msg1), toastAfter(signIn, SIGN_IN, email, PASSWORD));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // A rejected password shows the server's error toast and must leave the app logged out.
        assertEquals("Opps. \nEmail or password is incorrect", toastAfter(signIn, SIGN_IN, email, "wrong12"));
        assertFalse(MyApplication.getInstance().isLoggedIn());

        // submit only clicks; nextStarted waits until the reply has been handled and MainActivity
        // has been started.
        submit(signIn, SIGN_IN, email, PASSWORD);
        Intent main = nextStarted(signIn);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(signIn.isFinishing());
        assertTrue(MyApplication.getInstance().isLoggedIn());
        // Reads the "livetv" preferences file directly, because that is where sign-in keeps the
        // user's name.
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("livetv", Context.MODE_PRIVATE);
        // Takes the user_id digits from the server's login JSON, so a reply containing
        // "user_id":"12" yields "12", and expects the app to have stored that same id.
        assertEquals(login(email).replaceAll(".*\"user_id\":\"(\\d+)\".*", "$1"),
                MyApplication.getInstance().getLoggedInUserId());
        assertEquals("Jo", saved.getString("user_name", null));

        // A reply the app cannot read fails the sign-in, whatever the last one said
        server.setFault(200, "{\"LIVETV\":[{\"success\":1}]}");
        try {
            SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
            // The toast is "Opps. \n" followed by the nodata string, and no screen may be started.
            assertEquals("Opps. \n" + again.getString(R.string.nodata), toastAfter(again, SIGN_IN, email, PASSWORD));
            assertNull(shadowOf(again).getNextStartedActivity());
        } finally {
            // The reset sits in finally, so a failed assertion cannot leave the fault active for
            // other tests.
            server.setFault(0, null);
        }
    }

    @Test
    public void signUpRegistersOnceThenOpensSignIn() throws Exception {
        // The '+' in the address must reach the server intact, and nanoTime keeps each run's
        // address new.
        String email = "new+" + System.nanoTime() + "@test.com";
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals("Registered successfully", toastAfter(signUp, SIGN_UP, "Jo Smith", email, PASSWORD, "+44123456789"));
        assertEquals(SignInActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        assertTrue(signUp.isFinishing());
        // A login on the server proves the account was stored under the typed name.
        assertTrue(login(email).contains("\"name\":\"Jo Smith\""));

        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The contact number is empty here, yet the toast comes from the server, so an empty
        // number passes the local rules; the duplicate email is rejected there.
        assertEquals("Email address already used", toastAfter(again, SIGN_UP, "Ann Lee", email, "other12", ""));
        // After the rejection the email field is cleared and no screen is opened.
        assertEquals("", ((EditText) again.findViewById(R.id.edt_email)).getText().toString());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void forgotLinkOpensScreenThatAsksServer() throws Exception {
        String email = register("Jo");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.textView_forget).performClick();
        Intent open = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from the intent the link produced, just as Android would launch it.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, open).setup().get();

        // "jo@" fails the local email rule, so no request is made and no toast appears yet.
        assertRule(forgot, new int[]{R.id.edt_email}, R.id.edt_email, BAD_EMAIL, "jo@");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Password has been sent to your email", toastAfter(forgot, new int[]{R.id.edt_email}, email));
    }

    @Test
    public void rulesFailInOrderOnTheirFieldAndSendNothing() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // With both fields empty, only the email field carries REQUIRED, because email is checked
        // before password.
        assertRule(signIn, SIGN_IN, R.id.edt_email, REQUIRED, "", "");
        assertRule(signIn, SIGN_IN, R.id.edt_email, BAD_EMAIL, "jo.test.com", "");
        assertRule(signIn, SIGN_IN, R.id.edt_password, REQUIRED, "jo@test.com", "");
        assertRule(signIn, SIGN_IN, R.id.edt_password, "Enter a Password Correctly", "jo@test.com", "12345");

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertRule(signUp, SIGN_UP, R.id.edt_name, REQUIRED, "", "", "", "");
        // The padded "  Jo  " is rejected, whereas "Joe" passes in later calls; the bad email
        // "bad" is not flagged because the name fails first.
        assertRule(signUp, SIGN_UP, R.id.edt_name, "Enter Valid Full Name", "  Jo  ", "bad", "", "");
        // Builds a string of 36 'a' characters, which the name rule rejects.
        assertRule(signUp, SIGN_UP, R.id.edt_name, "Enter Valid Full Name", new String(new char[36]).replace('\0', 'a'), "", "", "");
        // 35 'a' characters pass the name rule, so the first failure moves on to the email "jo@".
        assertRule(signUp, SIGN_UP, R.id.edt_email, BAD_EMAIL, new String(new char[35]).replace('\0', 'a'), "jo@", "", "");
        // The five-digit password fails before the contact number is looked at.
        assertRule(signUp, SIGN_UP, R.id.edt_password, "Enter a Password Correctly", "Joe", "jo@test.com", "12345", "123456789012345");
        // With a valid six-character password, the 15-digit contact number becomes the first
        // failure.
        assertRule(signUp, SIGN_UP, R.id.edt_contact_no, "Enter valid Phone Number", "Joe", "jo@test.com", "123456", "123456789012345");

        // Every case failed locally, so no toast, dialog or navigation may have happened on either
        // screen.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsNextSignInOnlyWhenChecked() throws Exception {
        String email = register("Jo");
        SignInActivity first = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) first.findViewById(R.id.checkBox)).setChecked(true);
        submit(first, SIGN_IN, email, PASSWORD);
        nextStarted(first);

        SignInActivity second = Robolectric.buildActivity(SignInActivity.class).setup().get();
        CheckBox remember = (CheckBox) second.findViewById(R.id.checkBox);
        // The second screen comes up with the box ticked and both fields already holding the saved
        // values.
        assertTrue(remember.isChecked());
        assertEquals(email, ((EditText) second.findViewById(R.id.edt_email)).getText().toString());
        assertEquals(PASSWORD, ((EditText) second.findViewById(R.id.edt_password)).getText().toString());
        remember.setChecked(false);
        // The fields are prefilled, so the button is clicked directly; this sign-in runs with the
        // box unticked.
        second.findViewById(R.id.button).performClick();
        nextStarted(second);

        SignInActivity third = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // After an unticked sign-in, the next screen starts empty and unticked.
        assertFalse(((CheckBox) third.findViewById(R.id.checkBox)).isChecked());
        assertEquals("", ((EditText) third.findViewById(R.id.edt_email)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.edt_password)).getText().toString());
    }

    // Registers a user with PASSWORD by a plain GET of the server's register address
    private String register(String name) throws Exception {
        String email = "u+" + System.nanoTime() + "@test.com";
        // Only email and password are URL-encoded; the name goes into the query unchanged, so
        // callers pass plain names such as "Jo".
        assertTrue(answer("user_register&name=" + name + "&email=" + encode(email) + "&password=" + encode(PASSWORD) + "&phone=1").contains("\"success\":1"));
        return email;
    }

    /**
     * Returns the raw JSON body, which the tests search for user_id and name.
     */
    private String login(String email) throws Exception {
        return answer("users_login&email=" + encode(email) + "&password=" + encode(PASSWORD));
    }

    /**
     * Encodes '+' as %2B and '&' as %26, so PASSWORD reaches the server as typed instead of
     * splitting the query.
     */
    private static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    private String answer(String query) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "api.php?" + query).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole body as one token; an empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * texts needs at least ids.length entries, and any extra ones are ignored.
     */
    private static void submit(Activity activity, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            EditText field = (EditText) activity.findViewById(ids[i]);
            field.setText(texts[i]);
            // Clearing old errors means assertRule sees only the errors from this submit.
            field.setError(null);
        }
        activity.findViewById(R.id.button).performClick();
    }

    private static String toastAfter(Activity activity, int[] ids, String... texts) {
        // The count taken before submitting keeps an earlier toast from satisfying the wait; the
        // method returns the newest toast's text.
        final int shown = ShadowToast.shownToastCount();
        submit(activity, ids, texts);
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued while waiting, and get then removes it, so later checks
        // see only newer starts.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    // Submits the texts and checks that only the failing field carries the message
    private static void assertRule(Activity activity, int[] ids, int failing, String message, String... texts) {
        submit(activity, ids, texts);
        for (int id : ids) {
            CharSequence error = ((EditText) activity.findViewById(id)).getError();
            // The failing field must carry exactly the message, and every other field must have no
            // error.
            assertEquals(id == failing ? message : null, error == null ? null : error.toString());
        }
    }
}
