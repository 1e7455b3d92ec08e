/*
 * Home screen listing the section names from the Sections string array; tapping one opens
 * SectionDetailActivity for that section. Subclasses supply initTracking, which runs at the end of
 * onCreate once the list and its click listener are in place.
 */
package com.evrerel.core.android.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.activity.section.SectionDetailActivity;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.core.android.data.model.ContentItem;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.ui.adapter.ContentListAdapter;
import com.evrerel.core.android.util.Constants;

public abstract class BaseHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected abstract void initTracking();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        ListView sections = (ListView) findViewById(R.id.content_list_view);
        // The list comes straight from resources, so no background load or loading dialog is
        // needed; SECTION_SECTIONS is passed as the adapter's section.
        sections.setAdapter(new ContentListAdapter(this,
                FeedManager.getInstance().getSectionsFeed(getResources()).getItems(), Constants.SECTION_SECTIONS));
        sections.setOnItemClickListener(this);
        initTracking();
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // getSectionsFeed sets only each item's title, so the title is the section name; it
        // becomes the SectionRequest key, with the flag false.
        String name = ((ContentItem) parent.getItemAtPosition(position)).getTitle();
        startActivity(new Intent(this, SectionDetailActivity.class)
                .putExtra(SectionRequest.EXTRA_KEY, new SectionRequest(name, false)));
    }
}
