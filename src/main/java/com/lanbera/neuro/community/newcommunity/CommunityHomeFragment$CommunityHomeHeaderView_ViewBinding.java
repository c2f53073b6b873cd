// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommunityHomeFragment$CommunityHomeHeaderView_ViewBinding implements Unbinder {
  private CommunityHomeFragment.CommunityHomeHeaderView target;

  /**
   * Looks each view up by ID under source and stores it in the header view's field. A missing ID,
   * or a view of the wrong class, throws an exception naming the field, so the layout must hold
   * all three.
   */
  @UiThread
  public CommunityHomeFragment$CommunityHomeHeaderView_ViewBinding(
      CommunityHomeFragment.CommunityHomeHeaderView target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.tagMore = Utils.findRequiredViewAsType(source, R.id.tag_more, "field 'tagMore'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHomeFragment.CommunityHomeHeaderView target = this.target;
    // A second unbind throws here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the header's view fields are null and must not be used until bound again.
    target.tabLayout = null;
    target.tagMore = null;
    target.flowLayout = null;
  }
}
