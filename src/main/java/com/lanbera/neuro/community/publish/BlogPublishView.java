/*
 * Screen contract that refreshes on chooser size changes and receives configuration and tag
 * clicks.
 */
package com.lanbera.neuro.community.publish;

import com.lanbera.neuro.base.BaseView;

public interface BlogPublishView extends BaseView,
        UserConfigurationChooseAdapter.OnItemClickListener,
        BlogTagAdapter.OnItemClickListener {

    void refreshViewOnListSizeChange(int size);
}
