/*
 * Wires the views of an ApplyModFragment into the fragment's fields, looking each one up by
 * resource id under a root view, and later clears those same fields. The constructor performs all
 * lookups at once and fails on the first missing or mis-typed view. unbind undoes the wiring and
 * may be called only once per binding.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class ApplyModFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is what marks this binding as already
   * cleared.
   */
  private ApplyModFragment target;

  public ApplyModFragment_ViewBinding(ApplyModFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, using the quoted field
    // description, if the id is absent under source or the view is not of the given class.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editTitleLenght = Utils.findRequiredViewAsType(source, R.id.edit_title_lenght, "field 'editTitleLenght'", TextView.class);
    target.editModContent = Utils.findRequiredViewAsType(source, R.id.edit_mod_content, "field 'editModContent'", EditText.class);
    target.editModLenght = Utils.findRequiredViewAsType(source, R.id.edit_mod_lenght, "field 'editModLenght'", TextView.class);
    target.modCover = Utils.findRequiredViewAsType(source, R.id.mod_cover, "field 'modCover'", RCImageView.class);
    // Looked up without a type, so the field keeps a plain View; addConfiguration below is bound
    // the same way.
    target.addModCoverBg = Utils.findRequiredView(source, R.id.add_mod_cover_bg, "field 'addModCoverBg'");
    target.coverAdd = Utils.findRequiredViewAsType(source, R.id.cover_add, "field 'coverAdd'", ImageView.class);
    target.coverHint = Utils.findRequiredViewAsType(source, R.id.cover_hint, "field 'coverHint'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.addConfiguration = Utils.findRequiredView(source, R.id.add_configuration, "field 'addConfiguration'");
    target.configurationAddImage = Utils.findRequiredViewAsType(source, R.id.configuration_add_image, "field 'configurationAddImage'", ImageView.class);
    target.editCover = Utils.findRequiredViewAsType(source, R.id.edit_cover, "field 'editCover'", ImageView.class);
    target.configurationName = Utils.findRequiredViewAsType(source, R.id.configuration_name, "field 'configurationName'", TextView.class);
    target.configurationDelete = Utils.findRequiredViewAsType(source, R.id.configuration_delete, "field 'configurationDelete'", ImageView.class);
    // The two Group fields are ConstraintLayout groups, which let one visibility change apply to
    // all their member views.
    target.addModCoverGoup = Utils.findRequiredViewAsType(source, R.id.add_mod_cover_goup, "field 'addModCoverGoup'", Group.class);
    target.addConfigurationGoup = Utils.findRequiredViewAsType(source, R.id.add_configuration_goup, "field 'addConfigurationGoup'", Group.class);
  }

  @Override
  public void unbind() {
    ApplyModFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the fragment keeps no reference to the old
    // view tree after unbinding.
    target.editTitle = null;
    target.editTitleLenght = null;
    target.editModContent = null;
    target.editModLenght = null;
    target.modCover = null;
    target.addModCoverBg = null;
    target.coverAdd = null;
    target.coverHint = null;
    target.post = null;
    target.addConfiguration = null;
    target.configurationAddImage = null;
    target.editCover = null;
    target.configurationName = null;
    target.configurationDelete = null;
    target.addModCoverGoup = null;
    target.addConfigurationGoup = null;
  }
}
