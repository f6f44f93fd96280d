/*
 * Read-only model of the about section of a server reply. Gson fills each string field from the
 * key in its @JsonField annotation, and a key missing from the reply leaves that field null.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class AboutDetails {

    @JsonField("version")
    String version;

    @JsonField("download_url")
    String downloadUrl;

    @JsonField("message")
    String message;

    @JsonField("update_mode")
    String updateMode;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdateMode() {
        return updateMode;
    }
}
