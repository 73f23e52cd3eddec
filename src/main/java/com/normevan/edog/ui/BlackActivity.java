/*
 * Shows a full-screen black window that keeps the display on and closes on the first touch.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.normevan.edog.R;

public class BlackActivity extends Activity {

    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.contentView = new View(this);
        // A plain view sized to match its parent with a black background is the only content, so
        // it fills the window.
        this.contentView
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.contentView.setBackgroundColor(Color.BLACK);
        this.setContentView(this.contentView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including the first down event, finishes the activity; zoomout is used
        // for both transitions, and returning true consumes the event.
        this.finish();
        this.overridePendingTransition(R.anim.zoomout, R.anim.zoomout);
        return true;
    }

}
