/*
 * Robolectric tests of the podcast player and its bar, run against the local feed files. setUp
 * points the feeds at those files, makes every shadow media player report 60 000 ms of media with
 * no preparation delay, and takes the podcast manager from the application. openShow starts the
 * show screen and waits until that manager is active. The tests then act on screens and read the
 * result both from the views and from the manager, whose state carries across every screen started
 * in the same test.
 */
package com.evrerel.core.android.component.player;

import static com.evrerel.core.android.activity.section.SectionBrowserTest.open;
import static com.evrerel.slate.android.Wait.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.activity.article.*;
import com.evrerel.core.android.util.Constants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PodcastTest {
    PodcastManager manager;

    @Before
    public void setUp() {
        // Runs before any screen is started, so the show and article URLs resolve to files under
        // stubs/feeds.
        useStubFeeds();
        // Lets playback start in the tests without a real media file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        manager = CoreApplication.getInstance().getPodcastManager();
    }

    PodcastDetailActivity openShow() throws Exception {
        // The feed file URL goes in the "URL" extra and "PODCASTS" as the section.
        PodcastDetailActivity show = start(PodcastDetailActivity.class, feed("shows/weekly.xml"), "PODCASTS");
        // Polls for up to 5 s while running the main looper, because the manager becomes active
        // only after the screen has loaded the feed.
        until(manager::isActive);
        return show;
    }

    /**
     * Returns View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    static int bar(Activity activity) {
        return activity.findViewById(R.id.podcast_media_player).getVisibility();
    }

    static String barTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.podcast_title)).getText().toString();
    }

    @Test
    public void episodePagesHandTheVisibleEpisodeToTheManager() throws Exception {
        PodcastDetailActivity show = openShow();
        assertTrue(logged("PodcastView", "Error while instantiating player"));
        // Page 1 of 2 is the episode titled "Episode 2: The budget", and the manager holds it as
        // soon as the show opens.
        assertEquals("1 of 2", label(show));
        assertEquals(View.VISIBLE, bar(show));
        assertEquals("Episode 2: The budget", manager.getPodcast().getTitle());
        ((ViewPager) show.findViewById(R.id.awesomepager)).setCurrentItem(1);
        // Turning the pager hands the new episode to the manager on a later looper pass, so the
        // test waits rather than asserting at once.
        until(() -> "Episode 1: The storm".equals(manager.getPodcast().getTitle()));
        assertEquals("2 of 2 Episode 1: The storm", label(show) + " " + barTitle(show));
    }

    @Test
    public void barPlaysPausesAndCloses() throws Exception {
        PodcastDetailActivity show = openShow();
        View play = show.findViewById(R.id.podcast_play);
        play.performClick();
        // Starting playback needs looper passes, so this waits. The pause on the next click takes
        // effect at once and is asserted without waiting.
        until(() -> manager.player.mediaPlayer.isPlaying());
        play.performClick();
        assertFalse(manager.player.mediaPlayer.isPlaying());
        assertEquals("Play", ((TextView) play).getText().toString());
        show.findViewById(R.id.podcast_close).performClick();
        assertFalse(manager.isActive());
        assertEquals(View.GONE, bar(show));
    }

    @Test
    public void menuDisablesSaveAndBrowserAndSectionButtonOpensPodcasts() throws Exception {
        PodcastDetailActivity show = openShow();
        show.openOptionsMenu();
        // Runs the queued main-looper work so the menu items exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = shadowOf(show).getOptionsMenu();
        // Items are picked by index, so reordering the menu changes what this checks.
        assertFalse(menu.getItem(0).isEnabled() || menu.getItem(4).isEnabled());
        assertTrue(menu.getItem(1).isEnabled() && menu.getItem(2).isEnabled() && menu.getItem(3).isEnabled());

        TextView section = show.findViewById(R.id.article_view_section_select);
        // The section button shows "Section " followed by the feed URL the screen was started
        // with.
        assertEquals("Section " + feed("shows/weekly.xml"), section.getText().toString());
        section.performClick();
        assertEquals(Constants.SECTION_PODCASTS, shadowOf(show).getNextStartedActivity().getStringExtra(Constants.EXTRA_SECTION));
    }

    @Test
    public void otherScreensShowTheBarOnlyWhileAPodcastIsActive() throws Exception {
        // Before any show is opened, neither the section browser nor the article screen shows the
        // bar.
        assertEquals(View.GONE, bar(open("News")));
        assertEquals(View.GONE, bar(start(ContentDetailActivity.class, feed("articles/storm.xml"), "NEWS")));
        openShow();
        // Screens started after openShow show the bar with the active episode's title, taken from
        // the shared manager.
        for (Activity screen : new Activity[] {open("News"),
                start(ContentDetailActivity.class, feed("articles/storm.xml"), "NEWS")}) {
            assertEquals(View.VISIBLE, bar(screen));
            assertEquals("Episode 2: The budget", barTitle(screen));
        }
    }
}
