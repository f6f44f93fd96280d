/*
 * Adds a fixed pixel margin around every RecyclerView item, read once from a dimension resource.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same offset on every side of each item.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public GridSpacingItemDecoration(Context context, @DimenRes int offsetId) {
        // Converted to whole pixels once, at construction. With 8 px on every side, neighbouring
        // items end up 16 px apart and the outer edges 8 px from the list.
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
