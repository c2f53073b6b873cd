/*
 * Connects the view fields of HomeFragment.Footer2ViewHolder to views looked up by id under a
 * source view, then releases them on request. Construction resolves all nineteen ids at once. It
 * throws IllegalStateException if any id is absent or holds a view of a different class than its
 * field, so the layout and the holder must agree on every id. unbind works only once: it nulls the
 * same nineteen fields and the held reference, and any further call throws.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class HomeFragment$Footer2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Fixed at construction, so each instance serves exactly one holder.
   */
  private HomeFragment.Footer2ViewHolder target;

  /**
   * The lookups run in the order listed and stop at the first failure, which leaves the fields
   * already assigned set on the holder.
   */
  public HomeFragment$Footer2ViewHolder_ViewBinding(HomeFragment.Footer2ViewHolder target,
      View source) {
    this.target = target;

    // The five course cards and the images and names after them are all required. Hiding a card in
    // the layout still lets binding succeed, because the lookup finds hidden views, but removing
    // its id makes construction throw.
    target.footer2CourseCardView1 = Utils.findRequiredViewAsType(source, R.id.footer2_course_cardView1, "field 'footer2CourseCardView1'", CardView.class);
    target.footer2CourseCardView2 = Utils.findRequiredViewAsType(source, R.id.footer2_course_cardView2, "field 'footer2CourseCardView2'", CardView.class);
    target.footer2CourseCardView3 = Utils.findRequiredViewAsType(source, R.id.footer2_course_cardView3, "field 'footer2CourseCardView3'", CardView.class);
    target.footer2CourseCardView4 = Utils.findRequiredViewAsType(source, R.id.footer2_course_cardView4, "field 'footer2CourseCardView4'", CardView.class);
    target.footer2CourseCardView5 = Utils.findRequiredViewAsType(source, R.id.footer2_course_cardView5, "field 'footer2CourseCardView5'", CardView.class);
    // The type check accepts subclasses, so any ImageView subclass declared under this id also
    // binds.
    target.footer2CourseImage1 = Utils.findRequiredViewAsType(source, R.id.footer2_course_image1, "field 'footer2CourseImage1'", ImageView.class);
    target.footer2CourseName1 = Utils.findRequiredViewAsType(source, R.id.footer2_course_name1, "field 'footer2CourseName1'", TextView.class);
    target.footer2CourseImage2 = Utils.findRequiredViewAsType(source, R.id.footer2_course_image2, "field 'footer2CourseImage2'", ImageView.class);
    target.footer2CourseName2 = Utils.findRequiredViewAsType(source, R.id.footer2_course_name2, "field 'footer2CourseName2'", TextView.class);
    // Bound with the same ImageView class check as the other images, so the layout may declare any
    // ImageView subclass here.
    target.footer2CourseImage3Gif = Utils.findRequiredViewAsType(source, R.id.footer2_course_image3_gif, "field 'footer2CourseImage3Gif'", ImageView.class);
    target.communityMore = Utils.findRequiredViewAsType(source, R.id.community_more, "field 'communityMore'", TextView.class);
    target.footer2CourseImage4 = Utils.findRequiredViewAsType(source, R.id.footer2_course_image4, "field 'footer2CourseImage4'", ImageView.class);
    target.footer2CourseName4 = Utils.findRequiredViewAsType(source, R.id.footer2_course_name4, "field 'footer2CourseName4'", TextView.class);
    target.footer2CourseImage5 = Utils.findRequiredViewAsType(source, R.id.footer2_course_image5, "field 'footer2CourseImage5'", ImageView.class);
    target.footer2CourseName5 = Utils.findRequiredViewAsType(source, R.id.footer2_course_name5, "field 'footer2CourseName5'", TextView.class);
    target.noMore = Utils.findRequiredViewAsType(source, R.id.no_more, "field 'noMore'", TextView.class);
    target.teachText = Utils.findRequiredViewAsType(source, R.id.teach_text, "field 'teachText'", TextView.class);
    target.teachText2 = Utils.findRequiredViewAsType(source, R.id.teach_text2, "field 'teachText2'", TextView.class);
    // The root is checked as a ConstraintLayout, so if the layout changes this root to another
    // class, this lookup throws even though the id is still there.
    target.footer2_root = Utils.findRequiredViewAsType(source, R.id.footer2_root, "field 'footer2_root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can be cleared after this instance forgets the holder.
    HomeFragment.Footer2ViewHolder target = this.target;
    // A repeated unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's list. A field bound there but missing here stays
    // referenced, and one cleared here but never bound was never set.
    target.footer2CourseCardView1 = null;
    target.footer2CourseCardView2 = null;
    target.footer2CourseCardView3 = null;
    target.footer2CourseCardView4 = null;
    target.footer2CourseCardView5 = null;
    target.footer2CourseImage1 = null;
    target.footer2CourseName1 = null;
    target.footer2CourseImage2 = null;
    target.footer2CourseName2 = null;
    target.footer2CourseImage3Gif = null;
    target.communityMore = null;
    target.footer2CourseImage4 = null;
    target.footer2CourseName4 = null;
    target.footer2CourseImage5 = null;
    target.footer2CourseName5 = null;
    target.noMore = null;
    target.teachText = null;
    target.teachText2 = null;
    target.footer2_root = null;
  }
}
