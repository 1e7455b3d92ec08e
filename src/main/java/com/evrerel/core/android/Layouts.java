package com.evrerel.core.android;

public final class Layouts {
    public static final int article_view_with_swipe = R.layout.article_view_with_swipe;
    public static final int list_view = R.layout.list_view;
    public static final int section_detail = R.layout.section_detail;
}
