/*
 * Callbacks through which the presenter returns a search page, or reports its failure, to the
 * fragment.
 */
package com.lanbera.neuro.buildmod.search;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.SearchResultBean;

public interface JointDevelopmentSearchResultView extends BaseView {

    void getSearchResultSuccess(SearchResultBean searchResultBean, boolean isLoadMore);

    void getSearchResultFailed(boolean isLoadMore);
}
