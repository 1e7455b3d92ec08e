/*
 * Robolectric tests of the detail screens: the article pager, the section list, the gallery, the
 * video player and links in an article body. Each test starts a screen with a feed URL and a
 * section, then uses until to wait for the asynchronous load to show. It then drives clicks, menu
 * items or touches and checks, through the shadow activity, the Intent the screen starts next.
 * Feeds come from stubs set up before each test, and feed(path) gives the URL that screens are
 * expected to pass on.
 */
package com.evrerel.core.android.activity.article;

import static com.evrerel.slate.android.Wait.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.text.*;
import android.view.*;
import android.widget.*;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseApplication;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.component.video.VideoPlayerActivity;
import com.evrerel.core.android.util.*;
import com.evrerel.slate.android.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void setUp() {
        useStubFeeds();
    }

    /**
     * Describes and consumes the next started Intent. It gives the component's short class name,
     * or the action when no component is set, plus the URL extra. For example, starting
     * SlateHomeScreen gives ".activity.SlateHomeScreen null": getShortClassName drops the app's
     * package, and a missing extra prints as null.
     */
    static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction()) + " " + next.getStringExtra("URL");
    }

    /**
     * The budget feed holds two items, so the page label reads "n of 2".
     */
    @Test
    public void articlePagesFollowSwipesRefreshAndMenu() throws Exception {
        String url = feed("articles/budget.xml");
        ContentDetailActivity article = start(ContentDetailActivity.class, url, "NEWS");
        until(() -> "1 of 2".equals(label(article)));
        // Under the default settings the right arrow has no click listener;
        // arrowsMovePagesOnOtherDeviceTypes covers the case where it does.
        assertFalse(article.findViewById(R.id.gallery_page_right).hasOnClickListeners());
        article.viewPager.setCurrentItem(1);
        until(() -> "2 of 2".equals(label(article)));
        // Refresh reloads the article, and the label going back to "1 of 2" shows that the pager
        // returned to the first page.
        shadowOf(article).clickMenuItem(R.id.refresh_article);
        until(() -> "1 of 2".equals(label(article)));

        // Share passes the article's feed URL as the text extra, and open in browser passes it as
        // the Intent data.
        shadowOf(article).clickMenuItem(R.id.share_article);
        assertEquals(url, shadowOf(article).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(article).clickMenuItem(R.id.open_in_browser);
        assertEquals(url, shadowOf(article).getNextStartedActivity().getDataString());
        shadowOf(article).clickMenuItem(R.id.open_sections);
        // getShortClassName keeps the full name here because this class is outside the app's
        // package, and no URL extra is set.
        assertEquals("com.evrerel.core.android.activity.section.SectionDetailActivity null", opened(article));
        // The section button passes the screen's section, NEWS, on in the section extra.
        article.findViewById(R.id.article_view_section_select).performClick();
        assertEquals("NEWS", shadowOf(article).getNextStartedActivity().getStringExtra(Constants.EXTRA_SECTION));
    }

    @Test
    public void arrowsMovePagesOnOtherDeviceTypes() throws Exception {
        // An AppSettings lambda returning a phone AppConfig makes the article screen see device
        // type phone, where the right arrow turns pages.
        AppConfig phone = new AppConfig("phone");
        BaseApplication.getInstance().setSettings(() -> phone);
        ContentDetailActivity article = start(ContentDetailActivity.class, feed("articles/budget.xml"), "NEWS");
        until(() -> "1 of 2".equals(label(article)));
        article.findViewById(R.id.gallery_page_right).performClick();
        until(() -> "2 of 2".equals(label(article)));
    }

    @Test
    public void sectionListOpensEachRowByItsSection() throws Exception {
        // Each case gives the section to open, the activity or action expected, and the feed path
        // whose URL must end the opened description.
        String[][] cases = {{"News", "ContentDetailActivity", "articles/budget.xml"}, {"Podcasts", "PodcastDetailActivity", "shows/weekly.xml"},
                {"Videos", "VideoPlayerActivity", "media/silence.wav"}, {"Galleries", "SlateGallery", "slides/harbour.xml"}};
        for (String[] c : cases) {
            ContentWindow window = start(ContentWindow.class, null, c[0]);
            ListView list = window.findViewById(R.id.content_list_view);
            until(() -> list.getAdapter() != null);
            assertEquals(View.INVISIBLE, window.findViewById(R.id.no_network).getVisibility());
            // getView binds a fresh row for position 0, carrying the ItemViewTag with section and
            // position, and passes it to the click listener.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // Galleries open by the SlateGallery action rather than by a class, so opened prints
            // the action; endsWith accepts both forms.
            assertTrue(opened(window).endsWith(c[1] + " " + feed(c[2])));
        }
        // The package manager resolves the SlateGallery action to SlateGalleryDetailActivity.
        assertEquals(SlateGalleryDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent("SlateGallery"), 0).activityInfo.name);

        // With no active network, NetworkUtil.isConnected returns false; the list still gets an
        // adapter, and the no-network notice turns visible.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ContentWindow offline = start(ContentWindow.class, null, "News");
        until(() -> ((ListView) offline.findViewById(R.id.content_list_view)).getAdapter() != null);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_network).getVisibility());
    }

    @Test
    public void galleryShowsSlidesAndTitleGoesHome() throws Exception {
        // Waiting for a child view means the first slide page exists; the harbour feed holds two
        // slides.
        SlateGalleryDetailActivity gallery = start(SlateGalleryDetailActivity.class, feed("slides/harbour.xml"), null);
        ViewPager pager = gallery.findViewById(R.id.awesomepager);
        until(() -> pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        View slide = pager.getChildAt(0);
        assertEquals("The first boat", ((TextView) slide.findViewById(R.id.page_title)).getText().toString());
        // The slide image is downloaded on its own thread and set via runOnUiThread, so the test
        // waits for a drawable.
        until(() -> ((ImageView) slide.findViewById(R.id.page_image)).getDrawable() != null);
        // The title tap goes home, and the gallery is finishing.
        gallery.findViewById(R.id.app_title_image).performClick();
        assertEquals(".activity.SlateHomeScreen null", opened(gallery));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void videoPlaysTheUrl() {
        String url = feed("media/silence.wav");
        VideoPlayerActivity player = start(VideoPlayerActivity.class, url, null);
        // The player's VideoView is the first child of the content frame; its shadow records the
        // URI and that playback started.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /**
     * NATIVE graphics mode gives real text layout, which both the tap coordinates and the
     * shortened summary depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bodyLinkFiresOnTapAndLongSummaryIsCutAtAWord() throws Exception {
        ContentDetailActivity article = start(ContentDetailActivity.class, feed("articles/budget.xml"), "NEWS");
        until(() -> article.viewPager.getChildCount() > 0);
        TextView body = article.viewPager.getChildAt(0).findViewById(R.id.page_body);
        // The body ends with its link: tap the end of its last line.
        Layout layout = body.getLayout();
        int line = layout.getLineCount() - 1;
        // One pixel inside the right end of the last line and one below its top, shifted by the
        // padding from layout to view coordinates.
        float x = layout.getLineRight(line) + body.getTotalPaddingLeft() - 1;
        float y = layout.getLineTop(line) + body.getTotalPaddingTop() + 1;
        // Both DOWN and UP on the link span must be handled, and the UP starts a view of the
        // link's URL.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            assertTrue(body.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
        }
        assertEquals("https://example.org/budget-vote", shadowOf(article).getNextStartedActivity().getDataString());
        // After the text is set again as a NORMAL buffer, the same DOWN is not handled, which ties
        // the earlier handling to the spannable text that ContentPagerAdapter sets.
        body.setText(new SpannedString(body.getText()), TextView.BufferType.NORMAL);
        assertFalse(body.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));

        ContentWindow news = start(ContentWindow.class, null, "News");
        ListView list = news.findViewById(R.id.content_list_view);
        until(() -> list.getAdapter() != null);
        TextView summary = list.getAdapter().getView(0, null, list).findViewById(R.id.item_summary);
        String full = summary.getText().toString();
        // Laid out 150 pixels wide and drawn once, the first news summary is expected to be
        // shortened.
        summary.layout(0, 0, 150, 400);
        summary.draw(new Canvas(Bitmap.createBitmap(150, 400, Bitmap.Config.ARGB_8888)));
        // A trailing "..." is stripped, and what remains must be a strict prefix followed by a
        // space, so the cut fell at a word boundary. For example, if the full text is "one two
        // three" and "one two..." is shown, cut is "one two" and the full text starts with "one
        // two ".
        String cut = summary.getText().toString().replaceAll("\\.\\.\\.$", "");
        assertTrue(cut, cut.length() < full.length() && full.startsWith(cut + " "));
    }
}
