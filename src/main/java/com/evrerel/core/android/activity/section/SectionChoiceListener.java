/*
 * Handles a pick in the section dialog: stores the chosen index in the activity, dismisses the
 * dialog, then switches to that section.
 */
package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

class SectionChoiceListener implements DialogInterface.OnClickListener {
    private final SectionDetailActivity activity;

    SectionChoiceListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        dialog.dismiss();
        activity.selectSection(which);
    }
}
