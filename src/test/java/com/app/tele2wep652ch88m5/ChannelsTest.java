/*
 * Tests channel browsing: search from the main toolbar, the results grid, the single channel page
 * and its related list, favourites stored in FavouriteDb, sharing, reporting, the player choices,
 * and NetworkUtils.getYoutubeId. Channel data comes from the backend server asynchronously. The
 * helpers search and open therefore wait until the adapter or the channel name appears, then call
 * frames so that sizes and view holders are read only after layout. Every server fault is reset in
 * a finally block. Login state is set directly on MyApplication wherever a test needs it.
 */
package com.app.tele2wep652ch88m5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FavouriteDb;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.GridSpacingItemDecoration;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkUtils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void searchFromMainListsMatchesOrNotFound() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the toolbar menu be inflated before the search item is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        assertEquals(app.getString(R.string.menu_search), item.getTitle().toString());
        SearchView searchView = (SearchView) item.getActionView();
        // Passing true submits the query, and the main screen turns the submit into a
        // SearchActivity start carrying the "search" extra.
        searchView.setQuery("NEWS", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NEWS", intent.getStringExtra("search"));

        SearchActivity search = search(intent);
        RecyclerView list = search.recyclerView;
        // The grid's span count must come from the number_of_column resource.
        assertEquals(app.getResources().getInteger(R.integer.number_of_column), ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(list.getItemDecorationAt(0) instanceof GridSpacingItemDecoration);
        // The uppercase query "NEWS" still finds both titles that contain "News".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("News 24", itemText(list, 0));
        assertEquals("World News", itemText(list, 1));
        final ImageView picture = (ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item);
        // Item pictures load in the background, so the test waits until the drawable is set.
        AppTestSupport.waitFor(() -> picture.getDrawable() != null);
        assertEquals(View.GONE, search.findViewById(R.id.lyt_not_found).getVisibility());
        // A positive height shows the list was laid out after frames ran.
        assertTrue(list.getHeight() > 0);

        SearchActivity none = search(new Intent(app, SearchActivity.class).putExtra("search", "weather"));
        assertEquals(0, none.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.lyt_not_found).getVisibility());

        // The truncated body "{" cannot be parsed; the same NEWS intent is reused, so only the
        // reply differs.
        server.setFault(200, "{");
        try {
            final SearchActivity failed = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            // isShown also requires every parent to be visible, which is stricter than checking
            // the view's own visibility.
            AppTestSupport.waitFor(() -> failed.findViewById(R.id.lyt_not_found).isShown());
            assertEquals(View.GONE, failed.findViewById(R.id.progressBar).getVisibility());
        } finally {
            server.setFault(0, null);
        }
    }

    @Test
    public void resultOpensChannelPageAndItsRelatedChannels() {
        SearchActivity search = search(new Intent(app, SearchActivity.class).putExtra("search", "sport"));
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SingleChannelActivity.class.getName(), intent.getComponent().getClassName());
        // The channel id is passed as a String extra; "3" is the first "sport" result.
        assertEquals("3", intent.getStringExtra("Id"));

        SingleChannelActivity page = open(intent, "Sport Live");
        // trim allows for whitespace around the details text.
        assertEquals("Live matches and results.", text(page, R.id.txt_details).trim());
        final ImageView picture = (ImageView) page.findViewById(R.id.img_channel);
        AppTestSupport.waitFor(() -> picture.getDrawable() != null);
        // The scroll view extends below the picture's bottom edge, so content after the image was
        // laid out.
        assertTrue(page.findViewById(R.id.scrollView).getHeight() > picture.getBottom());
        int[] buttons = {R.id.img_play, R.id.image_share, R.id.image_favourite, R.id.image_report};
        int[] words = {R.string.play, R.string.share, R.string.favourite, R.string.report};
        for (int i = 0; i < buttons.length; i++) {
            // Each button's label is the second child of the button's parent; the check requires
            // the right text, visibility and a non-zero height.
            View label = ((ViewGroup) page.findViewById(buttons[i]).getParent()).getChildAt(1);
            assertEquals(app.getString(words[i]), ((TextView) label).getText().toString());
            assertTrue(label.isShown() && label.getHeight() > 0);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyt_may_you).getVisibility());
        RecyclerView related = (RecyclerView) page.findViewById(R.id.related_list);
        // The related list fills after the page itself, so frames run before its adapter is read.
        frames();
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals("Football Highlights", itemText(related, 0));
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        open(shadowOf(page).getNextStartedActivity(), "Football Highlights");

        // Channel 5 has no related channels, so the "may you" section stays hidden.
        assertEquals(View.GONE, openChannel("5", "Kids Cartoons").findViewById(R.id.lyt_may_you).getVisibility());
    }

    @Test
    public void channelPageWithoutChannelKeepsItsButtonsSafe() {
        // Being logged in means the report button would normally open the report screen, so a
        // click that does nothing here comes from the missing channel.
        MyApplication.getInstance().setLoggedIn(true);
        // An unknown channel, then an error status
        for (int code : new int[]{0, 500}) {
            // Both passes use an empty body; per the comment above, code 0 gives an unknown
            // channel and code 500 an error status.
            server.setFault(code, "");
            try {
                int shown = ShadowToast.shownToastCount();
                SingleChannelActivity page = Robolectric.buildActivity(SingleChannelActivity.class, new Intent(app, SingleChannelActivity.class).putExtra("Id", "99")).setup().get();
                AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
                assertEquals(app.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, page.findViewById(R.id.progressBar1).getVisibility());
                // With no channel loaded, clicking play, favourite or report must start no screen,
                // show no dialog and store no favourite for id 99.
                for (int id : new int[]{R.id.img_play, R.id.image_favourite, R.id.image_report}) {
                    page.findViewById(id).performClick();
                }
                assertNull(shadowOf(page).getNextStartedActivity());
                assertNull(ShadowDialog.getLatestDialog());
                assertFalse(new FavouriteDb(app).isFavourite("99"));
            } finally {
                server.setFault(0, null);
            }
        }
    }

    @Test
    public void favouriteTogglesAndIsKept() {
        SingleChannelActivity page = openChannel("2", "World News");
        ImageView favourite = (ImageView) page.findViewById(R.id.image_favourite);
        // iconOf compares icons by the resource id each drawable was created from.
        assertEquals(R.drawable.btn_favourite, iconOf(page));
        favourite.performClick();
        // Querying the table directly checks the stored title and image columns for id 2.
        Cursor row = new FavouriteDb(app).getReadableDatabase().rawQuery("SELECT title, image FROM favourite WHERE id = ?", new String[]{"2"});
        assertTrue(row.moveToFirst());
        assertEquals("World News", row.getString(0));
        assertEquals("world.png", row.getString(1));
        row.close();
        assertEquals(R.drawable.btn_favourite_hover, iconOf(page));
        assertEquals(app.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());
        // A freshly opened page reads its favourite state from the database, so it shows the hover
        // icon too.
        assertEquals(R.drawable.btn_favourite_hover, iconOf(openChannel("2", "World News")));

        // A second click on the same page removes the row and restores the plain icon.
        favourite.performClick();
        assertFalse(new FavouriteDb(app).isFavourite("2"));
        assertEquals(R.drawable.btn_favourite, iconOf(page));
        assertEquals(app.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_favourite, iconOf(openChannel("2", "World News")));
    }

    @Test
    public void shareSendsAppLink() {
        SingleChannelActivity page = openChannel("1", "News 24");
        page.findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is share_msg followed directly by the package name.
        assertEquals(app.getString(R.string.share_msg) + "com.app.tele2wep652ch88m5", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportNeedsLoginThenSendsText() {
        SingleChannelActivity page = openChannel("2", "World News");
        // When logged out, report shows login_msg and opens the sign-in screen instead.
        page.findViewById(R.id.image_report).performClick();
        assertEquals(app.getString(R.string.login_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        MyApplication.getInstance().setLoggedIn(true);
        // The saved id "7" is the user id expected first in the server's report record.
        MyApplication.getInstance().saveUserInfo("7", "Jo", "jo@example.com");
        page.findViewById(R.id.image_report).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportChannelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("Id"));
        assertEquals("World News", intent.getStringExtra("Name"));
        assertEquals("world.png", intent.getStringExtra("Image"));

        final ReportChannelActivity report = Robolectric.buildActivity(ReportChannelActivity.class, intent).setup().get();
        assertEquals("World News", text(report, R.id.txt_channelname));
        EditText field = (EditText) report.findViewById(R.id.edt_report);
        // Counting existing reports first keeps the check valid even when earlier tests left
        // reports behind.
        int sent = server.reports().size();
        report.findViewById(R.id.button).performClick();
        // An empty report sets a field error, shows no dialog and sends nothing.
        assertNotNull(field.getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(sent, server.reports().size());

        // The '&' checks that the text reaches the server unchanged.
        field.setText("No sound & frozen picture");
        report.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(report::isFinishing);
        List<String[]> reports = server.reports();
        assertEquals(sent + 1, reports.size());
        // Each report is recorded as user id, channel id and text.
        assertArrayEquals(new String[]{"7", "2", "No sound & frozen picture"}, reports.get(sent));
        assertEquals("Report sent successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOffersPlayersForLiveAndYoutubeForVideo() {
        SingleChannelActivity page = openChannel("1", "News 24");
        String url = "http://example.com/live/news24.m3u8";
        page.findViewById(R.id.img_play).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Parallel arrays hold each choice's row, its label and the package of its external app;
        // null marks the built-in player.
        int[] ids = {R.id.exoplayerrel, R.id.mxplayerfreerel, R.id.mxplayerprorel, R.id.localcastrel};
        int[] words = {R.string.player_builtin, R.string.player_mx, R.string.player_mx_pro, R.string.player_localcast};
        String[] packages = {null, "com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro", "de.stefanpledl.localcast"};
        for (int i = 0; i < ids.length; i++) {
            ViewGroup choice = (ViewGroup) dialog.findViewById(ids[i]);
            assertEquals(app.getString(words[i]), ((TextView) choice.getChildAt(0)).getText().toString());
            choice.performClick();
            // Idling runs the click handler before its result is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 0) {
                Intent player = shadowOf(page).getNextStartedActivity();
                assertEquals(url, player.getStringExtra("url"));
                MyTvPlayerActivity tv = Robolectric.buildActivity(MyTvPlayerActivity.class, player).setup().get();
                assertEquals(url, shadowOf((VideoView) tv.findViewById(R.id.videoView)).getVideoURIString());
            } else {
                // The external players are launched through the application, so their intents are
                // read from the application's shadow rather than the page's.
                Intent view = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(packages[i], view.getPackage());
                assertEquals(url, view.getDataString());
            }
        }

        // Channel 4 is a video, so play skips the dialog and opens YtPlayActivity with the id
        // taken from its address.
        SingleChannelActivity video = openChannel("4", "Football Highlights");
        video.findViewById(R.id.img_play).performClick();
        Intent intent = shadowOf(video).getNextStartedActivity();
        assertEquals(YtPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M7lc1UVf-VE", intent.getStringExtra("id"));
        YtPlayActivity yt = Robolectric.buildActivity(YtPlayActivity.class, intent).setup().get();
        // The WebView loads the embed address for that id.
        assertTrue(shadowOf((WebView) yt.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://www.youtube.com/embed/M7lc1UVf-VE"));
    }

    @Test
    public void youtubeIdFromEachAddressForm() {
        // For the watch, short and embed forms, the id ends where the query string or the next
        // parameter begins.
        assertEquals("M7lc1UVf-VE", NetworkUtils.getYoutubeId("https://www.youtube.com/watch?v=M7lc1UVf-VE&t=30s"));
        assertEquals("a_B-9", NetworkUtils.getYoutubeId("https://youtu.be/a_B-9?si=x"));
        assertEquals("xyz123", NetworkUtils.getYoutubeId("https://www.youtube.com/embed/xyz123?autoplay=1"));
    }

    private SearchActivity search(Intent intent) {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The adapter is set only once results arrive; frames then lay out the items so view
        // holders exist.
        AppTestSupport.waitFor(() -> search.recyclerView.getAdapter() != null);
        frames();
        return search;
    }

    private SingleChannelActivity openChannel(String id, String name) {
        return open(new Intent(app, SingleChannelActivity.class).putExtra("Id", id), name);
    }

    private SingleChannelActivity open(Intent intent, String name) {
        final SingleChannelActivity page = Robolectric.buildActivity(SingleChannelActivity.class, intent).setup().get();
        // The channel name is shown only after the page data has loaded, so matching it marks the
        // end of the load.
        AppTestSupport.waitFor(() -> name.equals(text(page, R.id.txt_channelname)));
        frames();
        return page;
    }

    // Lets the activity's window draw its frames and lay itself out
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String itemText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_item)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int iconOf(Activity page) {
        // getCreatedFromResId returns the drawable resource the icon was made from, which lets
        // tests compare icons by id.
        return shadowOf(((ImageView) page.findViewById(R.id.image_favourite)).getDrawable()).getCreatedFromResId();
    }
}
