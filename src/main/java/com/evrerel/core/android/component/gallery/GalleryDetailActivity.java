/*
 * Gallery screen: loads the feed at the "URL" extra on a plain background thread without forcing a
 * refresh, then sets a ContentPagerAdapter over its slides. The title image hook runs before the
 * pager is looked up.
 */
package com.evrerel.core.android.component.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.ui.adapter.ContentPagerAdapter;

public class GalleryDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        setupTitleImage();
        final ViewPager pager = (ViewPager) findViewById(R.id.awesomepager);
        final String url = getIntent().getStringExtra("URL");
        // The lambdas hold this activity until the load ends; setAdapter is posted through
        // runOnUiThread because views may only change on the UI thread.
        new Thread(() -> {
            final Feed slides = FeedManager.getInstance().loadFeed(this, url, false);
            runOnUiThread(() -> pager.setAdapter(new ContentPagerAdapter(this, slides.getItems())));
        }).start();
    }

    /**
     * The title image only shows here; an app's gallery screen gives it an action.
     */
    protected void setupTitleImage() {
    }
}
