/*
 * Section adapter that adds nothing to ContentListAdapter: it uses the same row layout, binding
 * and row tags.
 */
package com.evrerel.core.android.ui.adapter;

import android.content.Context;

import java.util.List;

public class SectionListAdapter extends ContentListAdapter {
    public SectionListAdapter(Context context, List items, String section) {
        super(context, items, section);
    }
}
