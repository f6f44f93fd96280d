/*
 * Model of one related channel with a string id, title and image name, each filled by Gson from
 * its @JsonField key.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class RelatedItem {

    @JsonField("id")
    String id;

    @JsonField("title")
    String title;

    @JsonField("image")
    String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
