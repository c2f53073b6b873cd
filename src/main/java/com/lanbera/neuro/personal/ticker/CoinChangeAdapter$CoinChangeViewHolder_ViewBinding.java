/*
 * Binds the three text views of one coin change row to the fields of CoinChangeViewHolder and
 * clears them again. The constructor runs when the holder calls ButterKnife.bind and looks up each
 * id in the row view. unbind() nulls the same fields and throws on a second call, because the
 * first call clears the target reference.
 */
package com.lanbera.neuro.personal.ticker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.GradientTextView;

public class CoinChangeAdapter$CoinChangeViewHolder_ViewBinding implements Unbinder {
    private CoinChangeAdapter.CoinChangeViewHolder target;

    @UiThread
    public CoinChangeAdapter$CoinChangeViewHolder_ViewBinding(CoinChangeAdapter.CoinChangeViewHolder target, View source) {
        this.target = target;

        // The view with id tv_increment must be a GradientTextView, or the lookup throws.
        target.tvIncrement = Utils.findRequiredViewAsType(source, R.id.tv_increment, "field 'tvIncrement'", GradientTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinChangeAdapter.CoinChangeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIncrement = null;
        target.tvDescription = null;
        target.tvTime = null;
    }
}
