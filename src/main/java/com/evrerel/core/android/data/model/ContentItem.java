/*
 * Serializable feed entry, filled field by field by FeedManager's parser and stored in the
 * saved-articles file. getVideoUrl returns the media URL, and getBody falls back to the
 * description when no body was read.
 */
package com.evrerel.core.android.data.model;

import java.io.Serializable;

public class ContentItem implements Serializable {
    public String title;
    public String url;
    public String description;
    public String body;
    public String imageUrl;
    public String mediaUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return mediaUrl;
    }

    public String getBody() {
        return body != null ? body : description;
    }
}
