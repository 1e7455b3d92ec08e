/*
 * Replaces the gallery detail screen's title-image setup so that a tap on the app title image goes
 * to a GalleryTitleClickListener bound to this activity.
 */
package com.evrerel.slate.android.activity;

import android.widget.ImageView;

import com.evrerel.core.android.component.gallery.GalleryDetailActivity;
import com.evrerel.slate.android.R;

public class SlateGalleryDetailActivity extends GalleryDetailActivity {
    @Override
    protected void setupTitleImage() {
        final ImageView iv = (ImageView) findViewById(R.id.app_title_image);
        iv.setOnClickListener(new GalleryTitleClickListener(this));
    }
}
