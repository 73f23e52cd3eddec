/*
 * Passes each item click, with the fragment's request code, to its ListItemListener so one host
 * can tell several list dialogs apart; nothing happens when no listener is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final ListDialogFragment fragment;
    
    ListItemClickListener(ListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ( fragment.listener != null ) {
            fragment.listener.onListItemClick(fragment.requestCode, parent, view, position, id);
        }
    }
}
