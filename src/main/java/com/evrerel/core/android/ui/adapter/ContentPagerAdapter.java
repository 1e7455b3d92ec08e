/*
 * Builds ViewPager pages from a list of ContentItem objects. instantiateItem inflates one article
 * page per position, adds it to the pager and returns the page view itself as the key, which
 * isViewFromObject then compares by identity. destroyItem removes that same view. Images download
 * off the UI thread, one per page, and are set back through the activity.
 */
package com.evrerel.core.android.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.data.model.ContentItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * One page per feed item: its image, title and body, whose links fire on tap.
 */
public class ContentPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final List items;

    public ContentPagerAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Returns null for a position at or past the end, for example position 2 when the list holds
     * two items.
     */
    public ContentItem getContentItem(int position) {
        return position < items.size() ? (ContentItem) items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ContentItem item = getContentItem(position);
        // The pager is passed as parent only for layout params; the explicit addView call below
        // attaches the page.
        View page = activity.getLayoutInflater().inflate(R.layout.article_page, (ViewPager) container, false);
        // Not focusable, so that the pager's arrow scrolling turns the page.
        page.setFocusable(false);
        ((TextView) page.findViewById(R.id.page_title)).setText(item.getTitle());
        // A null body shows as empty text. Otherwise the HTML is parsed into spans, and the
        // SPANNABLE buffer type keeps them so that link spans stay clickable.
        String body = item.getBody();
        ((TextView) page.findViewById(R.id.page_body)).setText(body == null ? "" : Html.fromHtml(body), TextView.BufferType.SPANNABLE);
        // Pages without an image URL keep the image view as inflated.
        if (item.imageUrl != null) {
            loadImage((ImageView) page.findViewById(R.id.page_image), item.imageUrl);
        }
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object page) {
        ((ViewPager) container).removeView((View) page);
    }

    /**
     * Identity check: the object returned by instantiateItem is the page view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    /**
     * Each call starts its own thread and keeps no cache, so a page created again downloads its
     * image again.
     */
    private void loadImage(final ImageView view, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The bitmap goes through runOnUiThread because only the UI thread may touch
                // views; a null bitmap from undecodable data clears the image.
                activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed open or read is only logged, and the image stays empty.
                Log.w("ContentPagerAdapter", "Cannot load " + url + ": " + e);
            }
        }).start();
    }
}
