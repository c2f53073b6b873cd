/*
 * Callbacks the presenter makes on the community home screen: showing top blogs, opening blog
 * details or the search list, and reading or setting the search box text.
 */
package com.lanbera.neuro.community.home;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

public interface CommunityHomeView extends BaseView {

    void setTopViews(List<Blog> sortedBlogs);

    void gotoBlogDetailsFragment(int blogId, Blog blog);

    void gotoBlogSearchList(String nameLike);

    void setSearchViewNewText(String name);

    String getSearchViewNewText();
}
