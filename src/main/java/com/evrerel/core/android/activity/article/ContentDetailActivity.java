/*
 * Swipe-based article reader. onCreate loads the content named by the inherited sectionName, wires
 * the ViewPager and the gallery arrow buttons, rebuilds the shared podcast player, and registers
 * with FeedNotifier under that same name. updatePageState keeps currentPage, pageCount and
 * currentItem in step with the pager and refreshes the "n of m" label. Feed-download notifications
 * are passed to the UI thread as a ContentRefreshRunnable. The player is built from whatever
 * podcast the application's podcast manager holds.
 */
package com.evrerel.core.android.activity.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.component.player.PodcastPlayer;
import com.evrerel.core.android.component.player.PodcastPlayerListener;
import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.Constants;
import com.evrerel.core.android.util.FeedDownloadListener;
import com.evrerel.core.android.util.FeedNotifier;

public class ContentDetailActivity extends BaseDetailActivity implements View.OnClickListener, FeedDownloadListener {
    static String logTag = "DetailContentView";
    int currentPage;
    int pageCount;
    private AppConfig settings;
    private PodcastPlayerListener podcastListener;

    public ContentDetailActivity() {
        settings = CoreApplication.getInstance().getConfig();
        podcastListener = new ContentPlayerListener(this);
    }

    /**
     * Converts the zero-based pager index to a one-based label, so pageIndex 0 with totalPageCount
     * 5 shows "1 of 5".
     */
    final void updatePagination(int pageIndex, int totalPageCount) {
        ((TextView) findViewById(R.id.article_view_pagination_text)).setText(formatPageLabel(totalPageCount, 1 + pageIndex));
    }

    /**
     * Takes the total first and the page number second, the reverse of updatePagination's
     * parameter order.
     */
    private String formatPageLabel(int totalPageCount, int pageNumber) {
        return pageNumber + " of " + totalPageCount;
    }

    private void loadArticle(String loadingArticleUrl) {
        new ContentLoadTask(this, loadingArticleUrl).execute();
    }

    /**
     * Reads the index and count from the pager itself, so the label and currentItem follow the
     * page actually shown. contentAdapter must return an item for every index the pager reports.
     */
    final void updatePageState() {
        currentPage = viewPager.getCurrentItem();
        pageCount = viewPager.getAdapter().getCount();
        updatePagination(currentPage, pageCount);
        currentItem = contentAdapter.getContentItem(currentPage);
    }

    private void initPodcastPlayer() {
        setupPodcastPlayer();
    }

    /**
     * Rebuilds the player only when the podcast manager is active and holds a podcast. The
     * manager's current playback is stopped first, then the new player gets this activity's
     * listener and is registered with the manager. If the constructor throws, the error is logged
     * and the layout stays visible.
     */
    private void setupPodcastPlayer() {
        CoreApplication app = (CoreApplication) getApplication();
        if (app.getPodcastManager().isActive() && app.getPodcastManager().getPodcast() != null) {
            try {
                findViewById(R.id.podcast_media_player).setVisibility(View.VISIBLE);
                app.getPodcastManager().stop();
                player = new PodcastPlayer(this, app.getPodcastManager().getPodcast());
                player.setListener(podcastListener);
                app.getPodcastManager().setPlayer(player);
            } catch (InstantiationException e) {
                Log.e(logTag, "Cannot initialize podcast player");
            }
        } else {
            findViewById(R.id.podcast_media_player).setVisibility(View.GONE);
        }

    }


    /**
     * Arrow buttons get click handling on every device type except SLATE, compared ignoring case.
     */
    final void setupGalleryButtons() {
        if (!Constants.SLATE.equalsIgnoreCase(settings.getDeviceType())) {
            ((ImageView) findViewById(R.id.gallery_page_left)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.gallery_page_right)).setOnClickListener(this);
        }
    }

    @Override
    public void onFeedDownloaded(String feedTag) {
        Log.d(logTag, "Feed Download Notification Fired For " + sectionName);
        runOnUiThread(new ContentRefreshRunnable(this));
    }

    /**
     * Nulling the field turns a second call into a no-op.
     */
    protected void releasePodcastPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        // arrowScroll moves the pager one page in the given direction.
        int id = v.getId();
        if (id == R.id.gallery_page_left) {
            viewPager.arrowScroll(View.FOCUS_LEFT);
        } else if (id == R.id.gallery_page_right) {
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_view_with_swipe);

        // The inherited sectionName serves both as the address to load and as the FeedNotifier
        // key.
        String articleUrl = sectionName;


        setupSectionButton();

        loadArticle(articleUrl);


        viewPager = (ViewPager) findViewById(R.id.awesomepager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new ContentPageChangeListener(this));
        setupGalleryButtons();


        initPodcastPlayer();

        setupSectionButton();
        setupSearchSuggest();

        // Registered under the same string that was loaded, so notifications for that feed reach
        // onFeedDownloaded.
        FeedNotifier.getInstance().addListener(articleUrl, this);

    }

    @Override
    protected void onResume() {
        // While no contentFeed is set, dialog id 1 is shown before the base class resumes.
        if (contentFeed == null)
            showDialog(1);
        super.onResume();
    }

}
