package com.evrerel.core.android;

public final class Strings {
    public static final int prefix_for_section_name = R.string.prefix_for_section_name;
    public static final int section_select_prompt = R.string.section_select_prompt;
    public static final int alert_dialog_cancel = R.string.alert_dialog_cancel;
    public static final int save_article_delete = R.string.save_article_delete;
    public static final int save_article_delete_msg = R.string.save_article_delete_msg;
    public static final int save_article_delete_yes = R.string.save_article_delete_yes;
    public static final int save_article_delete_no = R.string.save_article_delete_no;
}
