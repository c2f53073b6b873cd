/*
 * Keeps an activity's window in immersive full screen. initFullScreen adds the fullscreen window
 * flag and hides the status and navigation bars, and onWindowFocusChanged hides them again each
 * time focus comes back. getAttachedActivity hands out the activity itself.
 */
package com.lanbera.neuro.base;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.briritia.damon.rxjava.RxMvpPresenter;

/**
 * Activity without status or navigation bar. The bars are hidden before the layout is set and
 * again whenever the window regains focus.
 */
public abstract class BaseFullScreenActivity<P extends RxMvpPresenter> extends BaseActivity<P> {

    @Override
    protected void initFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemBars();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBars();
        }
    }

    private void hideSystemBars() {
        // With IMMERSIVE_STICKY, a swipe from the screen edge shows the bars only for a moment as
        // an overlay before they hide again. The LAYOUT flags lay content out as if the bars were
        // absent, so it does not shift when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public Activity getAttachedActivity() {
        return this;
    }
}
