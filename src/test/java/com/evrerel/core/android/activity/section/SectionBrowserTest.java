/*
 * Robolectric tests of the section screen. They cover loading a section's feed with a spinner and
 * then from cache, switching sections through the picker, refreshing, reacting to finished
 * downloads, the Sections and Saved Articles sections, row taps and a failed server. Screens are
 * opened with a SectionRequest extra. The helpers read the list, its first title, a freshly bound
 * row and the section button text. Some tests point the feedBaseUrl property at a temp folder or a
 * missing path, so later downloads read other feeds.
 */
package com.evrerel.core.android.activity.section;

import static com.evrerel.slate.android.Wait.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.view.View;
import android.widget.*;

import com.evrerel.core.android.activity.article.*;
import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.util.*;
import com.evrerel.slate.android.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SectionBrowserTest {

    @Before
    public void setUp() {
        useStubFeeds();
    }

    /**
     * forceRefresh is false, so a section already cached opens without a download; setup runs the
     * activity up to the resumed, visible state.
     */
    public static SectionDetailActivity open(String section) {
        return Robolectric.buildActivity(SectionDetailActivity.class,
                new Intent().putExtra(SectionRequest.EXTRA_KEY, new SectionRequest(section, false))).setup().get();
    }

    static ListView list(SectionDetailActivity activity) {
        return activity.findViewById(R.id.section_article);
    }

    /**
     * Null while the list has no adapter or an empty one, which the until conditions use to wait
     * for loading.
     */
    static String firstTitle(SectionDetailActivity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        return adapter == null || adapter.isEmpty() ? null : ((ContentItem) adapter.getItem(0)).getTitle();
    }

    /**
     * Binds a new row view with a null convertView, not the view shown on screen.
     */
    static View row(SectionDetailActivity activity, int position) {
        return list(activity).getAdapter().getView(position, null, list(activity));
    }

    /**
     * The section button shows the current section upper-cased, for example NEWS.
     */
    static String button(SectionDetailActivity activity) {
        return ((Button) activity.findViewById(R.id.section_select)).getText().toString();
    }

    /** Opens News, then points the feed server at a folder whose News feed holds one "Late news" item. */
    static SectionDetailActivity openNewsThenServeLateNews() throws Exception {
        SectionDetailActivity news = open("News");
        until(() -> "City budget passes".equals(firstTitle(news)));
        // The News feed is read as news.xml under the base URL; the open screen keeps its cached
        // items until something downloads again.
        File folder = Files.createTempDirectory("feeds").toFile();
        Files.writeString(new File(folder, "news.xml").toPath(), "<rss><channel><item><title>Late news</title></item></channel></rss>");
        AppProperties.properties.setProperty("feedBaseUrl", folder.toURI().toString());
        return news;
    }

    /**
     * The first open shows a loading dialog while downloading. A second open of the now cached
     * section creates none, so loadingDialog stays null.
     */
    @Test
    public void openDownloadsWithSpinnerThenUsesCache() throws Exception {
        SectionDetailActivity news = open("News");
        assertNotNull(news.loadingDialog);
        until(() -> "City budget passes".equals(firstTitle(news)));
        assertFalse(news.loadingDialog.isShowing());
        assertEquals("NEWS", button(news));
        SectionDetailActivity again = open("News");
        assertNull(again.loadingDialog);
        until(() -> "City budget passes".equals(firstTitle(again)));
    }

    /**
     * The picker marks the current section at index 0, and item 1 switches to Politics. A second
     * button click shows the same dialog object again, and its negative button dismisses it.
     */
    @Test
    public void pickerSwitchesSectionAndCancels() throws Exception {
        SectionDetailActivity news = open("News");
        news.findViewById(R.id.section_select).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, picker.getListView().getCheckedItemPosition());
        shadowOf(picker).clickOnItem(1);
        until(() -> "Election date set".equals(firstTitle(news)));
        assertEquals("POLITICS", button(news));
        news.findViewById(R.id.section_select).performClick();
        assertTrue(picker.isShowing());
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> !picker.isShowing());
    }

    /**
     * Refresh forces a download from the new folder. The log under b_2 holds both the page name
     * built from PAGE_NAME_PREFIX and NEWS and the refresh action.
     */
    @Test
    public void refreshDownloadsAgainAndTracks() throws Exception {
        SectionDetailActivity news = openNewsThenServeLateNews();
        news.findViewById(R.id.section_refresh).performClick();
        until(() -> "Late news".equals(firstTitle(news)));
        assertTrue(logged("b_2", "slate:section:NEWS {") && logged("b_2", "refresh {"));
    }

    /**
     * Two screens end up on NEWS: one reached it from Politics via selectSection(0), and one was
     * opened directly. A forced NEWS load started by the test must update both, so a finished
     * download reaches every screen showing that section, including one that arrived by switching.
     */
    @Test
    public void finishedDownloadOfTheSectionRefreshesTheList() throws Exception {
        SectionDetailActivity switched = open("Politics");
        switched.selectSection(0);
        until(() -> "City budget passes".equals(firstTitle(switched)));
        SectionDetailActivity news = openNewsThenServeLateNews();
        FeedManager.getInstance().loadFeed(news, "NEWS", true);
        until(() -> "Late news".equals(firstTitle(news)) && "Late news".equals(firstTitle(switched)));
    }

    /**
     * The Sections section lists all seven sections; tapping row 2 switches the same screen to
     * Podcasts, whose first item is The Weekly.
     */
    @Test
    public void sectionsSectionListsAllAndTapSwitches() throws Exception {
        SectionDetailActivity sections = open("Sections");
        until(() -> list(sections).getCount() == 7);
        list(sections).performItemClick(row(sections, 2), 2, 2);
        until(() -> "The Weekly".equals(firstTitle(sections)));
        assertEquals("PODCASTS", button(sections));
    }

    /**
     * Each case gives the section, the expected activity suffix, the feed path and the expected
     * articleUrl extra; only galleries pass one. For News the joined extras read as the feed URL,
     * then "null NEWS 0", since a missing string extra prints as null and the position is 0.
     */
    @Test
    public void tapOpensTheScreenOfTheSection() throws Exception {
        String[][] cases = {{"News", "ContentDetailActivity", "articles/budget.xml", null},
                {"Podcasts", "PodcastDetailActivity", "shows/weekly.xml", null},
                {"Galleries", "GalleryDetailActivity", "slides/harbour.xml", "https://example.org/harbour"},
                {"Videos", "VideoPlayerActivity", "media/silence.wav", null}};
        for (String[] c : cases) {
            SectionDetailActivity section = open(c[0]);
            until(() -> firstTitle(section) != null);
            list(section).performItemClick(row(section, 0), 0, 0);
            Intent opened = shadowOf(section).getNextStartedActivity();
            assertTrue(opened.getComponent().getClassName().endsWith(c[1]));
            assertEquals(feed(c[2]) + " " + c[3] + " " + c[0].toUpperCase() + " 0", opened.getStringExtra("URL") + " "
                    + opened.getStringExtra("articleUrl") + " " + opened.getStringExtra(Constants.EXTRA_SECTION) + " " + opened.getIntExtra(Constants.EXTRA_POSITION, -1));
        }
    }

    /**
     * Saved Articles starts empty with its notice shown. Saving the storm article from its detail
     * screen makes a newly opened Saved Articles screen list it.
     */
    @Test
    public void savedArticlesAreKeptAndDeletedOnConfirm() throws Exception {
        SectionDetailActivity saved = open("Saved Articles");
        until(() -> saved.findViewById(R.id.saved_article_empty_text).getVisibility() == View.VISIBLE);
        ContentDetailActivity article = start(ContentDetailActivity.class, feed("articles/storm.xml"), "NEWS");
        until(() -> "1 of 1".equals(label(article)));
        shadowOf(article).clickMenuItem(R.id.save_article);
        AppInitializer.initialize(RuntimeEnvironment.getApplication());

        SectionDetailActivity kept = open("Saved Articles");
        until(() -> "Storm closes the coast road".equals(firstTitle(kept)));
        assertEquals(View.GONE, kept.findViewById(R.id.saved_article_empty_text).getVisibility());
        // The first long press is answered No and keeps the article, so the count is 1. The second
        // is answered Yes and deletes it, so the count is 0. That gives 1 - i per round.
        int[] answers = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int i = 0; i < answers.length; i++) {
            list(kept).getOnItemLongClickListener().onItemLongClick(list(kept), row(kept, 0), 0, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answers[i]).performClick();
            until(() -> !ShadowDialog.getLatestDialog().isShowing());
            // loadFeed returns the saved-articles feed directly, so its item count can be checked
            // right away.
            assertEquals(1 - i, FeedManager.getInstance().loadFeed(kept, Constants.SECTION_SAVED_ARTICLES, false).getItems().size());
        }
        // The open screen then drops the row and shows the empty notice again.
        until(() -> firstTitle(kept) == null && kept.findViewById(R.id.saved_article_empty_text).getVisibility() == View.VISIBLE);
    }

    /**
     * A base URL pointing at a missing folder makes the download fail; the spinner must still
     * close, and the list must end empty.
     */
    @Test
    public void serverDownEndsWithEmptyListAndNoSpinner() throws Exception {
        AppProperties.properties.setProperty("feedBaseUrl", "file:/nonexistent/");
        SectionDetailActivity news = open("News");
        until(() -> !news.loadingDialog.isShowing());
        assertEquals(0, list(news).getCount());
    }
}
