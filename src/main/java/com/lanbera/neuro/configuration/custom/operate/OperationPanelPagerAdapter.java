/*
 * Supplies a pager with operation panel fragments, one page per list entry, in list order.
 */
package com.lanbera.neuro.configuration.custom.operate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OperationPanelPagerAdapter extends FragmentPagerAdapter {

    private List<BaseOperationPanelFragment> operationPanelList;

    public OperationPanelPagerAdapter(FragmentManager mFragmentManager,
                               List<BaseOperationPanelFragment> panelList) {
        super(mFragmentManager);
        // The list is kept by reference, so later changes to it alter what getItem and getCount
        // return.
        operationPanelList = panelList;
    }

    @Override
    public Fragment getItem(int position) {
        return operationPanelList.get(position);
    }

    @Override
    public int getCount() {
        return operationPanelList.size();
    }
}
