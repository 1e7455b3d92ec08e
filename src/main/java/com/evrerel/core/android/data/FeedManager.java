/*
 * Singleton that turns a key into a Feed, caching results in the app config's FeedCache and
 * keeping saved articles in a private file. setContext must run before saving or deleting, since
 * storing writes through that context. Changes to saved articles are synchronized on the instance;
 * loadFeed takes no lock and relies only on the cache being a concurrent map.
 */
package com.evrerel.core.android.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.Xml;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.data.model.Feed;
import com.evrerel.core.android.data.model.GalleryItem;
import com.evrerel.core.android.util.Constants;
import com.evrerel.core.android.util.FeedNotifier;
import com.evrerel.core.android.util.SettingsKeys;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads feeds by key: a section name (its feed lies under feedBaseUrl) or a feed URL. The Sections
 * and Saved Articles sections are local.
 */
public class FeedManager {
    private static final String TAG = "FeedManager";
    private static final String SAVED_ARTICLES_FILE = "saved_articles";
    private static final FeedManager instance = new FeedManager();
    /**
     * Set by setContext; storeSavedArticles needs it to be non-null.
     */
    private Context context;
    /**
     * One Feed object is reused for the Saved Articles key, so every loadFeed caller shares its
     * live list.
     */
    private final Feed savedArticles = new Feed();

    public static FeedManager getInstance() {
        return instance;
    }

    /**
     * Reads the saved articles kept in the app's files.
     */
    public synchronized void setContext(Context context) {
        this.context = context;
        // Cleared first so a repeated setContext doesn't duplicate items; a missing or unreadable
        // file leaves the list empty.
        savedArticles.getItems().clear();
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(SAVED_ARTICLES_FILE))) {
            // Raw cast of what storeSavedArticles wrote, an ArrayList of ContentItem.
            savedArticles.getItems().addAll((List) in.readObject());
        } catch (Exception e) {
            // Any failure, including a first run with no file yet, is only logged.
            Log.i(TAG, "No saved articles read: " + e);
        }
    }

    /**
     * Downloads when refresh is set or nothing is cached, then caches the feed and tells
     * FeedNotifier. A failed download keeps what was cached, else gives an empty feed.
     */
    public Feed loadFeed(Context context, String key, boolean refresh) {
        // The cached value is read before the branch so that a failed download can fall back to
        // it.
        FeedCache cache = CoreApplication.getInstance().getConfig().getFeedCache();
        Feed feed = cache.get(key);
        // Local keys never hit the network and still reach the cache put below.
        if (Constants.SECTION_SECTIONS.equals(key)) {
            feed = getSectionsFeed(context.getResources());
        } else if (Constants.SECTION_SAVED_ARTICLES.equals(key)) {
            feed = savedArticles;
        } else if (refresh || feed == null) {
            // A key containing a colon is used as a full URL; otherwise it is lowercased with
            // spaces turned into underscores, so "World News" becomes feedBaseUrl +
            // "world_news.xml". Without a feedBaseUrl property the string starts with "null", and
            // the download falls into the fallback.
            String url = key.contains(":") ? key
                    : AppProperties.properties.getProperty("feedBaseUrl") + key.toLowerCase().replace(' ', '_') + ".xml";
            try {
                Feed downloaded = parse(new URL(url));
                cache.put(key, downloaded);
                // Listeners are told the same key that the cache uses.
                FeedNotifier.getInstance().notifyListeners(key);
                return downloaded;
            } catch (Exception e) {
                Log.w(TAG, "Cannot download " + url + ": " + e);
                // The cache is left unchanged here; a returned empty Feed is not cached.
                return feed != null ? feed : new Feed();
            }
        }
        // Reached for local sections and for cached entries that need no download; the put
        // refreshes the entry, or creates it for a local section.
        cache.put(key, feed);
        return feed;
    }

    /**
     * Reads each item's title, link, description and the elements that SettingsKeys names. An
     * item with a gallery attribute is a GalleryItem. Links resolve against the feed's URL.
     */
    private Feed parse(URL url) throws Exception {
        Feed feed = new Feed();
        try (InputStream in = url.openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // The latest item element; tags before the first item, such as a channel-level title,
            // are skipped while this is null.
            ContentItem item = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only start tags are acted on; element text is pulled with nextText.
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("item".equals(tag)) {
                    String gallery = parser.getAttributeValue(null, "gallery");
                    item = gallery == null ? new ContentItem() : new GalleryItem(new URL(url, gallery).toString());
                    // The item is added at once, so an item with no recognised children still
                    // appears, with null fields.
                    feed.getItems().add(item);
                } else if (item != null) {
                    // nextText expects a text-only element; one with child elements throws, which
                    // aborts the whole parse and sends loadFeed to its fallback. Unrecognised tags
                    // inside an item still have their text read and then dropped.
                    String text = parser.nextText().trim();
                    if ("title".equals(tag)) {
                        item.title = text;
                    } else if ("link".equals(tag)) {
                        item.url = new URL(url, text).toString();
                    } else if ("description".equals(tag)) {
                        item.description = text;
                    } else if (tag.equals(SettingsKeys.IMAGE_TAG)) {
                        item.imageUrl = new URL(url, text).toString();
                    } else if (tag.equals(SettingsKeys.OBJECT_TAG)) {
                        item.mediaUrl = new URL(url, text).toString();
                    } else if (SettingsKeys.CONTENT_OPTION_ENABLED && tag.equals(SettingsKeys.CONTENT_TAG)) {
                        item.body = text;
                    }
                }
            }
        }
        return feed;
    }

    /**
     * Builds a new Feed on every call from the Sections string array, each item carrying only its
     * title.
     */
    public Feed getSectionsFeed(Resources resources) {
        Feed feed = new Feed();
        for (String name : resources.getStringArray(R.array.Sections)) {
            ContentItem item = new ContentItem();
            item.title = name;
            feed.getItems().add(item);
        }
        return feed;
    }

    /**
     * Each change rewrites the whole file with a snapshot of the list.
     */
    public synchronized void saveArticle(ContentItem article) {
        savedArticles.getItems().add(article);
        storeSavedArticles();
    }

    /**
     * position indexes the saved list; out of range, remove throws IndexOutOfBoundsException
     * before anything is written.
     */
    public synchronized void deleteSavedArticle(int position) {
        savedArticles.getItems().remove(position);
        storeSavedArticles();
    }

    private void storeSavedArticles() {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(SAVED_ARTICLES_FILE, Context.MODE_PRIVATE))) {
            // A fresh ArrayList copy is written, the same type that setContext reads back with
            // readObject.
            out.writeObject(new ArrayList(savedArticles.getItems()));
        } catch (IOException e) {
            // A failed write is only logged; the in-memory list keeps the change.
            Log.e(TAG, "Cannot store saved articles", e);
        }
    }
}
