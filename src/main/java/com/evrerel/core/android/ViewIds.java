package com.evrerel.core.android;

public final class ViewIds {
    public static final int article_view_pagination_text = R.id.article_view_pagination_text;
    public static final int podcast_media_player = R.id.podcast_media_player;
    public static final int gallery_page_left = R.id.gallery_page_left;
    public static final int gallery_page_right = R.id.gallery_page_right;
    public static final int awesomepager = R.id.awesomepager;
    public static final int no_network = R.id.no_network;
    public static final int content_list_view = R.id.content_list_view;
    public static final int section_select = R.id.section_select;
    public static final int section_refresh = R.id.section_refresh;
    public static final int section_article = R.id.section_article;
    public static final int saved_article_empty_text = R.id.saved_article_empty_text;
    public static final int article_view_section_select = R.id.article_view_section_select;
}
