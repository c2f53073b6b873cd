/*
 * Callbacks the category blog presenter uses to report load results, toggle the empty layout and
 * open a blog's details.
 */
package com.lanbera.neuro.community.category;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;

public interface BlogCategoryListView extends BaseView {
    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable e);

    void showEmpty(boolean isShow);

    void gotoBlogDetailsFragment(int com_id, Blog blog);
}
