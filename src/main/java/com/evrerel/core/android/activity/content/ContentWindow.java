/*
 * List screen for one section. onCreate reads the section extra and starts a ContentWindowTask.
 * setArticles stores a list and rebuilds the ListView adapter from it. A tap is routed by the
 * section recorded in the tapped row's ItemViewTag to the podcast, gallery, video or article
 * detail screen. Each screen is started with the item's address, the section's display name and
 * the row position.
 */
package com.evrerel.core.android.activity.content;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.activity.article.ContentDetailActivity;
import com.evrerel.core.android.activity.article.PodcastDetailActivity;
import com.evrerel.core.android.component.gallery.GalleryDetailActivity;
import com.evrerel.core.android.component.video.VideoPlayerActivity;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.data.model.GalleryItem;
import com.evrerel.core.android.ui.adapter.ContentListAdapter;
import com.evrerel.core.android.ui.adapter.ItemViewTag;
import com.evrerel.core.android.util.AppConfig;
import com.evrerel.core.android.util.Constants;
import com.evrerel.core.android.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentWindow extends BaseActivity implements AdapterView.OnItemClickListener {
    String sectionTag;
    String sectionId;
    ProgressDialog loadingDialog;
    /**
     * Stays null until setArticles. populateList copies it into a CopyOnWriteArrayList, whose
     * constructor throws on null, so it must be set first.
     */
    List articles = null;
    private Feed videoSource;

    protected AppConfig settings;

    public ContentWindow() {
        settings = CoreApplication.getInstance().getConfig();
    }

    /**
     * Builds a fresh adapter on each call over a copy of articles, so later changes to the list
     * passed in do not reach the rows shown.
     */
    final void populateList() {

        TextView noNetworkLabel = (TextView) findViewById(R.id.no_network);

        CopyOnWriteArrayList contentList = new CopyOnWriteArrayList(articles);


        ContentListAdapter listAdapter = new ContentListAdapter(this, contentList, sectionTag);

        ListView contentListView = (ListView) findViewById(R.id.content_list_view);


        contentListView.setAdapter(listAdapter);
        contentListView.setOnItemClickListener(this);

        // INVISIBLE rather than GONE keeps the label's space in the layout whether or not the
        // network is up.
        if (NetworkUtil.isConnected(this)) {
            noNetworkLabel.setVisibility(View.INVISIBLE);
        } else {
            noNetworkLabel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces the list and rebuilds the view at once. Because populateList touches views, this
     * must run on the UI thread.
     */
    public void setArticles(List articleList) {
        articles = articleList;

        populateList();
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);

        sectionId = getIntent().getStringExtra(Constants.EXTRA_SECTION);

        // The activity is passed both to the task's constructor and as its execute argument.
        new ContentWindowTask(this).execute(this);


    }


    @Override
    public void onItemClick(AdapterView parent, View v, int position,
                            long id) {

        // The route comes from the row's tag rather than from sectionId, so each row can open its
        // own kind of screen.
        ItemViewTag tag = (ItemViewTag) v.getTag();
        ContentItem selectedEntry = (ContentItem) parent.getItemAtPosition(position);
        Intent intent;
        if (Constants.SECTION_PODCASTS.equals(tag.section)) {

            intent = new Intent(getApplicationContext(), PodcastDetailActivity.class);
            intent.putExtra("URL", selectedEntry.getUrl());
        } else if (Constants.SECTION_GALLERIES.equals(tag.section)) {

            // On SLATE devices (a case-sensitive match here) an implicit intent with action
            // "SlateGallery" replaces GalleryDetailActivity. Either way, the row item must be a
            // GalleryItem.
            if (Constants.SLATE.equals(settings.getDeviceType())) {
                intent = new Intent("SlateGallery");
            } else {
                intent = new Intent(getApplicationContext(), GalleryDetailActivity.class);
            }
            GalleryItem selectedGallery = (GalleryItem) parent.getItemAtPosition(position);
            intent.putExtra("URL", selectedGallery.getGalleryUrl());
            intent.putExtra("articleUrl", selectedGallery.getUrl());
        } else if (Constants.SECTION_VIDEOS.equals(tag.section)) {
            // Loads the video feed without forcing a reload into videoSource. The URL passed on
            // still comes from the tapped item.
            videoSource = FeedManager.getInstance().loadFeed(this, tag.section, false);

            String videoUrl = selectedEntry.getVideoUrl();
            Log.d("ContentView==>> :", videoUrl);
            intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
            intent.putExtra("URL", videoUrl);
        } else {
            intent = new Intent(getApplicationContext(),
                    ContentDetailActivity.class);
            intent.putExtra("URL", selectedEntry.getUrl());
        }
        // The section extra is the display name from settings, not the raw tag.
        intent.putExtra(Constants.EXTRA_SECTION, settings.getSections().getDisplayName(tag.section));
        intent.putExtra(Constants.EXTRA_POSITION, tag.position);
        startActivity(intent);
    }
}
