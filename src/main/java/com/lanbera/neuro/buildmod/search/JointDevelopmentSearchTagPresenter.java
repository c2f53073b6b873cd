/*
 * Gives the tag search fragment access to its stored history and to the shared AppDataManager,
 * which is held in a public field that the fragment uses directly.
 */
package com.lanbera.neuro.buildmod.search;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.briritia.damon.rxjava.RxMvpPresenter;

import java.util.List;

public class JointDevelopmentSearchTagPresenter extends RxMvpPresenter<JointDevelopmentSearchTagView> {
    public AppDataManager mDataManager;

    public JointDevelopmentSearchTagPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public void addToSearchTagHistoryList(CommunityHomeResponse.MarkBean searchMark) {
        // Null marks are ignored. Other marks are appended through the data manager, while reading
        // goes straight to User_SP.
        if (searchMark != null) {
            mDataManager.addToJointDevelopSearchTagHistoryList(searchMark);
        }
    }

    public List<CommunityHomeResponse.MarkBean> getToSearchTagHistoryList() {
        return User_SP.getJointDevelopSearchTagHistoryList();
    }
}
