/*
 * Blog-publishing view contract: BaseView plus a callback after a successful publish.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import com.lanbera.neuro.base.BaseView;

public interface PublishBlogView extends BaseView {

    void publishBlogSuccess();

}
