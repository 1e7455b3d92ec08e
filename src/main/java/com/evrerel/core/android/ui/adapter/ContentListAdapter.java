/*
 * Renders feed items as list rows of title and summary and tags each row with its section and
 * position, so that a click handler reading the tag knows which item was tapped.
 */
package com.evrerel.core.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.data.model.ContentItem;

import java.util.List;

public class ContentListAdapter extends ArrayAdapter {
    private final String section;

    public ContentListAdapter(Context context, List items, String section) {
        super(context, R.layout.list_item, items);
        this.section = section;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated without being attached, because
        // the list adds it itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        // Items must be ContentItem objects or the cast throws; a null description shows as empty
        // text.
        ContentItem item = (ContentItem) getItem(position);
        ((TextView) row.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.item_summary)).setText(item.description == null ? "" : item.description);
        // The tag is replaced on every bind, so a recycled row never keeps the position of its
        // earlier item.
        row.setTag(new ItemViewTag(section, position));
        return row;
    }
}
