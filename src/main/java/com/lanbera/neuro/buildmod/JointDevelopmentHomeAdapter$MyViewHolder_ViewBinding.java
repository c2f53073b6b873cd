/*
 * Binds the six view fields of a JointDevelopmentHomeAdapter.MyViewHolder to views in its item
 * layout, and clears them again on unbind. The constructor looks up each id under source and casts
 * it to the field's type. Butter Knife's findRequiredViewAsType throws if a view is missing or has
 * another type. unbind nulls the fields so the holder stops referencing the views.
 */
package com.lanbera.neuro.buildmod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class JointDevelopmentHomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JointDevelopmentHomeAdapter.MyViewHolder target;

  public JointDevelopmentHomeAdapter$MyViewHolder_ViewBinding(
      JointDevelopmentHomeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The adapter binds the same holder to both the left and the right item layouts, so both
    // layouts must contain all six ids.
    target.moudleImage = Utils.findRequiredViewAsType(source, R.id.moudle_image, "field 'moudleImage'", ImageView.class);
    target.modCount = Utils.findRequiredViewAsType(source, R.id.mod_count, "field 'modCount'", TextView.class);
    target.modDetails = Utils.findRequiredViewAsType(source, R.id.mod_details, "field 'modDetails'", TextView.class);
    target.modTitle = Utils.findRequiredViewAsType(source, R.id.mod_title, "field 'modTitle'", TextView.class);
    target.rankLinear = Utils.findRequiredViewAsType(source, R.id.rank_Linear, "field 'rankLinear'", LinearLayout.class);
    target.moudleCard = Utils.findRequiredViewAsType(source, R.id.moudle_card, "field 'moudleCard'", CardView.class);
  }

  @Override
  public void unbind() {
    JointDevelopmentHomeAdapter.MyViewHolder target = this.target;
    // Unbinding is allowed only once per binding; a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moudleImage = null;
    target.modCount = null;
    target.modDetails = null;
    target.modTitle = null;
    target.rankLinear = null;
    target.moudleCard = null;
  }
}
