/*
 * Shows dialog 0, the same id that SectionDialogCancelListener dismisses.
 */
package com.evrerel.core.android.activity.section;

import android.view.View;

class SectionSelectClickListener implements View.OnClickListener {
    private final SectionDetailActivity activity;

    SectionSelectClickListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(0);
    }
}
