/*
 * Binds a list of CategoryItem objects to a RecyclerView. onCreateViewHolder inflates one
 * item_category row, and onBindViewHolder fills its title, loads its picture from the server's
 * images folder and makes a click open SingleChannelActivity for that item. The constructor keeps
 * the caller's list by reference, so later changes to it show only after the adapter is notified.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tele2wep652ch88m5.R;
import com.app.tele2wep652ch88m5.SingleChannelActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Channels with picture and title; a click opens the channel's page.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {

    private final Context context;
    private final ArrayList<CategoryItem> items;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CategoryItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Picasso loads asynchronously into the recycled ImageView and replaces any earlier
        // request made for that view.
        Picasso.with(context).load(ApiConfig.imageBaseUrl + item.getImage()).into(holder.image);
        // The listener is set again on every bind because rows are recycled. The captured final
        // item keeps each row opening the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleChannelActivity.class);
                // The int id is sent as a string extra named "Id", so 12 becomes "12", and the
                // receiver must read it with getStringExtra.
                intent.putExtra("Id", String.valueOf(item.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the two views once per inflated row, so binding does no findViewById lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ItemViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_item);
            title = (TextView) view.findViewById(R.id.txt_item);
        }
    }
}
