/*
 * Static helpers for checking connectivity, for a blocking HTTP GET that returns the body as text,
 * and for pulling a video id out of a YouTube address.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:watch\\?v=|youtu\\.be/|embed/)([\\w-]+)");

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        // Gives exactly the same answer as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    // HTTP GET of the address; the body, or null on failure
    public static String fetchUrl(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // Any status other than 200, such as 204, returns null without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies the stream in 4 KB chunks until read returns -1 at end of stream. The
                // body is then decoded as UTF-8 whatever charset the response declares.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                return out.toString("UTF-8");
            } finally {
                // Runs on every path once the connection is open, including the early null return.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed address or an I/O error, is printed and turned into
            // null, so callers only need to check for null.
            e.printStackTrace();
            return null;
        }
    }

    // The video id of a watch?v=, youtu.be/ or embed/ address
    public static String getYoutubeId(String url) {
        Matcher matcher = YOUTUBE_ID.matcher(url);
        // find takes the first match, and [\w-]+ stops at characters like ? or &. An address
        // ending in watch?v=ab-1&t=5 gives "ab-1", and no match gives null.
        return matcher.find() ? matcher.group(1) : null;
    }
}
