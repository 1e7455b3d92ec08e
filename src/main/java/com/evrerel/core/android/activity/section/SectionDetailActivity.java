/*
 * Section page that lists a feed's articles and opens the one tapped. onCreate takes the
 * upper-cased section name and refresh flag from a SectionRequest. updateSectionHeader then either
 * fills the list from the feed cache or shows a spinner and starts a SectionLoadThread.
 * sectionName is the shared key: it picks the feed from settings, keys the FeedNotifier
 * registration, and drives analytics, tap routing and the section dialog. selectSection swaps it
 * and moves the registration with it. List updates are posted through uiHandler as a
 * SectionListUpdater, and the shared podcast player is rebuilt on create and on each resume.
 */
package com.evrerel.core.android.activity.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.article.PodcastDetailActivity;
import com.evrerel.core.android.component.gallery.GalleryDetailActivity;
import com.evrerel.core.android.component.player.PodcastPlayer;
import com.evrerel.core.android.component.player.PodcastPlayerListener;
import com.evrerel.core.android.component.video.VideoPlayerActivity;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.data.model.GalleryItem;
import com.evrerel.core.android.domain.PageEvent;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.integration.tracking.TrackingAction;
import com.evrerel.core.android.ui.adapter.ItemViewTag;
import com.evrerel.core.android.ui.adapter.SectionListAdapter;
import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.Constants;
import com.evrerel.core.android.util.FeedDownloadListener;
import com.evrerel.core.android.util.FeedNotifier;

import java.util.ArrayList;
import java.util.List;

public class SectionDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, FeedDownloadListener {
    String sectionName;
    SectionListAdapter sectionAdapter;
    Feed sectionFeed;
    ProgressDialog loadingDialog;
    /**
     * -1 means no match has been made yet against R.array.Sections. onCreateDialog fills it once
     * and reuses it afterwards.
     */
    int selectedIndex = -1;
    private PodcastPlayer podcastPlayer;
    private PageEvent analyticsEvent;
    /**
     * Defaults to true, but onCreate overwrites it from the request. While it is true,
     * refreshSection always forces a reload.
     */
    private boolean forceRefresh = true;
    private final int sortMode = 0;
    private Handler uiHandler;
    boolean needsRefresh = true;
    List articles;
    AppConfig settings;

    public SectionDetailActivity() {
        // A Handler built with no Looper binds to the constructing thread's looper. The framework
        // constructs activities on the main thread, so posted updaters run there.
        uiHandler = new Handler();
        articles = new ArrayList();
        settings = CoreApplication.getInstance().getConfig();
        // podcastListener is declared near the end of the class and must be set here before
        // setupPodcastPlayer uses it.
        podcastListener = new SectionPodcastListener(this);
    }

    /**
     * Runs from both onCreate and onResume. Each run with an active podcast stops the manager's
     * playback and replaces podcastPlayer with a new one; otherwise the player layout is hidden.
     */
    private void setupPodcastPlayer() {
        CoreApplication app = (CoreApplication) getApplication();
        if (app.getPodcastManager().isActive() && app.getPodcastManager().getPodcast() != null) {
            try {
                findViewById(R.id.podcast_media_player).setVisibility(View.VISIBLE);
                app.getPodcastManager().stop();
                podcastPlayer = new PodcastPlayer(this, app.getPodcastManager().getPodcast());

                podcastPlayer.setListener(podcastListener);
                app.getPodcastManager().setPlayer(podcastPlayer);

            } catch (InstantiationException e) {
                Log.e("SectionDetailActivity", "Cannot initialize podcast player");
            }
        } else {
            findViewById(R.id.podcast_media_player).setVisibility(View.GONE);
        }
    }

    /**
     * position indexes the sections feed's items, and the item's title is mapped through settings
     * to the section's name. The listener is removed under the old name before sectionName changes
     * and added under the new one, so onDestroy later removes the right key.
     */
    void selectSection(int position) {
        String selectedSectionName = ((ContentItem) FeedManager.getInstance().getSectionsFeed(getResources()).getItems().get(position)).getTitle();
        FeedNotifier.getInstance().removeListener(sectionName, this);
        sectionName = settings.getSections().getSection(selectedSectionName).name;
        FeedNotifier.getInstance().addListener(sectionName, this);
        updateSectionHeader();
    }

    /**
     * The attributes are taken from buildAnalyticsEvent for the current sectionName and passed
     * with action to com.a.a.b_2.b.
     */
    final void trackAnalytics(PageEvent event, String action) {
        com.a.a.b_2.b(action, buildAnalyticsEvent().getAttributes());
    }

    private void loadFeed(boolean refresh) {
        // The spinner is shown before the load thread starts, so it covers the whole load. It is
        // cancelable, so the user can dismiss it early.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();

        new SectionLoadThread(this, refresh).start();
    }

    final void releasePodcastPlayer() {
        if (podcastPlayer != null) {
            podcastPlayer.release();
            podcastPlayer = null;
        }
    }

    final void refreshSection(boolean refresh) {
        // The feed key comes from the section's settings entry. A forced reload is requested when
        // forceRefresh is still set or refresh is true; with both false, the feed loads without
        // forcing.
        String feedUrl = settings.getSections().getSection(sectionName).feedKey;
        if (forceRefresh || refresh) {
            FeedManager.getInstance().loadFeed(this, feedUrl, true);
        } else {
            FeedManager.getInstance().loadFeed(this, feedUrl, false);
        }
        // The list update, tracking and needsRefresh flag run only after loadFeed returns.
        updateArticleList(true);
        trackAnalytics(analyticsEvent, TrackingAction.REFRESH.getValue());
        needsRefresh = true;
    }

    final void updateSectionHeader() {

        // Cached sections fill the list at once. Uncached ones go through loadFeed(true) and its
        // spinner.
        if (settings.getFeedCache().isLoaded(sectionName)) {
            updateArticleList(false);
        } else {
            loadFeed(true);
        }

        Button section = (Button) findViewById(R.id.section_select);
        section.setText(sectionName.toUpperCase());
        // The SECTIONS list is itself the picker (onItemClick calls selectSection), so its button
        // gets no picker listener.
        if (!Constants.SECTION_SECTIONS.equals(sectionName)) {
            section.setOnClickListener(new SectionSelectClickListener(this));
        }

        ImageButton refresh = (ImageButton) findViewById(R.id.section_refresh);
        refresh.setOnClickListener(new SectionRefreshClickListener(this));
    }

    /**
     * Looks up the views and feed key now and posts one SectionListUpdater through uiHandler, so
     * the list is filled on the handler's thread after the current message.
     */
    private void updateArticleList(final boolean async) {
        final ListView sectionArticleList = (ListView) findViewById(R.id.section_article);
        final TextView messageLabel = (TextView) findViewById(R.id.saved_article_empty_text);
        final String feedPath = settings.getSections().getSection(sectionName).feedKey;
        uiHandler.post(new SectionListUpdater(this, feedPath, messageLabel, sectionArticleList));
    }

    /**
     * The title is the prefix string resource, a space, then sectionName. PODCASTS maps to
     * "podcast", GALLERIES to "slide shows", and any other name to the articles channel with
     * "article". These matches are case-sensitive, while resolveSectionType ignores case.
     */
    private PageEvent buildAnalyticsEvent() {
        PageEvent event = new PageEvent();
        event.setTitle(getApplicationContext().getResources().getString(R.string.prefix_for_section_name) + " " + sectionName);
        event.setSectionType(resolveSectionType());
        event.setSection(sectionName);

        if (Constants.SECTION_PODCASTS.equals(sectionName)) {
            event.setChannel(Constants.SECTION_PODCASTS);
            event.setUrl(Constants.PAGE_NAME_PREFIX + sectionName);
            event.setContentType("podcast");
        } else if (Constants.SECTION_GALLERIES.equals(sectionName)) {
            event.setChannel(Constants.SECTION_GALLERIES);
            event.setUrl(Constants.PAGE_NAME_PREFIX + sectionName);
            event.setContentType("slide shows");
        } else {
            event.setChannel(Constants.ARTICLES_CHANNEL);
            event.setUrl(Constants.PAGE_NAME_PREFIX + sectionName);
            event.setContentType("article");
        }
        return event;
    }

    final void trackScreenView() {
        PageEvent event = buildAnalyticsEvent();
        // Sends the event's page name with its attributes to the same call trackAnalytics uses.
        com.a.a.b_2.b(event.getPageName(), event.getAttributes());
    }

    private String resolveSectionType() {
        // Matches ignore case, so "blogs" gives "BLOGS" and a name matching none of the three
        // gives DEFAULT_SECTION_TYPE.
        String result = Constants.DEFAULT_SECTION_TYPE;
        if (Constants.SECTION_PODCASTS.equalsIgnoreCase(sectionName)) {
            result = Constants.SECTION_PODCASTS;
        } else if (Constants.SECTION_GALLERIES.equalsIgnoreCase(sectionName)) {
            result = Constants.SECTION_GALLERIES;
        } else if ("BLOGS".equalsIgnoreCase(sectionName)) {
            result = "BLOGS";
        }

        return result;
    }

    @Override
    public void onFeedDownloaded(String feedTag) {
        Log.e("SectionDetailActivity", "THE FEED DOWNLOADED FOR SECTION THING FIRED FOR " + feedTag);
        // Only a tag equal to sectionName, ignoring case, triggers a refresh, and the refresh runs
        // through runOnUiThread.
        if (feedTag.equalsIgnoreCase(sectionName)) {
            runOnUiThread(new SectionFeedRunnable(this));
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_detail);

        // The intent must carry a SectionRequest, or data is null and the next line throws.
        SectionRequest data = (SectionRequest) getIntent().getSerializableExtra(SectionRequest.EXTRA_KEY);
        forceRefresh = data.forceRefresh;
        // Upper-cased once here. This string is the FeedNotifier key registered below, moved by
        // selectSection and removed in onDestroy.
        sectionName = data.getSectionName().toUpperCase();
        updateSectionHeader();
        setupPodcastPlayer();
        FeedNotifier.getInstance().addListener(sectionName, this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Only id 0 builds a dialog; any other id returns null.
        switch (id) {
            case 0:
                // Matching ignores case and stops at the first hit. The index is cached, and when
                // no entry matches it falls back to 0.
                if (selectedIndex == -1) {
                    TypedArray sections = getResources().obtainTypedArray(R.array.Sections);

                    for (int i = 0; i < sections.length(); i++) {

                        if (sectionName.equalsIgnoreCase(sections.getString(i))) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    // recycle hands the TypedArray back to the resources, so it must not be read
                    // after this line.
                    sections.recycle();
                }
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                }

                // The choices come from the same R.array.Sections, so selectedIndex lines up with
                // the list shown.
                dialog = new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon)
                        .setTitle(R.string.section_select_prompt).setNegativeButton(R.string.alert_dialog_cancel,
                                new SectionDialogCancelListener(this))
                        .setSingleChoiceItems(R.array.Sections, selectedIndex,
                                new SectionChoiceListener(this)).create()
                ;
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes under the current sectionName, which selectSection keeps equal to the registered
        // key.
        FeedNotifier.getInstance().removeListener(sectionName, this);
    }


    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        // In the SECTIONS list a tapped row picks a section instead of opening content.
        if (Constants.SECTION_SECTIONS.equals(sectionName)) {
            selectSection(position);
        } else {
            ContentItem selectedEntry = (ContentItem) parent.getItemAtPosition(position);

            Intent intent;
            if (Constants.SECTION_PODCASTS.equalsIgnoreCase(sectionName)) {

                intent = new Intent(getApplicationContext(), PodcastDetailActivity.class);
                intent.putExtra("URL", selectedEntry.getUrl());
            } else if (Constants.SECTION_GALLERIES.equalsIgnoreCase(sectionName)) {

                intent = new Intent(getApplicationContext(), GalleryDetailActivity.class);
                GalleryItem selectedGallery = (GalleryItem) parent.getItemAtPosition(position);
                intent.putExtra("URL", selectedGallery.getGalleryUrl());
                intent.putExtra("articleUrl", selectedGallery.getUrl());

            } else if (Constants.SECTION_VIDEOS.equalsIgnoreCase(sectionName)) {
                // The video URL is read from sectionFeed at the row position rather than from the
                // adapter item, so sectionFeed must be loaded and in the same order as the list.
                String videoUrl = ((ContentItem) sectionFeed.getItems().get(position)).getVideoUrl();
                intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("URL", videoUrl);
            } else {

                intent = new Intent(getApplicationContext(), ContentDetailActivity.class);
                intent.putExtra("URL", selectedEntry.getUrl());
            }
            ItemViewTag tag = (ItemViewTag) v.getTag();
            intent.putExtra(Constants.EXTRA_SECTION, sectionName.toUpperCase());
            // The position comes from the row's ItemViewTag, not from the position argument.
            intent.putExtra(Constants.EXTRA_POSITION, tag.position);
            startActivity(intent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {

        // Only the saved-articles section asks for confirmation. The yes button runs
        // DeleteArticleListener for this position, and the no button just closes the dialog.
        if (Constants.SECTION_SAVED_ARTICLES.equals(sectionName)) {
            new AlertDialog.Builder(this).setIcon(
                    android.R.drawable.ic_dialog_alert).setTitle(
                    R.string.save_article_delete).setMessage(
                    R.string.save_article_delete_msg).setPositiveButton(
                    R.string.save_article_delete_yes, new DeleteArticleListener(this, position)).setNegativeButton(
                    R.string.save_article_delete_no, null).show();

        }
        // Returns true for every section, which consumes the long press so no click follows it.
        return true;
    }

    public PodcastPlayerListener podcastListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so the player is rebuilt each time the screen
        // returns.
        setupPodcastPlayer();
    }
}
