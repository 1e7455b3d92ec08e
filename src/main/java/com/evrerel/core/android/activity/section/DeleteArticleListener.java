/*
 * Dialog button handler that removes the saved article at the captured position, which also
 * rewrites the saved file, then refreshes the section header. The position must still be in range
 * of the saved list at click time.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

import com.evrerel.core.android.data.FeedManager;

class DeleteArticleListener implements DialogInterface.OnClickListener {
    private final SectionDetailActivity activity;
    private final int position;

    DeleteArticleListener(SectionDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FeedManager.getInstance().deleteSavedArticle(position);
        activity.updateSectionHeader();
    }
}
