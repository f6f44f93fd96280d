/*
 * Shows the details of one channel, whose id arrives as the "Id" intent extra, and lets the user
 * play, share, report or favourite it. onCreate wires the ads, views and button listeners, then
 * calls loadChannel only when online; the Retrofit callback fills channels and relatedChannels and
 * calls showChannel, which sets the shared channel field. Every button that needs channel data
 * checks hasChannel first, because channel stays null until that callback succeeds. Favourite
 * state is kept in FavouriteDb under channelId, so the icon can be set before any channel has
 * loaded.
 */
package com.app.tele2wep652ch88m5;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FavouriteDb;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.RelatedChannelsFragment;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CategoryItem;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.Channel;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.RelatedItem;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.api.ApiClient;
import com.example.api.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleChannelActivity extends AppCompatActivity {

    /**
     * channelId comes from the launching intent; packageName is filled in by loadChannel and sent
     * with the request.
     */
    String channelId,packageName;
    ImageView channelImage;
    TextView channelNameText,detailsText;
    /**
     * Stays null until showChannel runs, so the listeners below must go through hasChannel before
     * they read it.
     */
    CategoryItem channel;
    /**
     * Holds the loaded channel; showChannel only ever reads index 0.
     */
    ArrayList<CategoryItem> channels;
    /**
     * Related entries carry only id, title and image, and are handed to RelatedChannelsFragment.
     */
    ArrayList<CategoryItem> relatedChannels;
    ScrollView scrollView;
    ProgressBar progressBar;
    ImageView playButton,shareButton,favouriteButton,reportButton;
    FavouriteDb favouriteDb;
    MyApplication myApplication;
    private FragmentManager fragmentManager;
    LinearLayout mayYouLayout;

    /**
     * Full-screen ad that shows itself as soon as it finishes loading.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_details);

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        // The listener below only shows the ad on load; the other callbacks do nothing, so a
        // failed load just means no ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Prepare an Interstitial Ad Listener
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad as soon as it has loaded
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int error) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        // Kept so that showChannel can swap the related-channels fragment in later.
        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Back Button on Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Show Start.IO Ad
        StartAppSDK.init(this, getString(R.string.start_app_id), true);

        // Show Google Admob Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Banner request for the adView in the layout; it also registers one test device id.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("F1A432D1F8D09BB7C04E13207327E010")
                .build();
        mAdView.loadAd(adRequest);

        // Opened before the listeners and updateFavouriteIcon, which all read it.
        favouriteDb = new FavouriteDb(getApplicationContext());
        channelId = getIntent().getStringExtra("Id");

        channelImage = (ImageView) findViewById(R.id.img_channel);
        playButton = (ImageView) findViewById(R.id.img_play);
        shareButton = (ImageView) findViewById(R.id.image_share);
        favouriteButton = (ImageView) findViewById(R.id.image_favourite);
        reportButton = (ImageView) findViewById(R.id.image_report);
        channelNameText = (TextView) findViewById(R.id.txt_channelname);
        detailsText = (TextView) findViewById(R.id.txt_details);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mayYouLayout = (LinearLayout) findViewById(R.id.lyt_may_you);

        channels = new ArrayList<CategoryItem>();
        relatedChannels = new ArrayList<CategoryItem>();
        myApplication = MyApplication.getInstance();

        // When offline nothing is requested, so channel stays null and the buttons only show the
        // no-data toast.
        if (NetworkUtils.isOnline(SingleChannelActivity.this)) {
            loadChannel(channelId);
        } else {
            showToast(getString(R.string.conne_msg1));
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareApp();

            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reporting needs a signed-in user; otherwise the user is sent to SignInActivity
                // and the report screen is not opened.
                if (myApplication.isLoggedIn()) {

                    if (!hasChannel()) return;
                    Intent intent = new Intent(SingleChannelActivity.this,ReportChannelActivity.class);
                    intent.putExtra("Id",channelId);
                    intent.putExtra("Name",channel.getTitle());
                    intent.putExtra("Image",channel.getImage());
                    startActivity(intent);

                } else {

                    showToast(getString(R.string.login_msg));

                    Intent intent = new Intent(SingleChannelActivity.this,SignInActivity.class);
                    startActivity(intent);

                }

            }
        });

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only filled and used in the insert branch.
                ContentValues values = new ContentValues();

                // Toggles on channelId alone, so removing works even before the channel has
                // loaded; adding needs the loaded title and image.
                if (favouriteDb.isFavourite(channelId)) {

                    favouriteDb.remove(channelId);
                    favouriteButton.setImageResource(R.drawable.btn_favourite);
                    Toast.makeText(SingleChannelActivity.this,getString(R.string.favourite_remove),Toast.LENGTH_SHORT).show();

                } else {

                    // The stored row is id, title and image; the icon switches to the hover image
                    // to mark it as a favourite.
                    if (!hasChannel()) return;
                    values.put("id", channelId);
                    values.put("title", channel.getTitle());
                    values.put("image", channel.getImage());

                    favouriteDb.insert("favourite",  values,null);
                    favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
                    Toast.makeText(SingleChannelActivity.this,getString(R.string.favourite_add),Toast.LENGTH_SHORT).show();

                }

            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!hasChannel()) return;
                // isLive was set in loadChannel from the type "live_url"; live channels get a
                // player chooser, and any other URL is treated as a YouTube link.
                if(channel.isLive()) {

                    // Dialog with four player choices; each one plays channel.getUrl().
                    final Dialog dialog = new Dialog(SingleChannelActivity.this);
                    dialog.setContentView(R.layout.custom);
                    dialog.setTitle("Choose Player اختر المشغل");
                    RelativeLayout exoPlayer=(RelativeLayout)dialog.findViewById(R.id.exoplayerrel);
                    RelativeLayout mxplayer_free = (RelativeLayout)dialog.findViewById(R.id.mxplayerfreerel);
                    RelativeLayout mxplayer_pro=(RelativeLayout)dialog.findViewById(R.id.mxplayerprorel);
                    RelativeLayout localcast = (RelativeLayout)dialog.findViewById(R.id.localcastrel);



                    exoPlayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The built-in player gets the stream URL in the "url" extra.
                            Intent playerIntent = new Intent(SingleChannelActivity.this, MyTvPlayerActivity.class);
                            playerIntent.putExtra("url", channel.getUrl());
                            startActivity(playerIntent);
                        }
                    });
                    mxplayer_free.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try
                            {
                                String video = channel.getUrl();
                                Uri uri = Uri.parse(video);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                // The intent is bound to one external app by package name; if that
                                // app is missing, startActivity throws ActivityNotFoundException
                                // and the catch shows an install hint.
                                intent.setPackage("com.mxtech.videoplayer.ad");
                                intent.putExtra("decode_mode", (byte)2);
                                intent.putExtra("fast_mode",true);
                                intent.putExtra("headers", new String[]{"User-Agent", "tmp_free", "Cookie", "tmp"});

                                // The activity is started from the Application context, and
                                // Android requires FLAG_ACTIVITY_NEW_TASK for that; NO_HISTORY
                                // keeps the player out of the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplication().startActivity(intent);
                            }
                            catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "Install Mxplayer Free Version لايوجد لديك", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // Same as the free option but aimed at a different package, with a different
                    // User-Agent value in the headers extra.
                    mxplayer_pro.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try
                            {
                                String video = channel.getUrl();
                                Uri uri = Uri.parse(video);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                intent.setPackage("com.mxtech.videoplayer.pro");
                                intent.putExtra("decode_mode", (byte)2);
                                intent.putExtra("fast_mode",true);
                                intent.putExtra("headers", new String[]{"User-Agent", "tmp-pro", "Cookie", "tmp"});

                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplication().startActivity(intent);
                            }
                            catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "Please Install Mxplayer Pro Version لايوجد لديك", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // Same intent pattern, aimed at a casting app with its own User-Agent value.
                    localcast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try
                            {
                                String video = channel.getUrl();
                                Uri uri = Uri.parse(video);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                intent.setPackage("de.stefanpledl.localcast");
                                intent.putExtra("decode_mode", (byte)2);
                                intent.putExtra("fast_mode",true);
                                intent.putExtra("headers", new String[]{"User-Agent", "dlna", "Cookie", "tmp"});

                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplication().startActivity(intent);
                            }
                            catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "Please Install Localcast لا يوجد لديك", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    dialog.show();
                    // Set after show() so that the shown dialog window fills the screen in both
                    // directions.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                else {

                    // getYoutubeId pulls the video id out of the channel URL, and YtPlayActivity
                    // receives it as the "id" extra.
                    String videoId = NetworkUtils.getYoutubeId(channel.getUrl());

                    Intent intent = new Intent(SingleChannelActivity.this,YtPlayActivity.class);
                    intent.putExtra("id",videoId);
                    startActivity(intent);

                }

            }
        });

        // Runs after favouriteButton has been found, so the icon matches the database when the
        // screen opens.
        updateFavouriteIcon();

    }

    /**
     * Fetches one channel by id on a background call; the Retrofit callbacks then update the
     * views.
     */
    void loadChannel(String id) {

        // The content stays hidden and the spinner shows until the callback answers.
        progressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        packageName = getApplicationContext().getPackageName();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request carries the app package name, the action name "getchannelbyid" and the
        // channel id.
        Call<ApiResponse> call = apiService.getchannelbyid(packageName,"getchannelbyid",id);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                progressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                // With no body the content area is shown but stays empty, and channel remains
                // null.
                if (response.body() == null) {
                    showToast(getString(R.string.nodata));
                    return;
                }
                // Only status 1 counts as success; any other value shows the no-data toast.
                int status = response.body().getStatus();

                if (status==1) {

                    Channel loadedChannel = response.body().getChannel();

                    CategoryItem channel = new CategoryItem();
                    // The API returns ids as strings; they must parse as an int for this line to
                    // get past parseInt.
                    channel.setId(Integer.parseInt(loadedChannel.getId()));
                    channel.setTitle(loadedChannel.getChannelTitle());
                    channel.setImage(loadedChannel.getChannelThumbnail());
                    channel.setUrl(loadedChannel.getChannelUrl());
                    channel.setDescription(loadedChannel.getChannelDesc());
                    channel.setLive(loadedChannel.getChannelType().equals("live_url"));
                    // Each successful call appends here, but showChannel reads index 0, so the
                    // first loaded channel is the one shown.
                    channels.add(channel);

                    List<RelatedItem> relatedChannelList = loadedChannel.getRelated();

                    // Related entries copy only id, title and image; url, description and live
                    // flag stay unset on them.
                    for (int i = 0; i < relatedChannelList.size(); i++) {

                        RelatedItem related = relatedChannelList.get(i);

                        CategoryItem relatedChannel = new CategoryItem();
                        relatedChannel.setId(Integer.parseInt(related.getId()));
                        relatedChannel.setTitle(related.getTitle());
                        relatedChannel.setImage(related.getImage());
                        relatedChannels.add(relatedChannel);

                    }

                    // Called only after both lists are filled, because showChannel reads both.
                    showChannel();

                } else {

                    showToast(getString(R.string.nodata));
                }

            }

            // On failure the spinner is hidden but the scroll view stays gone, so the screen shows
            // only the toast.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                Log.e("ContentValues", t.toString());
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.nodata));

            }
        });

    }

    /**
     * Copies the first loaded channel into the shared channel field, which unlocks the buttons,
     * and fills the views from it.
     */
    private void showChannel() {

        channel = channels.get(0);

        channelNameText.setText(channel.getTitle());
        // The description is treated as HTML, so tags in it render as formatting.
        detailsText.setText(Html.fromHtml(channel.getDescription()));
        // The image path from the API is relative; for example "a.png" becomes
        // ApiConfig.imageBaseUrl followed by "a.png".
        Picasso.with(SingleChannelActivity.this)
                .load(ApiConfig.imageBaseUrl + channel.getImage())
                .into(channelImage);

        if (!relatedChannels.isEmpty()) {

            RelatedChannelsFragment fragment = RelatedChannelsFragment.newInstance(relatedChannels);
            // The callback can arrive after the activity has saved its state, where plain commit()
            // would throw IllegalStateException; commitAllowingStateLoss lets the transaction go
            // through anyway.
            fragmentManager.beginTransaction().replace(R.id.Container, fragment).commitAllowingStateLoss();

        } else {

            // Without related channels the whole "may you" section is hidden instead of showing an
            // empty container.
            mayYouLayout.setVisibility(View.GONE);

        }

    }

    // The buttons need the loaded channel; until then they only say that there is none
    private boolean hasChannel() {
        if (channel == null) {
            showToast(getString(R.string.nodata));
        }
        return channel != null;
    }

    /**
     * Every toast from this screen goes through here with the long duration.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // Share app
    private void shareApp() {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        String shareVia =  getResources().getString(R.string.share_msg)+getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareVia);
        share.setType("text/plain");
        startActivity(share);

    }

    /**
     * The toolbar's up arrow (android.R.id.home) acts like the back button; every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            default: retVal = super.onOptionsItemSelected(item);
            break;
        }
        return retVal;
    }

    /**
     * Shows the hover icon when channelId is stored as a favourite, and the plain icon otherwise.
     */
    private void updateFavouriteIcon() {

        if (favouriteDb.isFavourite(channelId)) {

            favouriteButton.setImageResource(R.drawable.btn_favourite_hover);

        } else {

            favouriteButton.setImageResource(R.drawable.btn_favourite);

        }

    }

}
