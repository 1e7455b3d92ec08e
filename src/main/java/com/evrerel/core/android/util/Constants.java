/*
 * Shared string keys: the app id, the intent extra names for section and position, and the
 * upper-case section names that screens compare with Section.name. It also holds the tracking
 * page-name prefix, which gives for example slate:section:NEWS, the articles channel and the
 * default section type.
 */
package com.evrerel.core.android.util;

public final class Constants {
    public static final String SLATE = "slate";
    public static final String EXTRA_SECTION = "section";
    public static final String EXTRA_POSITION = "position";
    public static final String SECTION_PODCASTS = "PODCASTS";
    public static final String SECTION_GALLERIES = "GALLERIES";
    public static final String SECTION_VIDEOS = "VIDEOS";
    public static final String SECTION_SECTIONS = "SECTIONS";
    public static final String SECTION_SAVED_ARTICLES = "SAVED ARTICLES";
    public static final String PAGE_NAME_PREFIX = "slate:section:";
    public static final String ARTICLES_CHANNEL = "ARTICLES";
    public static final String DEFAULT_SECTION_TYPE = "SECTION";
}
