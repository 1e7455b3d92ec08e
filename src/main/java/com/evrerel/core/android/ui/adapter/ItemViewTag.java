/*
 * Row tag holding the section name and list position a row was bound to.
 */
package com.evrerel.core.android.ui.adapter;

public class ItemViewTag {
    public final String section;
    public final int position;

    public ItemViewTag(String section, int position) {
        this.section = section;
        this.position = position;
    }
}
