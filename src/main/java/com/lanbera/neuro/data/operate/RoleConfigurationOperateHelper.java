/*
 * Keeps one shared instance holding the role being edited, its old servo configuration and a new
 * one, and matches the old servo structure onto a new one. setOfficialConfiguration wipes all
 * operate state, so it must be called before setRoleConfigurationInfo and
 * setNewRoleConfigurationInfo. matchEntiretyStructure first matches the new structure as given. If
 * that is not a full match and the new structure has circular nodes, it rewires each such node to
 * each listed alternative parent and keeps the best result. Accessory matching then runs on
 * whichever match list was kept.
 */
package com.lanbera.neuro.data.operate;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.CircularInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.bean.RoleConfigurationInfo;
import com.lanbera.neuro.data.entity.RoleConfiguration;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.data.sp.User_SP;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RoleConfigurationOperateHelper extends BaseConfigurationOperateHelper{
    /**
     * 角色信息
     * */
    public RoleConfiguration mRoleConfiguration;
    /**
     * 角色原有舵机配置信息
     * */
    public RoleConfigurationInfo mOldConfigurationInfo;
    /**
     * 角色要爬坡的新的配置信息
     * */
    public RoleConfigurationInfo mNewConfigurationInfo;

    public List<Integer> unUpload2BrainServoIndex = new ArrayList<>();
    private ArrayList<RoleGraphicalProgram> mGraphicList;


    /**************************************
     *          单例实现
     * ***********************************/
    private static class SingletonHolder{
        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call, so every caller shares this one object and its state.
         */
        private static RoleConfigurationOperateHelper INSTANCE = new RoleConfigurationOperateHelper();
    }

    /**
     * The list is created lazily and then refilled from the argument, so later changes to the
     * caller's list do not show here. A null or empty argument leaves an empty list rather than
     * keeping the previous contents.
     */
    public void setGraphicList(List<RoleGraphicalProgram> graphicList){
        if (mGraphicList == null){
            mGraphicList = new ArrayList<>();
        }
        mGraphicList.clear();
        if (graphicList != null && graphicList.size()>0) {
            mGraphicList.addAll(graphicList);
        }
        Timber.e("setGraphicList = %s", mGraphicList==null?"null":new Gson().toJson(mGraphicList));
    }


    public static RoleConfigurationOperateHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }
    /**************************************
     *          单例实现 END
     * ***********************************/

    /**
     * 用于拍照识图模式下,设置识别到的机器人对应的正版官方角色信息。
     * */
    public void setRecentOfficialModelId(int modelId){
        // The id is stored through User_SP, not in a field, so this class's
        // clearCurrentOperateData does not reset it.
        User_SP.setRecentOfficialModelId(modelId);
    }

    public int getRecentOfficialModelId(){
        return User_SP.getRecentOfficialModelId();
    }

    /**
     * 获取官方角色的舵机配置数据
     * */
    public RoleConfiguration getRoleConfiguration(){
        return this.mRoleConfiguration;
    }
    /**
     * 获取官方角色的原始舵机配置数据
     * */
    public RoleConfigurationInfo getRoleConfigurationInfo(){
        return this.mOldConfigurationInfo;
    }


    /**
     * Clearing runs before the assignment, so any old or new configuration info from a previous
     * role is dropped. setRoleConfigurationInfo must therefore be called after this, or its value
     * is lost.
     */
    public void setOfficialConfiguration(RoleConfiguration roleConfig){
        clearCurrentOperateData();
        this.mRoleConfiguration = roleConfig;
    }


    public void setRoleConfigurationInfo(RoleConfigurationInfo configInfo){
        this.mOldConfigurationInfo = configInfo;
    }
    /**
     * 设置爬坡后的新的角色数据
     * */
    public void setNewRoleConfigurationInfo(RoleConfigurationInfo newConfigInfo){
        mNewConfigurationInfo = newConfigInfo;
    }

    /**
     * 获取爬坡后形成新的角色对应的舵机数据结果。
     * */
    @Override
    public List<ModelStructureInfo> getNewStructureList() {
        // When no new info is set, a fresh empty list is returned. Otherwise the new info's
        // STRUCTURE field is handed back directly.
        return mNewConfigurationInfo == null ? new ArrayList<>() : mNewConfigurationInfo.STRUCTURE;
    }

    @Override
    public BaseConfigurationInfo getOldConfigurationInfo() {
        return mOldConfigurationInfo;
    }


    /**
     * 把老舵机模式节点匹配到新的舵机模式节点上
     * @param newConfigurationInfo 要爬坡的新的舵机模式结构
     * @return 匹配结果
     * */
    public boolean matchEntiretyStructure(OfficialConfigurationInfo newConfigurationInfo){
        // Returns before any match list is touched, so the results of an earlier call stay in
        // place.
        if (mOldConfigurationInfo == null || newConfigurationInfo == null) return false;
        //把老结构解析成pIndex,pInterface,mInterfaceIndex和父节点的对象转化。以方便与新的结构进行匹配。
        if (mBaseMatchModelList == null){
            // The parsed old structure is built only while mBaseMatchModelList is null and is
            // reused on later calls. The same old baseline therefore serves every new structure
            // tried.
            mBaseMatchModelList = getBaseMatchModelList(true, mOldConfigurationInfo);
            if (!getMatchModelTree(mBaseMatchModelList)) return false;
        }
        //把新结构转换成pIndex,pInterface,mInterfaceIndex和父节点的对象转化
        SparseArray<ModelStructureInfo> baseMatchModelList = getBaseMatchModelList(true, newConfigurationInfo);

        // Fresh result containers are created for each call. A circular-rewiring candidate may
        // replace them further down.
        mMatchBeanList = new ArrayList<>();
        mIssueModelList = new SparseArray<>();

        // Circular nodes are collected before the new tree is built. Their indices are later used
        // as keys into re-parsed copies of the new structure.
        List<Integer> moBomCircular = getCircularModelList(baseMatchModelList);
        if (!getMatchModelTree(baseMatchModelList)) return false;

        //把舵机就放入对应的参数中匹配上
        boolean isEntire = matchStructure(mBaseMatchModelList,
                baseMatchModelList,
                mMatchBeanList,
                mIssueModelList);

        //执行问题解决流程
        if (!isEntire && moBomCircular != null && moBomCircular.size()>0){
            // The baseline counts start from the first, unrewired match and follow the kept match.
            MatchResultCount currentCount = new MatchResultCount();
            // Scores the straight match so that a rewired candidate must beat it to be kept.
            calculateMatchCount(currentCount, mMatchBeanList);
            //有环形结构处理
            for (int i = 0; i < moBomCircular.size(); i++) {
                int moBom = moBomCircular.get(i);
                // Nodes with no entry at this key or no alternative parents are skipped.
                ModelStructureInfo structureInfo = baseMatchModelList.get(moBom);
                if (structureInfo == null || structureInfo.circularInfo == null) continue ;
                List<CircularInfo> circularInfo = structureInfo.circularInfo;

                // The new structure is parsed again for each circular node instead of editing
                // baseMatchModelList, so rewirings tried for one node are made on the list
                // returned by this call.
                SparseArray<ModelStructureInfo> circularModelList = getBaseMatchModelList(true, newConfigurationInfo);
                ModelStructureInfo circularStructureInfo = circularModelList.get(moBom);

                for (int j = 0; j < circularInfo.size(); j++) {
                    String ci = new Gson().toJson(circularInfo);
                    String oldNode = new Gson().toJson(circularStructureInfo);

                    // Each alternative overwrites the same three parent fields, so alternatives
                    // are tried one at a time and do not accumulate. For example, with two entries
                    // the second replaces the first entry's pIndex, pInterface and mInterface.
                    circularStructureInfo.pIndex = circularInfo.get(j).cPindex;
                    circularStructureInfo.pInterface = circularInfo.get(j).cPinterface;
                    circularStructureInfo.mInterface = circularInfo.get(j).cMinterface;
                    Timber.d(" circularInfo : " + ci
                            + "\n环节点修改前: " + oldNode
                            + "\n环节点修改后: " + new Gson().toJson(circularStructureInfo)
                    );
                    // The tree is cleared and rebuilt because the node's parent has just changed.
                    // An alternative whose tree cannot be built is skipped.
                    clearMatchModelTree(circularModelList);
                    if (!getMatchModelTree(circularModelList)) {
                        Timber.e("getMatchModelTree false");
                        continue ;
                    }

                    ArrayList<ModelMatchBean> circularMatchBeanList = new ArrayList<>();
                    SparseArray<ModelStructureInfo> circularIssueModelList = new SparseArray<>();
                    isEntire = matchStructure(mBaseMatchModelList, circularModelList, circularMatchBeanList, circularIssueModelList);
                    // A full match is adopted at once and ends both loops through the break on
                    // 224. Any partial candidate kept earlier is discarded.
                    if (isEntire){
                        mMatchBeanList = circularMatchBeanList;
                        mIssueModelList = circularIssueModelList;
                        break;
                    }else {
                        MatchResultCount circularCount = new MatchResultCount();
                        boolean hasEffect = false;
                        calculateMatchCount(circularCount, circularMatchBeanList);
                        // Candidates are ranked lexicographically against the kept match: more
                        // matches wins, then fewer errors, then fewer type, unnecessary and
                        // parallel counts. For example 10 matches with 2 errors replaces 10
                        // matches with 3 errors, but 9 matches with 0 errors never replaces 10
                        // with 3.
                        if (circularCount.matchCount > currentCount.matchCount){//匹配数量多则表示变更有效
                            hasEffect = true;
                        }else if (circularCount.matchCount == currentCount.matchCount &&
                                circularCount.getErrorCount() < currentCount.getErrorCount()){//累计异常数量小则表示变更有效
                            hasEffect = true;
                        }else if (circularCount.matchCount == currentCount.matchCount &&
                                circularCount.getErrorCount() == currentCount.getErrorCount() &&
                                circularCount.typeCount < currentCount.typeCount){
                            hasEffect = true;
                        }else if (circularCount.matchCount == currentCount.matchCount &&
                                circularCount.getErrorCount() == currentCount.getErrorCount() &&
                                circularCount.typeCount == currentCount.typeCount &&
                                circularCount.unnecessaryCount < currentCount.unnecessaryCount){
                            hasEffect = true;
                        }else if (circularCount.matchCount == currentCount.matchCount &&
                                circularCount.getErrorCount() == currentCount.getErrorCount() &&
                                circularCount.typeCount == currentCount.typeCount &&
                                circularCount.unnecessaryCount == currentCount.unnecessaryCount &&
                                circularCount.parallelCount < currentCount.parallelCount){
                            hasEffect = true;
                        }
                        // The baseline moves to the adopted candidate, so later alternatives must
                        // beat it and not the original match.
                        if (hasEffect){
                            mMatchBeanList = circularMatchBeanList;
                            mIssueModelList = circularIssueModelList;
                            currentCount = circularCount;
                        }
                    }

                }
                // If the last candidate tried was not a full match, isEntire stays false even
                // though a better partial match may have been kept.
                if (isEntire) break;
            }
        }

        // Runs after both the straight and the circular paths, on the match list that was kept. It
        // is skipped by the early false returns above.
        matchAccessory(mOldConfigurationInfo.ADAPTER, newConfigurationInfo.ADAPTER, mMatchBeanList);
        return isEntire;
    }

    @Override
    public void clearCurrentOperateData() {
        // The base state is cleared first, and then the three role fields are nulled, so
        // getNewStructureList returns an empty list afterwards.
        super.clearCurrentOperateData();
        mNewConfigurationInfo = null;
        mOldConfigurationInfo = null;
        mRoleConfiguration = null;
    }
}
