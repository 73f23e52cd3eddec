/*
 * Common base for the action dialogs: passes the theme to Dialog and keeps the
 * DialogActionListener that subclasses call back into.
 */
package com.normevan.edog.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseActionDialog extends Dialog {

    protected DialogActionListener listener;
    
    public BaseActionDialog(Context context, int theme, DialogActionListener listener) {
        super(context, theme);
        this.listener = listener;
    }

}
