/*
 * Item built for an element with a gallery attribute, carrying that attribute resolved to an
 * absolute URL.
 */
package com.evrerel.core.android.data.model;

public class GalleryItem extends ContentItem {
    private final String galleryUrl;

    public GalleryItem(String galleryUrl) {
        this.galleryUrl = galleryUrl;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }
}
