// Stand-in for Google Play services' StringResourceValueReader: reads the app's string resources
// by name.
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.res.Resources;

public class ResourceReader {
    private final Resources resources;
    private final String packageName;

    public ResourceReader(Context context) {
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    // The string, or null when the app has no string of that name
    public String getString(String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
