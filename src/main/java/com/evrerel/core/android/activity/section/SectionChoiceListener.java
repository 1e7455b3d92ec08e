package com.evrerel.core.android.activity.section;

import android.content.DialogInterface;

import com.evrerel.core.android.ArrayResources;

class SectionChoiceListener implements DialogInterface.OnClickListener {
    private final SectionDetailActivity activity;

    SectionChoiceListener(SectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        dialog.dismiss();
        String chosen = activity.getResources().getStringArray(ArrayResources.Sections)[which];
        activity.sectionName = activity.settings.getSections().getSection(chosen).name;
        activity.updateSectionHeader();
    }
}
