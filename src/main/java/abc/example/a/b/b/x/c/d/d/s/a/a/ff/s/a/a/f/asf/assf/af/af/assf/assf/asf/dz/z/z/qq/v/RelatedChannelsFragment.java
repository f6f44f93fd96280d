/*
 * Shows a horizontal list of related channels. newInstance stores the list in the fragment
 * arguments, and onCreateView reads it back into a CategoryAdapter, with spacing from
 * GridSpacingItemDecoration.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tele2wep652ch88m5.R;

import java.util.ArrayList;

/**
 * The channels related to the one shown.
 */
public class RelatedChannelsFragment extends Fragment {

    private static final String ARG_CHANNELS = "channels";

    public static RelatedChannelsFragment newInstance(ArrayList<CategoryItem> channels) {
        RelatedChannelsFragment fragment = new RelatedChannelsFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the list survives when the system
        // recreates the fragment with its no-argument constructor and restores its arguments.
        args.putSerializable(ARG_CHANNELS, channels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since it is cast and returned as the
        // fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_related, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), R.dimen.item_offset));
        // Only a fragment built through newInstance has this argument. One built any other way has
        // null arguments and fails here.
        ArrayList<CategoryItem> channels = (ArrayList<CategoryItem>) getArguments().getSerializable(ARG_CHANNELS);
        recyclerView.setAdapter(new CategoryAdapter(getActivity(), channels));
        return recyclerView;
    }
}
