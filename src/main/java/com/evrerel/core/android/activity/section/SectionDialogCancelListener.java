/*
 * Cancel button of dialog 0: only dismisses it, leaving selectedIndex and the shown section
 * unchanged.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

class SectionDialogCancelListener implements DialogInterface.OnClickListener {
    private final SectionDetailActivity activity;

    SectionDialogCancelListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(0);
    }
}
