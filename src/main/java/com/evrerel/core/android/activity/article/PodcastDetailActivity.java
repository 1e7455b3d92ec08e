/*
 * Podcast version of the swipe reader. onCreate loads the feed named by the inherited sectionName,
 * wires the pager and arrow buttons, starts the shared podcast player for currentItem, and
 * registers with FeedNotifier under sectionName. startPlayer is the single path here that builds a
 * player. It stops whatever the application's podcast manager is playing, creates a PodcastPlayer
 * for the chosen item, and hands both the player and the inherited playback info to the manager.
 * The REGISTER_PODCAST and UPDATE_PODCAST events rerun that path for the current item.
 */
package com.evrerel.core.android.activity.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.component.event.PodcastEvent;
import com.evrerel.core.android.component.event.PodcastEventListener;
import com.evrerel.core.android.component.player.PodcastPlayer;
import com.evrerel.core.android.component.player.PodcastPlayerListener;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.Constants;
import com.evrerel.core.android.util.FeedDownloadListener;
import com.evrerel.core.android.util.FeedNotifier;

public class PodcastDetailActivity extends BaseDetailActivity implements View.OnClickListener, PodcastEventListener,
        FeedDownloadListener {
    static String logTag = "PodcastView";
    int currentPage;
    int pageCount;
    private AppConfig settings;
    private PodcastPlayerListener podcastListener;

    public PodcastDetailActivity() {
        settings = CoreApplication.getInstance().getConfig();
        podcastListener = new PodcastPlayerCallback(this);
    }

    /**
     * Index 2 of 7 pages is shown as "3 of 7".
     */
    final void updatePagination(int pageIndex, int totalPageCount) {
        ((TextView) findViewById(R.id.article_view_pagination_text)).setText(formatPageLabel(totalPageCount, 1 + pageIndex));
    }

    /**
     * Order matters here. The manager's old playback is stopped before the new player replaces it,
     * and playback info is set only after the player is registered. If the constructor throws, the
     * error is logged and stop() has already run, so the manager gets no new player.
     */
    private void startPlayer(ContentItem podcastToPlay) {
        try {
            CoreApplication app = (CoreApplication) getApplication();
            app.getPodcastManager().stop();
            player = new PodcastPlayer(this, podcastToPlay);
            player.setListener(podcastListener);
            app.getPodcastManager().setPlayer(player);
            app.getPodcastManager().setPlaybackInfo(getPlaybackInfo());
        } catch (InstantiationException e) {
            Log.e(logTag, "Error while instantiating player");
        }
    }

    private String formatPageLabel(int totalPageCount, int pageNumber) {
        return pageNumber + " of " + totalPageCount;
    }

    private void loadPodcast(String loadingPodcastUrl) {
        new PodcastLoadTask(this, loadingPodcastUrl).execute();
    }

    /**
     * Keeps currentItem on the page in view, so a later startPlayer call plays that item.
     */
    final void updatePageState() {
        currentPage = viewPager.getCurrentItem();
        pageCount = viewPager.getAdapter().getCount();
        updatePagination(currentPage, pageCount);
        currentItem = contentAdapter.getContentItem(currentPage);
    }

    final void showPodcastPlayer() {
        startPlayer(currentItem);
    }

    @Override
    public void onPodcastEvent(PodcastEvent podcastEvent) {
        // REGISTER_PODCAST shows the player layout and starts playback. UPDATE_PODCAST restarts
        // the player for currentItem without touching the layout. Other events are ignored.
        switch (podcastEvent) {
            case REGISTER_PODCAST:
                refreshPlayerVisibility();
                break;
            case UPDATE_PODCAST:
                startPlayer(currentItem);
                break;
            default:
                break;
        }
    }

    /**
     * The layout is set to GONE just before the check, so the branch runs: the layout ends VISIBLE
     * and the player is started for currentItem.
     */
    private void refreshPlayerVisibility() {
        LinearLayout playerLayout = (LinearLayout) findViewById(R.id.podcast_media_player);

        playerLayout.setVisibility(View.GONE);

        if ((View.GONE == playerLayout.getVisibility()) || View.INVISIBLE == playerLayout.getVisibility()) {

            playerLayout.setVisibility(View.VISIBLE);
            startPlayer(currentItem);
        }

    }

    final void releasePodcastPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Arrow buttons are wired on every device type except SLATE, compared ignoring case.
     */
    final void setupGalleryButtons() {
        if (!Constants.SLATE.equalsIgnoreCase(settings.getDeviceType())) {
            ((ImageView) findViewById(R.id.gallery_page_left)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.gallery_page_right)).setOnClickListener(this);
        }
    }

    @Override
    protected void setupSectionButton() {
         Button sectionLabel = (Button) findViewById(R.id.article_view_section_select);
         sectionLabel.setText(sectionPrefix + sectionName);
         sectionLabel.setOnClickListener(new PodcastSectionClickListener(this));
    }

    @Override
    public void onFeedDownloaded(String feedTag) {
         Log.d(logTag, "Feed Download Notification Fired For " + sectionName);
         runOnUiThread(new PodcastRefreshRunnable(this));
     }


    @Override
    public void onClick(View v) {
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

        // sectionName serves as both the feed address and the FeedNotifier key.
        loadPodcast(sectionName);

        viewPager = (ViewPager) findViewById(R.id.awesomepager);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PodcastPageChangeListener(this));
        setupGalleryButtons();

        // Runs after the pager is set up and uses whatever currentItem holds at this point.
        showPodcastPlayer();
        setupSectionButton();

        setupSearchSuggest();

        FeedNotifier.getInstance().addListener(sectionName, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Items 0 and 4 are disabled only when the base class builds a menu, which must then hold
        // at least five items. Returning false means no menu is shown.
        if(super.onCreateOptionsMenu(menu)){
            menu.getItem(0).setEnabled(false);
            menu.getItem(4).setEnabled(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // While no contentFeed is set, dialog id 1 is shown before the base class resumes.
        if (contentFeed == null)
            showDialog(1);
        super.onResume();
    }

}
