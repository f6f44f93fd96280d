/*
 * Mutable channel record with id, title, image name, stream address, description and live flag. It
 * is Serializable so a list of these can travel in a Bundle, as RelatedChannelsFragment does.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.io.Serializable;

public class CategoryItem implements Serializable {

    /**
     * Stays 0 until set; CategoryAdapter passes it on as a string.
     */
    private int id;
    private String title;
    // channel_thumbnail: set as thumbnail by the search, as image by the channel page
    private String image;
    private String url;
    private String description;
    private boolean live;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes the same field as setImage, so whichever of the two runs last decides what getImage
     * returns.
     */
    public void setThumbnail(String thumbnail) {
        this.image = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
