/*
 * Connects a MyHomePageFragment's view fields to the views in its layout and later releases them.
 * The constructor looks up each of the seventeen ids in the given root view and assigns the result
 * to the matching field. unbind() nulls those same fields and forgets the target, so it may run
 * only once per binding.
 */
package com.lanbera.neuro.personal.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class MyHomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind() sets it back to null, which
     * marks this binding as cleared.
     */
    private MyHomePageFragment target;

    /**
     * Runs on the UI thread after the layout is inflated, because source is searched for every id.
     * A missing id or a view of the wrong class makes the lookup throw, and the quoted string
     * names the field in that error.
     */
    @UiThread
    public MyHomePageFragment_ViewBinding(MyHomePageFragment target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.miIndicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
        target.imgCoin = Utils.findRequiredViewAsType(source, R.id.img_coin, "field 'imgCoin'", ImageView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
        // line1 and line2 are bound as plain View, so no subclass cast is checked for them.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
        target.clData = Utils.findRequiredViewAsType(source, R.id.cl_data, "field 'clData'", ConstraintLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
        target.flReplyContainer = Utils.findRequiredViewAsType(source, R.id.fl_reply_container, "field 'flReplyContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the fragment.
        MyHomePageFragment target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the fragment outlive its view hierarchy without
        // keeping it in memory. This list must stay in step with the fields assigned in the
        // constructor.
        target.imgBack = null;
        target.miIndicator = null;
        target.imgCoin = null;
        target.tvCoin = null;
        target.tvLike = null;
        target.imgLike = null;
        target.line1 = null;
        target.tvShare = null;
        target.imgShare = null;
        target.line2 = null;
        target.tvDownload = null;
        target.imgDownload = null;
        target.clData = null;
        target.titleBar = null;
        target.flContainer = null;
        target.imgPublish = null;
        target.flReplyContainer = null;
    }
}
