/*
 * Base for screens that page through one feed's items. onCreate takes the feed key from the "URL"
 * extra into sectionName; ContentLoadTask later fills contentFeed, contentAdapter and viewPager
 * and removes dialog 1; the page and player listeners call back into updatePageState and
 * releasePodcastPlayer. sectionName also serves as the article address for the menu's save, share,
 * refresh and browser actions.
 */
package com.evrerel.core.android.activity.article;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.content.ContentWindow;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.component.player.PodcastPlayer;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.ui.adapter.ContentPagerAdapter;
import com.evrerel.core.android.util.Constants;

/**
 * Pages of the feed at the "URL" extra, with the loading dialog (1) and the article menu.
 */
public abstract class BaseDetailActivity extends BaseActivity {
    protected ViewPager viewPager;
    protected ContentPagerAdapter contentAdapter;
    protected ContentItem currentItem;
    protected Feed contentFeed;
    /**
     * Holds the "URL" extra rather than a section title; every menu action below uses it as the
     * article's address.
     */
    protected String sectionName;
    /**
     * The localized prefix plus one trailing space, ready to be joined with a section name.
     */
    protected String sectionPrefix;
    protected PodcastPlayer player;

    /**
     * Package-private and abstract, so only subclasses in this package can implement it;
     * ContentLoadTask calls it after a new adapter is set, and the page listener calls it on each
     * page switch.
     */
    abstract void updatePageState();

    /**
     * Called by ContentPlayerListener when the player bar is closed, before the bar is hidden.
     */
    abstract void releasePodcastPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionName = getIntent().getStringExtra("URL");
        sectionPrefix = getString(R.string.prefix_for_section_name) + " ";
    }

    /**
     * The lambda captures the EXTRA_SECTION value read here, so a click opens ContentWindow for
     * the section shown at setup time; the layout must contain article_view_section_select.
     */
    protected void setupSectionButton() {
        final String section = getIntent().getStringExtra(Constants.EXTRA_SECTION);
        Button sectionButton = (Button) findViewById(R.id.article_view_section_select);
        sectionButton.setText(section);
        sectionButton.setOnClickListener(v -> openSectionList(section));
    }

    /**
     * Final, so subclasses and PodcastSectionClickListener share one way to open a section's list.
     */
    final void openSectionList(String section) {
        startActivity(new Intent(this, ContentWindow.class).putExtra(Constants.EXTRA_SECTION, section));
    }

    protected void setupSearchSuggest() {
        // Key presses that nothing else handles start a local search.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
    }

    /**
     * Returns the launching intent itself; a subclass can override it to supply other playback
     * data.
     */
    protected Intent getPlaybackInfo() {
        return getIntent();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1, the loading dialog, is built here; any other id yields null, so no dialog is
        // created for it.
        if (id != 1) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass adds its items first, then article_menu is inflated; returning true lets
        // the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.article_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Saving needs a current page; with currentItem null, the click falls through to the
        // superclass. The stored copy pairs the page's title with sectionName as its url.
        if (id == R.id.save_article && currentItem != null) {
            ContentItem article = new ContentItem();
            article.title = currentItem.getTitle();
            article.url = sectionName;
            FeedManager.getInstance().saveArticle(article);
        } else if (id == R.id.share_article) {
            // Sends sectionName as plain text to any app that handles ACTION_SEND.
            startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sectionName));
        } else if (id == R.id.refresh_article) {
            // Downloads off the UI thread with refresh forced; the result is only cached and
            // announced through FeedNotifier, and the pager is not updated here.
            new Thread(() -> FeedManager.getInstance().loadFeed(this, sectionName, true)).start();
        } else if (id == R.id.open_sections) {
            // Opens the Sections list in SectionDetailActivity through a SectionRequest whose flag
            // is false.
            startActivity(new Intent(this, SectionDetailActivity.class)
                    .putExtra(SectionRequest.EXTRA_KEY, new SectionRequest(Constants.SECTION_SECTIONS, false)));
        } else if (id == R.id.open_in_browser) {
            // Lets a browser or other viewer open sectionName as a URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sectionName)));
        } else {
            // Unhandled items go to the superclass, which decides the return value.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
