/*
 * Top-level model of an api.php reply as decoded by the Gson in ApiClient. It holds a status, the
 * about section, a channel list or a single channel, each matched by its @JsonField key.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

public class ApiResponse {

    @JsonField("status")
    int status;

    @JsonField("about")
    AboutDetails aboutDetails;

    @JsonField("channels")
    List<Channel> channels;

    @JsonField("channel")
    Channel channel;

    /**
     * Stays 0 when the reply has no status key, because Gson leaves an absent int at its default.
     */
    public int getStatus() {
        return status;
    }

    public AboutDetails getAboutDetails() {
        return aboutDetails;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public Channel getChannel() {
        return channel;
    }
}
