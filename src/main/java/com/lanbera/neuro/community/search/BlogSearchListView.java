/*
 * Screen operations that the search presenter drives: reporting the outcome of a list load, the
 * empty state, the count, setting and reading the search text, and navigating to a blog or a new
 * tag search.
 */
package com.lanbera.neuro.community.search;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;

public interface BlogSearchListView extends BaseView {
    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable e);

    void showEmpty(boolean empty);

    void setTotalNum(int count);

    void setSearchViewNewText(String text);

    void gotoBlogDetailsFragment(int comId, Blog blog);

    void gotoBlogSearchList(String tag);

    String getSearchViewNewText();
}
