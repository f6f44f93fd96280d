/*
 * Runs a channel search for the query string that the launching intent carries under the "search"
 * extra, and shows the matches in a grid or a not-found layout. onCreate builds the toolbar, the
 * grid and the ad banner, and calls loadResults only when a network is available. loadResults
 * shows the spinner and enqueues a Retrofit call. On success, the callback turns each Channel into
 * a CategoryItem, appends it to the shared results list and calls updateList, which attaches a new
 * adapter and picks between the list and the not-found view. setLoading switches between the
 * progress bar and the list around the request.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CategoryAdapter;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CategoryItem;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.Channel;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.GridSpacingItemDecoration;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.api.ApiClient;
import com.example.api.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    private LinearLayout notFoundLayout;
    private ProgressBar progressBar;
    CategoryAdapter adapter;
    /**
     * Created once in onCreate and only ever appended to by the response callback; the same list
     * instance is handed to every adapter updateList builds.
     */
    ArrayList<CategoryItem> results;
    /**
     * query is read from the intent and is null when the "search" extra is absent; packageName is
     * filled in loadResults just before the request.
     */
    String packageName,query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_search));
        setSupportActionBar(toolbar);

        // Turns on the Up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        query = getIntent().getStringExtra("search");

        results = new ArrayList<>();

        StartAppSDK.init(this,getString(R.string.start_app_id) , true);
        notFoundLayout = (LinearLayout)findViewById(R.id.lyt_not_found);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        // The column count comes from an integer resource, so resource qualifiers can give
        // different grids per configuration.
        int spanCount = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(mLayoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        // When offline, no request is made and setLoading is never called, so the views keep the
        // visibility the layout gives them.
        if(NetworkUtils.isNetworkAvailable(this))
            loadResults();

        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Banner ad request with a registered test device
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("F1A432D1F8D09BB7C04E13207327E010")
                .build();
        mAdView.loadAd(adRequest);

    }

    void loadResults(){
        // Hides both the list and the not-found view before the request, so a stale not-found
        // message cannot show while loading.
        setLoading(true);
        packageName = getApplicationContext().getPackageName();
        //load Channels
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request carries three values: this app's package name, the literal "search" and the
        // user's query.
        Call<ApiResponse> call = apiService.search(packageName,"search",query);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                setLoading(false);
                // Only a non-null body with status 1 counts as success; a null body (for example
                // from a non-2xx response) or any other status shows the not-found view.
                if(response.body() != null && response.body().getStatus() == 1){
                    List<Channel> channelList = response.body().getChannels();
                    for(int i = 0;i < channelList.size();i++){
                        Channel channel = channelList.get(i);
                        CategoryItem categoryItem = new CategoryItem();
                        // The channel id arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not a decimal integer.
                        categoryItem.setId(Integer.parseInt(channel.getId()));
                        categoryItem.setTitle(channel.getChannelTitle());
                        categoryItem.setThumbnail(channel.getChannelThumbnail());
                        results.add(categoryItem);
                    }
                    // A status-1 response with zero channels still ends here, and updateList then
                    // shows not-found because the item count is 0.
                    updateList();
                }else{
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached on transport or conversion errors; after logging, it hides the spinner
                // and shows not-found just as a bad status does.
                Log.e("ContentValues", t.toString());
                setLoading(false);
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    //updating list
    private void updateList(){
        // A fresh adapter is built over the accumulated results list on each call, instead of
        // notifying an existing one.
        adapter = new CategoryAdapter(SearchActivity.this, results);
        recyclerView.setAdapter(adapter);
        if(adapter.getItemCount() == 0)
            notFoundLayout.setVisibility(View.VISIBLE);
        else
            notFoundLayout.setVisibility(View.GONE);
    }

    //set loading if search list is loading
    private void setLoading(boolean state){
        // true hides everything but the spinner; false only reveals the list and leaves the
        // not-found view for the caller to set.
        if(state) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like the system Back button.
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
