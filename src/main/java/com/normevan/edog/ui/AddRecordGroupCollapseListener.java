/*
 * Expands a group again as soon as it collapses, so every group of the record list stays open and
 * a tap cannot fold one.
 */
package com.normevan.edog.ui;

import android.widget.ExpandableListView;

class AddRecordGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final AddRecordActivity activity;


    AddRecordGroupCollapseListener(AddRecordActivity addRecordActivity) {
        activity = addRecordActivity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        activity.recordList.expandGroup(groupPosition);
    }
}
