package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Addresses of the backend. The base address is read once from the system property
 * "livetv.server".
 */
public class ApiConfig {

    public static final String SERVER_URL = System.getProperty("livetv.server", "http://localhost:8080/");

    public static final String LOGIN_URL = SERVER_URL + "api.php?users_login&email=";

    public static final String REGISTER_URL = SERVER_URL + "api.php?user_register&name=";

    public static final String FORGOT_PASSWORD_URL = SERVER_URL + "api.php?forgot_pass&email=";

    public static final String REPORT_URL = SERVER_URL + "api.php?channel_report&user_id=";

    public static final String imageBaseUrl = SERVER_URL + "images/";

    // Written by the login, sign up, forgot password and report tasks: 1 on success, 0 otherwise
    public static int responseSuccess;
}
