/*
 * Plain data model for a channel whose fields are bound to JSON keys by @JsonField. It has getters
 * but no setters, so its values come only from whatever fills the package-private fields.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.List;

/**
 * 栏目channel 实体书
 *
 */
public class Channel {

    @JsonField( "id" )
    String id;

    @JsonField( "channel_title" )
    String channelTitle;

    @JsonField( "channel_url" )
    String channelUrl;

    @JsonField( "channel_thumbnail" )
    String channelThumbnail;

    @JsonField( "channel_desc" )
    String channelDesc;

    @JsonField( "channel_type" )
    String channelType;

    @JsonField( "related" )
    List<RelatedItem> related;

    public String getId() {
        return id;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getChannelThumbnail() {
        return channelThumbnail;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this Channel.
     */
    public List<RelatedItem> getRelated() {
        return related;
    }
}
