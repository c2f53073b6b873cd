/*
 * Connects a LanguagePickerFragment.ViewHolder to the views of its inflated layout by resource id
 * and later releases them. The constructor fills all seven view fields, each looked up as required
 * and cast to its widget type, and unbind nulls the same fields, so each binding can be unbound
 * once.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class LanguagePickerFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, so a null here means the bindings are
     * already gone.
     */
    private LanguagePickerFragment.ViewHolder target;

    @UiThread
    public LanguagePickerFragment$ViewHolder_ViewBinding(LanguagePickerFragment.ViewHolder target, View source) {
        this.target = target;

        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
        target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
        target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
        target.tvJapanese = Utils.findRequiredViewAsType(source, R.id.tv_japanese, "field 'tvJapanese'", TextView.class);
        target.tvGermany = Utils.findRequiredViewAsType(source, R.id.tv_germany, "field 'tvGermany'", TextView.class);
        target.tvRussia = Utils.findRequiredViewAsType(source, R.id.tv_russia, "field 'tvRussia'", TextView.class);
        target.tvTw = Utils.findRequiredViewAsType(source, R.id.tv_tw, "field 'tvTw'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguagePickerFragment.ViewHolder target = this.target;
        // Copying to a local and then nulling the field makes a second unbind hit this check and
        // throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgArrow = null;
        target.tvChinese = null;
        target.tvEnglish = null;
        target.tvJapanese = null;
        target.tvGermany = null;
        target.tvRussia = null;
        target.tvTw = null;
    }
}
