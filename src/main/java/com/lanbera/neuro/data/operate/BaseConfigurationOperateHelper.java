/*
 * Compares a saved module structure with a newly read one and pairs each old module with a new
 * module, then uses those pairings to rewrite saved poses, angles and accessories for the new
 * layout. Flat module lists are keyed by index and linked into trees through abutModel,
 * oppositeModel1 and oppositeModel2 by getMatchModelTree. Two matchers then walk the trees: a
 * depth-first one (matchBaseStructure, match, matchOpposite) and a breadth-first one driven by a
 * queue (matchBaseStructure2, matchStructure2, match2). Each pairing is a ModelMatchBean holding a
 * result code, the old and new index and an angle offset of 0 or 180. The old tree, the latest
 * bean list, the placeholders for missing modules and the old ring data stay in fields between
 * calls, so the correction and export methods read whatever the last match left there.
 */
package com.lanbera.neuro.data.operate;

import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.AccessoryInfo;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.CircularInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.utils.ParcelHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import timber.log.Timber;

/**
 * Holds the match state shared by all methods below. Subclasses supply the old configuration and
 * the new structure list, but the matching methods here take both configurations as parameters
 * instead of calling those two methods. Because the old tree is cached on the first match,
 * clearCurrentOperateData has to run before matching against a different old configuration.
 */
public abstract class BaseConfigurationOperateHelper {

    /**
     * Old structure keyed by module index, with tree links already built. It is filled only when
     * null, on the first call to matchBaseStructure or matchBaseStructure2, and is reused by every
     * later call until clearCurrentOperateData.
     */
    public SparseArray<ModelStructureInfo> mBaseMatchModelList;

    /**
     * Result of the most recent match, one bean per old module reached plus result-4 beans for
     * extra new modules. The correct*, getMatchResult2Brain and correctModelIndex methods all read
     * it, and each is a no-op or pass-through while it is null.
     */
    public List<ModelMatchBean> mMatchBeanList;

    /**
     * Placeholder modules made for old modules with no counterpart, keyed by the index they were
     * given above the new structure's highest index.
     */
    public SparseArray<ModelStructureInfo> mIssueModelList;

    /**
     * Ring data of the old structure keyed by module index; built once on the first
     * matchBaseStructure2 call and then reused.
     */
    public SparseArray<List<CircularInfo>> mCircularInfoMap;
    /**
     * 辅助对接指示模块
     */
    public int mGuideIndex = 0;

    public abstract BaseConfigurationInfo getOldConfigurationInfo();

    public abstract List<ModelStructureInfo> getNewStructureList();

    /**
     * Builds an index-keyed array from a configuration's STRUCTURE list. A null configuration, a
     * null list or an empty list all give an empty, non-null array. Because SparseArray keeps keys
     * sorted, keyAt(0) and valueAt(0) later give the lowest index, which the matchers treat as the
     * root.
     */
    public SparseArray<ModelStructureInfo> getBaseMatchModelList(boolean isCopyList, BaseConfigurationInfo configurationInfo) {
        if (configurationInfo != null && configurationInfo.STRUCTURE != null && configurationInfo.STRUCTURE.size() > 0) {
            List<ModelStructureInfo> structureInfoList;
            // With isCopyList false the parallel flag below and every tree link set later are
            // written onto the configuration's own objects; the matchers always pass true.
            if (isCopyList) {
                structureInfoList = ParcelHelper.<ModelStructureInfo>copyList(configurationInfo.STRUCTURE);
            } else {
                structureInfoList = configurationInfo.STRUCTURE;
            }
            SparseArray<ModelStructureInfo> modelStructureInfos = new SparseArray<>(structureInfoList.size());
            for (int i = 0, count = structureInfoList.size(); i < count; i++) {
                ModelStructureInfo modelStructureInfo = structureInfoList.get(i);
                // Type 4 modules are always marked parallel here, so their stored flag never
                // matters for matching.
                if (modelStructureInfo.type == 4) {
                    modelStructureInfo.parallel = true;
                }
                // Keyed by mIndex, not by list position; two entries with the same mIndex leave
                // only the later one.
                modelStructureInfos.put(modelStructureInfo.mIndex, modelStructureInfo);
            }
            return modelStructureInfos;
        } else {
            return new SparseArray<>(0);
        }
    }

    /**
     * Returns the keys of modules whose circularInfo list is non-empty, in ascending key order; a
     * null or empty array gives an empty list.
     */
    public List<Integer> getCircularModelList(SparseArray<ModelStructureInfo> modelList) {
        List<Integer> circularList = new ArrayList<>();
        if (modelList != null && modelList.size() > 0) {
            for (int i = 0; i < modelList.size(); i++) {
                int key = modelList.keyAt(i);
                ModelStructureInfo modelStructureInfo = modelList.get(key);
                if (modelStructureInfo.circularInfo != null && modelStructureInfo.circularInfo.size() > 0) {
                    circularList.add(key);
                }
            }
        }
        return circularList;
    }

    /**
     * Same selection as getCircularModelList, but maps each ring module's mIndex to its
     * circularInfo list itself. For arrays built by getBaseMatchModelList the key and mIndex are
     * equal. The whole map is serialised to JSON for the log on every call.
     */
    public SparseArray<List<CircularInfo>> getCircularInfoList(SparseArray<ModelStructureInfo> modelList) {
        SparseArray<List<CircularInfo>> circularInfosSA = new SparseArray<>();
        if (modelList != null && modelList.size() > 0) {
            for (int i = 0; i < modelList.size(); i++) {
                int key = modelList.keyAt(i);
                ModelStructureInfo modelStructureInfo = modelList.get(key);
                if (modelStructureInfo.circularInfo != null && modelStructureInfo.circularInfo.size() > 0) {
                    circularInfosSA.put(modelStructureInfo.mIndex, modelStructureInfo.circularInfo);
                }
            }
        }
        Timber.e("遍历构型模块，收集环形节点的模块ID ：%s", new Gson().toJson(circularInfosSA));
        return circularInfosSA;
    }

    /**
     * Links each module to its parent through pIndex, putting it into the parent's abutModel,
     * oppositeModel1 or oppositeModel2 slot by its pInterface. Every pIndex must be a key in the
     * array. Returns false for an empty or null array or when a child's interface has no slot;
     * links set before the failure stay in place.
     */
    public boolean getMatchModelTree(SparseArray<ModelStructureInfo> modelList) {
        if (modelList != null && modelList.size() > 0) {
            // Starts at position 1 because position 0 holds the lowest index, the root, which has
            // no parent.
            for (int i = 1; i < modelList.size(); i++) {
                int key = modelList.keyAt(i);
                ModelStructureInfo modelStructureInfo = modelList.get(key);
                ModelStructureInfo parentModel = modelList.get(modelStructureInfo.pIndex);
                // A type 0 parent (the root) accepts one child on interface 1 as abut and one on
                // interface 0 as oppositeModel1; a second child on the same interface, or any
                // other interface, fails the whole build.
                if (parentModel.type == 0) {
                    if (modelStructureInfo.pInterface == 1 && parentModel.abutModel == null) {
                        parentModel.abutModel = modelStructureInfo;
                    } else if (modelStructureInfo.pInterface == 0 && parentModel.oppositeModel1 == null) {
                        parentModel.oppositeModel1 = modelStructureInfo;
                    } else {
                        // Also reached when the slot is already taken, so getMatchModelTree can't
                        // be run twice on the same objects without clearMatchModelTree first.
                        return false;
                    }
                } else {
                    // Interfaces form two pairs, {0,1} and {2,3}. A child on the same pair as the
                    // parent's own connection becomes abutModel; on the other pair the even
                    // interface becomes oppositeModel1 and the odd one oppositeModel2. Example:
                    // parent mInterface 0, child pInterface 1 gives abut, 2 gives oppositeModel1,
                    // 3 gives oppositeModel2. Here a later child simply overwrites an occupied
                    // slot.
                    if (parentModel.mInterface < 2) {
                        if (modelStructureInfo.pInterface < 2) {
                            parentModel.abutModel = modelStructureInfo;
                        } else if (modelStructureInfo.pInterface == 2) {
                            parentModel.oppositeModel1 = modelStructureInfo;
                        } else if (modelStructureInfo.pInterface == 3) {
                            parentModel.oppositeModel2 = modelStructureInfo;
                        } else {
                            return false;
                        }
                    } else {
                        // Parent connected on 2 or 3: children on 2 or 3 are abut, 0 is
                        // oppositeModel1, 1 is oppositeModel2, and a negative pInterface fails.
                        if (modelStructureInfo.pInterface > 1) {
                            parentModel.abutModel = modelStructureInfo;
                        } else if (modelStructureInfo.pInterface == 0) {
                            parentModel.oppositeModel1 = modelStructureInfo;
                        } else if (modelStructureInfo.pInterface == 1) {
                            parentModel.oppositeModel2 = modelStructureInfo;
                        } else {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nulls all three child links on every module so the array can be relinked, for example after
     * a ring module has been moved to a different parent.
     */
    public void clearMatchModelTree(SparseArray<ModelStructureInfo> modelList) {
        if (modelList != null && modelList.size() > 0) {
            for (int i = 0; i < modelList.size(); i++) {
                ModelStructureInfo modelStructureInfo = modelList.valueAt(i);
                modelStructureInfo.abutModel = null;
                modelStructureInfo.oppositeModel1 = null;
                modelStructureInfo.oppositeModel2 = null;
            }
        }
    }

    /**
     * Breadth-first matching of the new configuration against the cached old tree. Returns true
     * only when every old module is paired with result 1, no new module is left over and both
     * sides have the same number of ring modules. Fills mMatchBeanList and mIssueModelList as side
     * effects even when it returns false.
     */
    public boolean matchBaseStructure2(BaseConfigurationInfo newConfigurationInfo, BaseConfigurationInfo oldConfigurationInfo) {
        boolean isSuccessMatch = false;
        if (oldConfigurationInfo != null && newConfigurationInfo != null) {
            // The old tree is built only once; if building fails the cache still holds the partly
            // linked array, so later calls skip this check and go on with it.
            if (mBaseMatchModelList == null) {
                mBaseMatchModelList = getBaseMatchModelList(true, oldConfigurationInfo);
                if (!getMatchModelTree(mBaseMatchModelList)) {
                    return false;
                }
            }
            if (mBaseMatchModelList == null) {
                return false;
            }
            // The new side is copied and relinked on every call, so links and index rewrites made
            // by match2 never reach the caller's configuration objects through this list.
            SparseArray<ModelStructureInfo> newBaseMatchModelList = getBaseMatchModelList(true, newConfigurationInfo);
            if (newBaseMatchModelList == null) {
                return false;
            }
            if (mCircularInfoMap == null) {
                mCircularInfoMap = getCircularInfoList(mBaseMatchModelList);
            }
            SparseArray<List<CircularInfo>> newCircularInfoMap = getCircularInfoList(newBaseMatchModelList);
            // Links the new copy; match2 finds each candidate by following these links from the
            // matched parent.
            getMatchModelTree(newBaseMatchModelList);

            SparseArray<ModelMatchBean> matchBeanList = new SparseArray<>();
            SparseArray<CircularMatchBean> circularMatchBeanList = new SparseArray<>();
            // The same SparseArray instance is kept and emptied, so match2 writes placeholders
            // straight into the field.
            if (mIssueModelList == null) {
                mIssueModelList = new SparseArray<>();
            }
            mIssueModelList.clear();

            isSuccessMatch = matchStructure2(mBaseMatchModelList, newBaseMatchModelList, mIssueModelList, matchBeanList, mCircularInfoMap, newCircularInfoMap, circularMatchBeanList);

            Log.d("matchBaseStructure2", "------------------ matchStructure2  end-----------------------");

            if (mMatchBeanList == null) {
                mMatchBeanList = new ArrayList<>();
            }
            mMatchBeanList.clear();
            // Indexes the beans by new module index so the loop below can find new modules that no
            // old module was paired with.
            SparseArray<ModelMatchBean> mMatchBeanMap = new SparseArray<>();
            for (int i = 0; i < matchBeanList.size(); i++) {
                ModelMatchBean modelMatchBean = matchBeanList.valueAt(i);
                mMatchBeanList.add(modelMatchBean);
                mMatchBeanMap.put(modelMatchBean.currentIndex, modelMatchBean);
            }

            // Each unclaimed new module gets a result-4 bean with oldIndex -1. This runs only when
            // at least one bean exists, which is always true after matchStructure2 passes its root
            // check.
            if (mMatchBeanMap.size() > 0) {
                for (int i = 0; i < newBaseMatchModelList.size(); i++) {
                    ModelStructureInfo structureInfo = newBaseMatchModelList.valueAt(i);
                    if (mMatchBeanMap.indexOfKey(structureInfo.mIndex) < 0) {
                        ModelMatchBean modelMatchBean = new ModelMatchBean();
                        modelMatchBean.isMatch = false;
                        modelMatchBean.matchResult = 4;
                        modelMatchBean.oldIndex = -1;
                        modelMatchBean.currentIndex = structureInfo.mIndex;
                        modelMatchBean.oldInterface = -1;
                        modelMatchBean.currentInterface = structureInfo.mInterface;
                        modelMatchBean.oldType = -1;
                        modelMatchBean.currentType = structureInfo.type;
                        modelMatchBean.oldParallel = false;
                        modelMatchBean.currentParallel = structureInfo.parallel;
                        modelMatchBean.angleOffset = 0;
                        mMatchBeanList.add(modelMatchBean);
                    }
                }
            }

            // Any extra new module makes the bean list longer than the old structure. Example: 5
            // old modules all matched plus 1 unclaimed new module gives 6 beans against 5, so the
            // match fails.
            if (isSuccessMatch && mMatchBeanList.size() != mBaseMatchModelList.size()) {
                isSuccessMatch = false;
            }

            if (isSuccessMatch) {
                for (int i = 0; i < mMatchBeanList.size(); i++) {
                    if (mMatchBeanList.get(i).matchResult != 1) {
                        isSuccessMatch = false;
                        break;
                    }
                }
            }

            // Only logs the old and new ring lists of each ring module that has a bean; it changes
            // no result.
            if (isSuccessMatch && mCircularInfoMap != null && mCircularInfoMap.size() > 0) {
                for (int i = 0; i < mCircularInfoMap.size(); i++) {
                    int key = mCircularInfoMap.keyAt(i);
                    ModelMatchBean modelMatchBean = matchBeanList.get(key);
                    if (modelMatchBean != null) {
                        int newStructureIndex = modelMatchBean.currentIndex;
                        List<CircularInfo> oldCircularInfos = mCircularInfoMap.get(key);
                        List<CircularInfo> newCircularInfos = newCircularInfoMap.get(newStructureIndex);
                        Timber.e("环形信息:\noldCircularInfos : %s  \nnewCircularInfos : %s", oldCircularInfos == null ? null : new Gson().toJson(oldCircularInfos), newCircularInfos == null ? null : new Gson().toJson(newCircularInfos));
                    }
                }
            }

            // The counts of ring modules must agree even when every module matched, so a ring
            // closed on one side only still fails.
            if (isSuccessMatch && (newCircularInfoMap == null || mCircularInfoMap.size() != newCircularInfoMap.size())) {
                isSuccessMatch = false;
            }

        }
        return isSuccessMatch;
    }

    /**
     * Seeds the breadth-first walk: checks both roots, records the root pairing and queues the old
     * root's children. The beans go into matchBeanList keyed by old index. Any exception thrown
     * during the walk is caught and turned into false.
     */
    public boolean matchStructure2(SparseArray<ModelStructureInfo> oldModelList,
                                   SparseArray<ModelStructureInfo> newModelList,
                                   SparseArray<ModelStructureInfo> newMatchIssueModelList,
                                   SparseArray<ModelMatchBean> matchBeanList,
                                   SparseArray<List<CircularInfo>> oldCircularInfoMap,
                                   SparseArray<List<CircularInfo>> newCircularInfoMap,
                                   SparseArray<CircularMatchBean> circularMatchBeanList) {

        mGuideIndex = 0;

        // Both roots are looked up by key 0 and must be type 0; a structure whose root has another
        // index fails here.
        ModelStructureInfo newRootModel = newModelList.get(0);
        ModelStructureInfo oldRootModel = oldModelList.get(0);
        if (newRootModel == null || oldRootModel == null || newRootModel.type != 0 || oldRootModel.type != 0) {
            return false;
        }

        // The root bean always counts as a match with offset 0; match2 may later add 180 to its
        // offset when it flips the root's children.
        ModelMatchBean brainMatchBean = new ModelMatchBean();
        brainMatchBean.isMatch = true;
        brainMatchBean.matchResult = 1;
        brainMatchBean.oldIndex = oldRootModel.mIndex;
        brainMatchBean.currentIndex = newRootModel.mIndex;
        brainMatchBean.oldInterface = oldRootModel.mInterface;
        brainMatchBean.currentInterface = newRootModel.mInterface;
        brainMatchBean.oldType = oldRootModel.type;
        brainMatchBean.currentType = newRootModel.type;
        brainMatchBean.oldParallel = oldRootModel.parallel;
        brainMatchBean.currentParallel = newRootModel.parallel;
        brainMatchBean.oldAngle = oldRootModel.angle;
        brainMatchBean.angleOffset = 0;
        matchBeanList.append(oldRootModel.mIndex, brainMatchBean);

        Queue<ModelStructureInfo> oldModelQueue = new LinkedList<>();

        // Highest new module index; placeholders made by match2 are numbered upward from here so
        // they never collide with real new modules.
        int lastIndex = 0;
        for (int i = 0, count = newModelList.size(); i < count; i++) {
            lastIndex = Math.max(lastIndex, newModelList.valueAt(i).mIndex);
        }

        try {
            // Children are queued oppositeModel1, oppositeModel2, abutModel; match2 repeats this
            // order for every module, which fixes the order siblings are compared in.
            if (oldRootModel.oppositeModel1 != null) {
                oldModelQueue.offer(oldRootModel.oppositeModel1);
            }
            if (oldRootModel.oppositeModel2 != null) {
                oldModelQueue.offer(oldRootModel.oppositeModel2);
            }
            if (oldRootModel.abutModel != null) {
                oldModelQueue.offer(oldRootModel.abutModel);
            }
            // A root with no children fails rather than counting as a trivial match.
            if (oldModelQueue.isEmpty()) {
                return false;
            }
            return match2(oldModelList, newModelList, newMatchIssueModelList, oldModelQueue, matchBeanList, lastIndex, oldCircularInfoMap, newCircularInfoMap, circularMatchBeanList);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles one queued old module per call and then recurses on the rest of the queue, so
     * recursion depth grows with the number of modules. It finds the new candidate by following
     * the new parent's links from the parent's bean, scores it with matchModel, records a bean
     * keyed by old index and queues the old module's children. It returns true when the queue runs
     * out and false as soon as a module ends with any result other than 1.
     */
    private boolean match2(SparseArray<ModelStructureInfo> oldModelList,
                           SparseArray<ModelStructureInfo> newModelList,
                           SparseArray<ModelStructureInfo> newIssueModelList,
                           Queue<ModelStructureInfo> oldModelQueue,
                           SparseArray<ModelMatchBean> matchBeanList,
                           int lastIndex,
                           SparseArray<List<CircularInfo>> oldCircularInfoMap,
                           SparseArray<List<CircularInfo>> newCircularInfoMap,
                           SparseArray<CircularMatchBean> circularMatchBeanList) {

        Log.d("matchBaseStructure2", "------------------ match2  start-----------------------");
        if (matchBeanList == null || matchBeanList.size() <= 0) {
            Log.e("matchBaseStructure2", "matchBeanList : " + (matchBeanList == null ? null : matchBeanList.size()));
            return false;
        }

        // The base case: an empty queue means every reachable old module was paired.
        if (oldModelQueue == null || oldModelQueue.isEmpty()) {
            Log.e("matchBaseStructure2", "oldModelQueue : " + (oldModelQueue == null ? null : oldModelQueue.size()));
            return true;
        }

        ModelStructureInfo oldCurrentModel = oldModelQueue.poll();
        if (oldCurrentModel == null) {
            return false;
        }

        // The parent must already have a bean with result 1; breadth-first order guarantees this
        // because children are queued only after their parent is recorded, and the walk stops on
        // the first failure.
        ModelStructureInfo oldCurrentParent = oldModelList.get(oldCurrentModel.pIndex);
        if (oldCurrentParent == null) {
            return false;
        }
        Log.d("matchBaseStructure2", "oldRootModel : " + oldCurrentParent.mIndex + " " + oldCurrentParent.toString());
        ModelMatchBean rootMatchBean = matchBeanList.get(oldCurrentParent.mIndex);
        if (rootMatchBean == null || rootMatchBean.oldIndex != oldCurrentParent.mIndex || rootMatchBean.matchResult != 1) {
            return false;
        }
        Log.d("matchBaseStructure2", "rootMatchBean : " + rootMatchBean.toString());

        ModelStructureInfo newCurrentParent = newModelList.get(rootMatchBean.currentIndex);
        if (newCurrentParent == null) {
            return false;
        }
        Log.d("matchBaseStructure2", "newRootModel : " + newCurrentParent.mIndex + " " + newCurrentParent.toString());

        Log.d("matchBaseStructure2", "    ");
        Log.d("matchBaseStructure2", "oldCurrentModel : " + (oldCurrentModel == null ? null : (oldCurrentModel.mIndex + " " + oldCurrentModel.toString())));

        ModelStructureInfo newCurrentModel = null;

        int matchResult = 0;

        int currentInterface = -1;

        // Root parent: interface 0 maps to the new root's oppositeModel1, anything else to its
        // abutModel, and currentInterface records that interface for a possible placeholder.
        if (oldCurrentParent.type == 0) {

            if (oldCurrentModel.pInterface == 0) {
                newCurrentModel = newCurrentParent.oppositeModel1;
                currentInterface = 0;
            } else {
                newCurrentModel = newCurrentParent.abutModel;
                currentInterface = 1;
            }

            matchResult = matchModel(oldCurrentModel, newCurrentModel);

            Log.d("matchBaseStructure2", "newCurrentModel : " + (newCurrentModel == null ? null : (newCurrentModel.mIndex + " " + newCurrentModel.toString())));
            Log.d("matchBaseStructure2", "    ");
            Log.e("matchBaseStructure2", "Brain child matchResult = " + matchResult);

        } else if (oldCurrentModel.pInterface + oldCurrentParent.mInterface == 1 || oldCurrentModel.pInterface + oldCurrentParent.mInterface == 5) {
            //相邻比较
            newCurrentModel = newCurrentParent.abutModel;

            // Abut case, when the old child and old parent use the same interface pair (sum 1 or
            // 5). The new interface is the partner of the new parent's own interface: mInterface 0
            // gives 1, 3 gives 2.
            currentInterface = newCurrentParent.mInterface < 2 ? 1 - newCurrentParent.mInterface : 5 - newCurrentParent.mInterface;

            matchResult = matchModel(oldCurrentModel, newCurrentModel);
            Log.d("matchBaseStructure2", "newCurrentModel : " + (newCurrentModel == null ? null : (newCurrentModel.mIndex + " " + newCurrentModel.toString())));
            Log.d("matchBaseStructure2", "    ");
            Log.e("matchBaseStructure2", "abutModel matchResult = " + matchResult);


        } else {
            //对置比较

            ModelStructureInfo oldCurBrotherModel, newCurrentModel1, newCurBrotherModel;


            // Opposite case: an even pInterface means the old module sits in oppositeModel1 and
            // its sibling in oppositeModel2; an odd one the reverse. The new candidate is taken
            // from the same slot.
            if (oldCurrentModel.pInterface % 2 == 0) {
                //oldCurrentModel 为 oppositeModel1
                oldCurBrotherModel = oldCurrentParent.oppositeModel2;
                newCurrentModel1 = newCurrentParent.oppositeModel1;
                newCurBrotherModel = newCurrentParent.oppositeModel2;
                // The new slot's interface depends on which pair the new parent uses: new parent
                // mInterface 1 puts oppositeModel1 on 2, mInterface 2 puts it on 0.
                currentInterface = newCurrentParent.mInterface < 2 ? 2 : 0;
            } else {
                //oldCurrentModel 为 oppositeModel2
                oldCurBrotherModel = oldCurrentParent.oppositeModel1;
                newCurrentModel1 = newCurrentParent.oppositeModel2;
                newCurBrotherModel = newCurrentParent.oppositeModel1;
                currentInterface = newCurrentParent.mInterface < 2 ? 3 : 1;
            }

            // A pair of siblings is symmetric when both are present with the same type and
            // parallel flag; then either new sibling fits either old one and only the angle can
            // decide.
            boolean isOldSymmetry = (oldCurrentModel != null && oldCurBrotherModel != null && (oldCurrentModel.type == oldCurBrotherModel.type) && (oldCurrentModel.parallel == oldCurBrotherModel.parallel));

            boolean isNewSymmetry = (newCurrentModel1 != null && newCurBrotherModel != null && (newCurrentModel1.type == newCurBrotherModel.type) && (newCurrentModel1.parallel == newCurBrotherModel.parallel));

            // A sibling already paired earlier constrains which new slot is still free for this
            // module.
            ModelMatchBean brotherMatchBean = null;
            boolean isBrotherMatched = false;
            if (oldCurBrotherModel != null) {
                brotherMatchBean = matchBeanList.get(oldCurBrotherModel.mIndex);
                isBrotherMatched = brotherMatchBean != null && brotherMatchBean.matchResult == 1;
            }

            Log.d("matchBaseStructure2", "newCurrentModel : " + (newCurrentModel1 == null ? null : (newCurrentModel1.mIndex + " " + newCurrentModel1.toString())));
            Log.d("matchBaseStructure2", "    ");
            Log.d("matchBaseStructure2", "oldBrotherModel : " + (oldCurBrotherModel == null ? null : (oldCurBrotherModel.mIndex + " " + oldCurBrotherModel.toString())));
            Log.d("matchBaseStructure2", "newBrotherModel : " + (newCurBrotherModel == null ? null : (newCurBrotherModel.mIndex + " " + newCurBrotherModel.toString())));
            Log.d("matchBaseStructure2", "    ");

            Log.d("matchBaseStructure2", "isOldSym : " + isOldSymmetry + " isNewSym : " + isNewSymmetry + " isBrotherMatched : " + isBrotherMatched);

            // Symmetric shortcut: both pairs symmetric, the old sibling still queued and unpaired,
            // and the new candidate equal to this module. Both siblings are paired in one step and
            // the sibling is taken off the queue.
            if (isOldSymmetry && isNewSymmetry && !isBrotherMatched && oldModelQueue.contains(oldCurBrotherModel)
                    && newCurrentModel1.type == oldCurrentModel.type && newCurrentModel1.parallel == oldCurrentModel.parallel) {

                Log.d("matchBaseStructure2", " ");
                Log.e("matchBaseStructure2", "对称匹配");

                // remove on the queue finds the sibling by equals; if it is not found the walk
                // fails instead of pairing it twice.
                if (!oldModelQueue.remove(oldCurBrotherModel)) {
                    Log.d("matchBaseStructure2", "删除兄弟模块失败");
                    return false;
                }

                // Uses the new parent's angle corrected by its current offset. A difference
                // strictly between 90 and 270 flips the parent. Example: new parent angle 200,
                // offset 0, old parent angle 10 gives difference 190, so the parent's offset
                // becomes 180.
                float newRealAngle = (newCurrentParent.angle + rootMatchBean.angleOffset) % 360;
                float rootAngleDiff = Math.abs(newRealAngle - oldCurrentParent.angle);
                if (rootAngleDiff > 90 && rootAngleDiff < 270) {
                    //翻转当前模块组合
                    int newAngleOffset = (rootMatchBean.angleOffset + 180) % 360;
                    Log.d("matchBaseStructure2", "rootAngleDiff : " + rootAngleDiff + " rootMatchBean angleOffset : " + rootMatchBean.angleOffset + " newAngleOffset : " + newAngleOffset);
                    rootMatchBean.angleOffset = newAngleOffset;
                } else {
                    //不翻转当前模块组合
                    ModelStructureInfo tempModel = newCurrentModel1;
                    newCurrentModel1 = newCurBrotherModel;
                    newCurBrotherModel = tempModel;
                }

                // After a flip the old module takes the new sibling in the other slot (cross
                // pairing); without a flip the swap above makes each old sibling take the new
                // module in its own slot.
                ModelMatchBean matchBean = createModelMatchBean(oldCurrentModel, newCurBrotherModel, 1);
                matchBeanList.put(oldCurrentModel.mIndex, matchBean);
                Log.d("matchBaseStructure2", "currentMatchBean : " + matchBean.toString());

                brotherMatchBean = createModelMatchBean(oldCurBrotherModel, newCurrentModel1, 1);
                matchBeanList.put(oldCurBrotherModel.mIndex, brotherMatchBean);
                Log.d("matchBaseStructure2", "brotherMatchBean : " + brotherMatchBean.toString());

                // Children of both siblings are queued here because the sibling was removed from
                // the queue and will never be polled itself.
                try {
                    if (oldCurrentModel.oppositeModel1 != null) {
                        oldModelQueue.offer(oldCurrentModel.oppositeModel1);
                    }
                    if (oldCurrentModel.oppositeModel2 != null) {
                        oldModelQueue.offer(oldCurrentModel.oppositeModel2);
                    }
                    if (oldCurrentModel.abutModel != null) {
                        oldModelQueue.offer(oldCurrentModel.abutModel);
                    }

                    if (oldCurBrotherModel.oppositeModel1 != null) {
                        oldModelQueue.offer(oldCurBrotherModel.oppositeModel1);
                    }
                    if (oldCurBrotherModel.oppositeModel2 != null) {
                        oldModelQueue.offer(oldCurBrotherModel.oppositeModel2);
                    }
                    if (oldCurBrotherModel.abutModel != null) {
                        oldModelQueue.offer(oldCurBrotherModel.abutModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // Points at the new module paired with the old sibling.
                mGuideIndex = newCurrentModel1.mIndex;
                Log.d("matchBaseStructure2", "mGuideIndex : " + mGuideIndex);
                Log.d("matchBaseStructure2", "oldModelQueue size : " + oldModelQueue.size());
                return match2(oldModelList, newModelList, newIssueModelList, oldModelQueue, matchBeanList, lastIndex, oldCircularInfoMap, newCircularInfoMap, circularMatchBeanList);
            }

            // Set when the chosen pairing crosses slots, which turns the parent by 180 below.
            boolean isChangeRootAngleOffset = false;
            if (isBrotherMatched) {
                // When the sibling already took the candidate in this slot, the module moves to
                // the other new slot and the interface to its pair partner, for example 2 becomes
                // 3.
                if (newCurrentModel1 != null && brotherMatchBean.currentIndex == newCurrentModel1.mIndex) {
                    newCurrentModel1 = newCurBrotherModel;
                    currentInterface = currentInterface < 2 ? 1 - currentInterface : 5 - currentInterface;
                }
                matchResult = matchModel(oldCurrentModel, newCurrentModel1);
            } else {
                // Tries, in order: both straight pairings, both crossed pairings, this module
                // straight alone, this module crossed alone. If none matches, the straight result
                // is kept and the walk will stop.
                int matchResult1 = matchModel(oldCurrentModel, newCurrentModel1);
                int matchResult2 = matchModel(oldCurBrotherModel, newCurBrotherModel);

                Log.d("matchBaseStructure2", "matchResult1 = " + matchResult1 + "  matchResult2 = " + matchResult2);
                if (matchResult1 == 1 && matchResult2 == 1) {
                    matchResult = 1;
                } else {
                    int matchResult3 = matchModel(oldCurrentModel, newCurBrotherModel);
                    int matchResult4 = matchModel(oldCurBrotherModel, newCurrentModel1);

                    Log.d("matchBaseStructure2", "matchResult3 = " + matchResult3 + "  matchResult4 = " + matchResult4);

                    if (matchResult3 == 1 && matchResult4 == 1) {
                        isChangeRootAngleOffset = true;
                        matchResult = 1;
                    } else {
                        if (matchResult1 == 1) {
                            matchResult = 1;
                        } else {
                            if (matchResult3 == 1) {
                                isChangeRootAngleOffset = true;
                                matchResult = 1;
                            } else {
                                matchResult = matchResult1;
                            }
                        }
                    }
                }
            }

            // A crossed pairing adds 180 to the parent's offset (180 becomes 0), moves the
            // interface to its pair partner and takes the new module from the other slot.
            if (isChangeRootAngleOffset) {
                //翻转当前构型模块
                rootMatchBean.angleOffset = (rootMatchBean.angleOffset + 180) % 360;
                //获取翻转后的下一个接口
                currentInterface = currentInterface < 2 ? 1 - currentInterface : 5 - currentInterface;
                newCurrentModel = newCurBrotherModel;
            } else {
                newCurrentModel = newCurrentModel1;
            }

            Log.d("matchBaseStructure2", "    ");
            Log.e("matchBaseStructure2", "oppositeModel matchResult = " + matchResult + " changeRootAngleOffset = " + isChangeRootAngleOffset);
        }


        Timber.e("oldCurrentModel = %s \n oldCircularInfoMap = %s", new Gson().toJson(oldCurrentModel), new Gson().toJson(oldCircularInfoMap));
        // A missing module may still exist in the new structure closed onto a different parent of
        // a ring. Each old ring entry names another possible parent; that parent's new counterpart
        // is searched for a child whose ring entry points back at the new parent reached here.
        if (matchResult == 6 && oldCurrentModel.circularInfo != null && oldCurrentModel.circularInfo.size() > 0) {
            boolean isFindCircular = false;
            CircularInfo newCircularInfo = null;
            for (int i = 0; i < oldCurrentModel.circularInfo.size() && !isFindCircular; i++) {
                CircularInfo oldCircularInfo = oldCurrentModel.circularInfo.get(i);
                // A ring parent with no bean yet, or whose new counterpart is missing, is skipped
                // and the next ring entry is tried.
                ModelStructureInfo oldCircularParentModel = oldModelList.get(oldCircularInfo.cPindex);
                ModelMatchBean circularParentMatchBean = matchBeanList.get(oldCircularParentModel.mIndex);
                if (circularParentMatchBean == null) {
                    continue;
                }
                ModelStructureInfo circularParentNewModel = newModelList.get(circularParentMatchBean.currentIndex);
                if (circularParentNewModel == null) {
                    continue;
                }

                // Only the first slot holding a module with ring data is searched, checked as
                // abutModel, then oppositeModel1, then oppositeModel2.
                if (circularParentNewModel.abutModel != null && circularParentNewModel.abutModel.circularInfo != null && circularParentNewModel.abutModel.circularInfo.size() > 0) {
                    for (int j = 0; j < circularParentNewModel.abutModel.circularInfo.size(); j++) {
                        newCircularInfo = circularParentNewModel.abutModel.circularInfo.get(j);
                        // A hit turns the missing result into a match, and the break keeps
                        // newCircularInfo on the matching entry.
                        if (newCircularInfo.cPindex == newCurrentParent.mIndex) {
                            newCurrentModel = circularParentNewModel.abutModel;
                            Timber.d("环形处理 isFindCircular = %b \n newCircularInfo = %s \n newCurrentModel : %s", isFindCircular, new Gson().toJson(newCircularInfo), new Gson().toJson(newCurrentModel));
                            isFindCircular = true;
                            matchResult = 1;
                            break;
                        }
                    }
                } else if (circularParentNewModel.oppositeModel1 != null && circularParentNewModel.oppositeModel1.circularInfo != null && circularParentNewModel.oppositeModel1.circularInfo.size() > 0) {
                    for (int j = 0; j < circularParentNewModel.oppositeModel1.circularInfo.size(); j++) {
                        newCircularInfo = circularParentNewModel.oppositeModel1.circularInfo.get(j);
                        if (newCircularInfo.cPindex == newCurrentParent.mIndex) {
                            newCurrentModel = circularParentNewModel.oppositeModel1;
                            Timber.d("环形处理 isFindCircular = %b \n newCircularInfo = %s \n newCurrentModel : %s", isFindCircular, new Gson().toJson(newCircularInfo), newCurrentModel == null ? null : new Gson().toJson(newCurrentModel));
                            isFindCircular = true;
                            matchResult = 1;
                            break;
                        }
                    }
                } else if (circularParentNewModel.oppositeModel2 != null && circularParentNewModel.oppositeModel2.circularInfo != null && circularParentNewModel.oppositeModel2.circularInfo.size() > 0) {
                    for (int j = 0; j < circularParentNewModel.oppositeModel2.circularInfo.size(); j++) {
                        newCircularInfo = circularParentNewModel.oppositeModel2.circularInfo.get(j);
                        if (newCircularInfo.cPindex == newCurrentParent.mIndex) {
                            newCurrentModel = circularParentNewModel.oppositeModel2;
                            Timber.d("环形处理 isFindCircular = %b \n newCircularInfo = %s \n newCurrentModel : %s", isFindCircular, new Gson().toJson(newCircularInfo), newCurrentModel == null ? null : new Gson().toJson(newCurrentModel));
                            isFindCircular = true;
                            matchResult = 1;
                            break;
                        }
                    }
                }
            }

            // Moves the found module onto the ring parent the walk arrived from, taking pIndex and
            // both interfaces from the ring entry and the parallel flag from the old module.
            if (isFindCircular && newCircularInfo != null) {
                newCurrentModel.pIndex = newCircularInfo.cPindex;
                newCurrentModel.pInterface = newCircularInfo.cPinterface;
                newCurrentModel.mInterface = newCircularInfo.cMinterface;
                newCurrentModel.parallel = oldCurrentModel.parallel;
                // The module's own connection interface may have changed, so its children are
                // re-sorted. Example: new mInterface 2 with an abut child on pInterface 0 gives
                // sum 2, not 1 or 5, so the lone opposite child becomes abutModel and the former
                // abut child moves to oppositeModel1 because 0 is even.
                if (newCurrentModel.abutModel != null) {
                    //环形结构处理
                    if (newCurrentModel.oppositeModel1 != null && newCurrentModel.oppositeModel2 == null) {
                        if ((newCurrentModel.mInterface + newCurrentModel.abutModel.pInterface != 1) && (newCurrentModel.mInterface + newCurrentModel.abutModel.pInterface != 5)) {
                            ModelStructureInfo temp = newCurrentModel.abutModel;
                            newCurrentModel.abutModel = newCurrentModel.oppositeModel1;
                            if (temp.pInterface % 2 == 0) {
                                newCurrentModel.oppositeModel1 = temp;
                            } else {
                                newCurrentModel.oppositeModel1 = null;
                                newCurrentModel.oppositeModel2 = temp;
                            }
                        }
                    } else if (newCurrentModel.oppositeModel2 != null && newCurrentModel.oppositeModel1 == null) {
                        if ((newCurrentModel.mInterface + newCurrentModel.abutModel.pInterface != 1) && (newCurrentModel.mInterface + newCurrentModel.abutModel.pInterface != 5)) {
                            ModelStructureInfo temp = newCurrentModel.abutModel;
                            newCurrentModel.abutModel = newCurrentModel.oppositeModel2;
                            if (temp.pInterface % 2 == 0) {
                                newCurrentModel.oppositeModel1 = temp;
                                newCurrentModel.oppositeModel2 = null;
                            } else {
                                newCurrentModel.oppositeModel2 = temp;
                            }
                        }
                    } else {
                        // With neither or both opposite slots filled, the abut child moves to
                        // oppositeModel1 or oppositeModel2 by the parity of its pInterface and
                        // abutModel is cleared, with no interface check.
                        if (newCurrentModel.abutModel.pInterface % 2 == 0) {
                            newCurrentModel.oppositeModel1 = newCurrentModel.abutModel;
                        } else {
                            newCurrentModel.oppositeModel2 = newCurrentModel.abutModel;
                        }
                        newCurrentModel.abutModel = null;
                    }
                } else {
                    // With no abut child, the first present opposite child becomes abutModel.
                    if (newCurrentModel.oppositeModel1 != null) {
                        newCurrentModel.abutModel = newCurrentModel.oppositeModel1;
                        newCurrentModel.oppositeModel1 = null;
                    } else if (newCurrentModel.oppositeModel2 != null) {
                        newCurrentModel.abutModel = newCurrentModel.oppositeModel2;
                        newCurrentModel.oppositeModel2 = null;
                    }
                }
            }
        }

        SparseArray<ModelStructureInfo> currentIssModelList = newIssueModelList;
        // Still missing: a placeholder copy of the old module is made in the new structure, with
        // its links and ring data cleared and attached to the new parent on currentInterface, so
        // the pairing has a new index to point at.
        if (matchResult == 6) {
            // Example: highest new index 7 gives a placeholder index of 8. The raised value is
            // passed on, but the walk stops right after a non-1 result.
            lastIndex = lastIndex + 1;
            ModelStructureInfo issModelStructureInfo = new ModelStructureInfo(oldCurrentModel);

            issModelStructureInfo.mIndex = lastIndex;
            issModelStructureInfo.matchType = matchResult;

            issModelStructureInfo.abutModel = null;
            issModelStructureInfo.oppositeModel1 = null;
            issModelStructureInfo.oppositeModel2 = null;
            issModelStructureInfo.circularInfo = null;

            issModelStructureInfo.pIndex = newCurrentParent.mIndex;
            issModelStructureInfo.pInterface = currentInterface;

            if (currentIssModelList == null) {
                currentIssModelList = new SparseArray<>();
            }
            currentIssModelList.put(issModelStructureInfo.mIndex, issModelStructureInfo);
            newCurrentModel = issModelStructureInfo;
        }

        // Stored under the old index, replacing any bean for that module, so each old module keeps
        // at most one pairing.
        ModelMatchBean matchBean = createModelMatchBean(oldCurrentModel, newCurrentModel, matchResult);
        matchBeanList.put(oldCurrentModel.mIndex, matchBean);

        // Ends on the new index of the last module handled.
        mGuideIndex = matchBean.currentIndex;

        // Children are queued even when this module failed, though the recursion below does not
        // run then.
        try {
            if (oldCurrentModel.oppositeModel1 != null) {
                oldModelQueue.offer(oldCurrentModel.oppositeModel1);
            }
            if (oldCurrentModel.oppositeModel2 != null) {
                oldModelQueue.offer(oldCurrentModel.oppositeModel2);
            }
            if (oldCurrentModel.abutModel != null) {
                oldModelQueue.offer(oldCurrentModel.abutModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.d("matchBaseStructure2", "oldModelQueue size : " + oldModelQueue.size());
        // A non-1 result returns false at once and leaves the rest of the queue without beans; the
        // size check in matchBaseStructure2 then fails as well.
        return matchResult == 1 && match2(oldModelList, newModelList, currentIssModelList, oldModelQueue, matchBeanList, lastIndex, oldCircularInfoMap, newCircularInfoMap, circularMatchBeanList);
    }

    /**
     * Result codes: 1 when both are null or type and parallel flag agree, 6 when only the first
     * (old) is present, 4 when only the second (new) is present, 2 on a type difference, 3 on a
     * parallel difference. Type is checked before parallel, so a module differing in both gets 2.
     */
    public static int matchModel(ModelStructureInfo modelStructureInfo1, ModelStructureInfo modelStructureInfo2) {
        if (modelStructureInfo1 == null && modelStructureInfo2 == null) {
            return 1;
        } else if (modelStructureInfo1 != null && modelStructureInfo2 == null) {
            return 6;
        } else if (modelStructureInfo1 == null && modelStructureInfo2 != null) {
            return 4;
        } else {
            if (modelStructureInfo1.type == modelStructureInfo2.type && modelStructureInfo1.parallel == modelStructureInfo2.parallel) {
                return 1;
            } else if (modelStructureInfo1.type != modelStructureInfo2.type) {
                return 2;
            } else if (modelStructureInfo1.parallel != modelStructureInfo2.parallel) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    /**
     * Builds a pairing bean for two present modules and returns null if either is missing; isMatch
     * is true only for result 1.
     */
    public ModelMatchBean createModelMatchBean(ModelStructureInfo oldCurrentModel,
                                               ModelStructureInfo newCurrentModel,
                                               int matchResult) {
        if (oldCurrentModel == null || newCurrentModel == null) {
            return null;
        }

        ModelMatchBean matchBean = new ModelMatchBean();
        matchBean.oldIndex = oldCurrentModel.mIndex;
        matchBean.currentIndex = newCurrentModel == null ? -1 : newCurrentModel.mIndex;

        matchBean.oldInterface = oldCurrentModel.mInterface;
        matchBean.currentInterface = newCurrentModel == null ? -1 : newCurrentModel.mInterface;

        matchBean.oldType = oldCurrentModel.type;
        matchBean.currentType = newCurrentModel == null ? -1 : newCurrentModel.type;

        matchBean.oldParallel = oldCurrentModel.parallel;
        matchBean.currentParallel = newCurrentModel != null && newCurrentModel.parallel;

        matchBean.oldAngle = oldCurrentModel.angle;

        int newAngleOffset = 0;

        if (newCurrentModel != null) {
            // The offset is 180 when the two modules connect on different members of one pair (sum
            // 1 or 5) or on crossed members of the two pairs (sum 3). Example: old mInterface 0
            // with new 1 gives 180, old 1 with new 2 gives 180, old 0 with new 2 (sum 2) gives 0.
            int sumInterface = newCurrentModel.mInterface + oldCurrentModel.mInterface;
            if ((newCurrentModel.mInterface != oldCurrentModel.mInterface && (sumInterface == 1 || sumInterface == 5)) || sumInterface == 3) {
                newAngleOffset = 180;
            }
        }
        matchBean.isMatch = matchResult == 1;
        matchBean.matchResult = matchResult;
        matchBean.angleOffset = newAngleOffset;
        return matchBean;

    }

    // 基础配置匹配
    public boolean matchBaseStructure(BaseConfigurationInfo newConfigurationInfo, BaseConfigurationInfo oldConfigurationInfo) {
        // Depth-first matching of the new configuration against the cached old tree. If the plain
        // attempt fails and the new structure has ring modules, each ring module is reattached to
        // each alternative parent in turn and the match is retried, keeping the best attempt.
        // Accessories are then remapped from the kept beans whether or not the match succeeded.
        if (oldConfigurationInfo != null && newConfigurationInfo != null) {
            if (mBaseMatchModelList == null) {
                mBaseMatchModelList = getBaseMatchModelList(true, oldConfigurationInfo);
                if (!getMatchModelTree(mBaseMatchModelList)) {
                    return false;
                }
            }

            // The new side is copied once here and again for every ring retry, so retries never
            // see links or rewrites from earlier attempts.
            SparseArray<ModelStructureInfo> newBaseMatchModelList = getBaseMatchModelList(true, newConfigurationInfo);
            //匹配结果集
            mMatchBeanList = new ArrayList<>();
            // The fields are replaced with new objects, so any caller still holding the previous
            // lists keeps the old results.
            mIssueModelList = new SparseArray<>();

            // Ring keys are collected before linking; a failed link build below returns false
            // without trying the ring variants.
            List<Integer> circularIndexList = getCircularModelList(newBaseMatchModelList);
            if (!getMatchModelTree(newBaseMatchModelList)) {
                return false;
            }

            boolean isSuccessMatch = matchStructure(mBaseMatchModelList, newBaseMatchModelList, mMatchBeanList, mIssueModelList);

            // Ranking: more matches first, then fewer errors in total, then fewer type,
            // unnecessary and parallel mismatches in that order. The baseline count starts from the
            // first attempt and follows the kept match.
            if (!isSuccessMatch && circularIndexList != null && circularIndexList.size() > 0) {
                //环形结构重新更新
                MatchResultCount matchResultCount = new MatchResultCount();
                // Baseline counts from the plain attempt; a retry only replaces the kept result
                // when it ranks better than the best so far.
                calculateMatchCount(matchResultCount, mMatchBeanList);
                for (int i = 0; i < circularIndexList.size(); i++) {
                    int circularIndex = circularIndexList.get(i);
                    ModelStructureInfo circularModel = newBaseMatchModelList.get(circularIndex);
                    if (circularModel == null || circularModel.circularInfo == null) {
                        continue;
                    }
                    List<CircularInfo> circularInfoList = circularModel.circularInfo;

                    // Fresh unlinked copy for each ring module, so edits to one ring module never
                    // carry into the next.
                    SparseArray<ModelStructureInfo> baseStructureList = getBaseMatchModelList(true, newConfigurationInfo);
                    ModelStructureInfo circularCopyModel = baseStructureList.get(circularIndex);

                    for (int j = 0; j < circularInfoList.size(); j++) {

                        String circularInfoList_json = new Gson().toJson(circularInfoList);
                        String circularCopyModel_json0 = new Gson().toJson(circularCopyModel);
                        // Reattaches the ring module to the parent and interfaces of its j-th ring
                        // entry; each entry overwrites the previous one's values on the same copy.
                        circularCopyModel.pIndex = circularInfoList.get(j).cPindex;

                        circularCopyModel.pInterface = circularInfoList.get(j).cPinterface;
                        circularCopyModel.mInterface = circularInfoList.get(j).cMinterface;

                        Timber.d(" circularInfo : "
                                + circularInfoList_json
                                + "\n环节点修改前: "
                                + circularCopyModel_json0
                                + "\n环节点修改后: "
                                + new Gson().toJson(circularCopyModel));

                        // Old links must be cleared first, because the root branch of
                        // getMatchModelTree refuses to fill a slot that is already occupied.
                        clearMatchModelTree(baseStructureList);
                        if (!getMatchModelTree(baseStructureList)) {
                            Timber.e("getMatchModelTree false");
                            continue;
                        }

                        List<ModelMatchBean> modelMatchBeanList = new ArrayList<>();
                        SparseArray<ModelStructureInfo> issModelStructureInfoList = new SparseArray<>();
                        // Each retry fills its own lists, which are only published to the fields
                        // when kept.
                        isSuccessMatch = matchStructure(mBaseMatchModelList, baseStructureList, modelMatchBeanList, issModelStructureInfoList);
                        if (isSuccessMatch) {
                            mMatchBeanList = modelMatchBeanList;
                            mIssueModelList = issModelStructureInfoList;
                            break;
                        } else {
                            MatchResultCount matchResultCount1 = new MatchResultCount();
                            calculateMatchCount(matchResultCount1, modelMatchBeanList);
                            boolean isCanReplace = false;
                            if (matchResultCount1.matchCount > matchResultCount.matchCount) {
                                isCanReplace = true;
                            } else if (matchResultCount1.matchCount == matchResultCount.matchCount) {
                                int errorCount1 = matchResultCount1.getErrorCount();
                                int errorCount = matchResultCount.getErrorCount();
                                if (errorCount1 < errorCount
                                        || (errorCount1 == errorCount && (matchResultCount1.typeCount < matchResultCount.typeCount
                                        || (matchResultCount1.typeCount == matchResultCount.typeCount && (matchResultCount1.unnecessaryCount < matchResultCount.unnecessaryCount
                                        || (matchResultCount1.unnecessaryCount == matchResultCount.unnecessaryCount && matchResultCount1.parallelCount < matchResultCount.parallelCount)))))) {
                                    isCanReplace = true;
                                }
                            }
                            if (isCanReplace) {
                                mMatchBeanList = modelMatchBeanList;
                                mIssueModelList = issModelStructureInfoList;
                                matchResultCount = matchResultCount1;
                            }
                        }
                    }
                    if (isSuccessMatch) break;
                }
            }
            // Accessory remapping always uses the bean list left in the field, including a failed
            // best attempt.
            matchAccessory(oldConfigurationInfo.ADAPTER, newConfigurationInfo == null ? null : newConfigurationInfo.ADAPTER, mMatchBeanList);
            return isSuccessMatch;
        }
        return false;
    }

    /**
     * Runs match from the root of each tree, turns missing modules into placeholders, then
     * requires one bean per old module, each with result 1.
     */
    public boolean matchStructure(SparseArray<ModelStructureInfo> baseCurrentModelList,
                                  SparseArray<ModelStructureInfo> baseNewModelList,
                                  List<ModelMatchBean> matchBeanList,
                                  SparseArray<ModelStructureInfo> issModelStructureInfoList) {
        // valueAt(0) is the lowest index on each side, used as the root without checking its type;
        // an empty array throws here.
        boolean isSuccessMatch = match(baseCurrentModelList.valueAt(0), baseNewModelList.valueAt(0), matchBeanList);
        // For result 6 beans this also rewrites currentIndex to the new placeholder's index.
        matchResult(matchBeanList, baseCurrentModelList, baseNewModelList, issModelStructureInfoList);

        // Children of a mismatched module get no beans, so any mismatch above a subtree also shows
        // up as a size difference here.
        if (matchBeanList.size() != baseCurrentModelList.size()) {
            isSuccessMatch = false;
        }
        if (isSuccessMatch) {
            for (int i = 0, size = matchBeanList.size(); i < size; i++) {
                ModelMatchBean matchBean = matchBeanList.get(i);
                if (matchBean.matchResult != 1) {
                    isSuccessMatch = false;
                    break;
                }
            }
        }
        return isSuccessMatch;
    }

    /**
     * Rebuilds the new accessory list in place from the old one: an old accessory is carried over
     * only when the first bean for its module index is a match, and it takes the new module's
     * index and interface but keeps its type.
     */
    public void matchAccessory(List<AccessoryInfo> oldAdapterList, List<AccessoryInfo> newAdapterList, List<ModelMatchBean> matchBeanList) {
        if (newAdapterList == null) {
            newAdapterList = new ArrayList<>();
        }
        // Existing entries of the new list are always dropped, even when nothing can be carried
        // over.
        newAdapterList.clear();
        if (oldAdapterList == null || oldAdapterList.size() <= 0 || matchBeanList == null || matchBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < oldAdapterList.size(); i++) {
            AccessoryInfo adapterInfo = oldAdapterList.get(i);
            for (int j = 0; j < matchBeanList.size(); j++) {
                ModelMatchBean matchBean = matchBeanList.get(j);
                // Only the first bean with this old index is considered; later beans for the same
                // module are ignored.
                if (adapterInfo.aIndex == matchBean.oldIndex) {
                    if (matchBean.isMatch) {
                        AccessoryInfo adapterInfo1 = new AccessoryInfo();
                        adapterInfo1.aType = adapterInfo.aType;
                        adapterInfo1.aIndex = matchBean.currentIndex;
                        adapterInfo1.aInterface = matchBean.currentInterface;
                        newAdapterList.add(adapterInfo1);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the export form of the new configuration marked with match results. Real new modules
     * get the match code, the old type and parallel flag and, for matched ones, the old angle
     * turned by the offset. Placeholder modules are appended as extra entries. Returns null when
     * the new configuration has no modules.
     */
    public StructureMatchInfo2Brain getMatchResult2Brain(BaseConfigurationInfo newConfigurationInfo, SparseArray<ModelStructureInfo> matchIssueStructure) {
        StructureMatchInfo2Brain matchInfo2Brain = new StructureMatchInfo2Brain(newConfigurationInfo);
        Timber.d("matchInfo2Brain = %s", new Gson().toJson(matchInfo2Brain));
        int size = matchInfo2Brain.STRUCTURE == null ? 0 : matchInfo2Brain.STRUCTURE.size();

        if (size <= 0) {
            return null;
        }

        SparseArray<StructureMatchInfo2Brain.ModelMatchInfo2Brain> modelMatchInfo2BrainSparseArray = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            StructureMatchInfo2Brain.ModelMatchInfo2Brain modelMatchInfo2Brain = matchInfo2Brain.STRUCTURE.get(i);
            modelMatchInfo2BrainSparseArray.put(modelMatchInfo2Brain.mIndex, modelMatchInfo2Brain);
        }

        StructureMatchInfo2Brain.ModelMatchInfo2Brain modelMatchInfo2Brain;
        // Beans whose currentIndex is a placeholder index find no entry here and are handled by
        // the loop below.
        if (mMatchBeanList != null && matchInfo2Brain.STRUCTURE != null) {
            for (int i = 0; i < mMatchBeanList.size(); i++) {
                ModelMatchBean modelMatchBean = mMatchBeanList.get(i);
                modelMatchInfo2Brain = modelMatchInfo2BrainSparseArray.get(modelMatchBean.currentIndex);
                if (modelMatchInfo2Brain != null) {
                    modelMatchInfo2Brain.matchType = modelMatchBean.matchResult;
                    modelMatchInfo2Brain.oldType = modelMatchBean.oldType;
                    modelMatchInfo2Brain.oldParallel = modelMatchBean.oldParallel;
                    if (modelMatchBean.matchResult == 1) {
                        // Example: old angle 300 with offset 180 gives (300 + 180) % 360 = 120.
                        modelMatchInfo2Brain.angle = (modelMatchBean.oldAngle + modelMatchBean.angleOffset) % 360;
                    }
                }
            }
        }

        // Each placeholder becomes an extra entry carrying the result and old type of the bean
        // pointing at it; a placeholder with no such bean is left out.
        if (matchIssueStructure != null) {
            for (int i = 0; i < matchIssueStructure.size(); i++) {
                ModelStructureInfo modelStructureInfo = matchIssueStructure.valueAt(i);
                if (modelStructureInfo == null) {
                    continue;
                }

                modelMatchInfo2Brain = null;
                for (int j = 0; j < mMatchBeanList.size(); j++) {
                    ModelMatchBean modelMatchBean = mMatchBeanList.get(j);
                    if (modelMatchBean == null) {
                        continue;
                    }
                    if (modelMatchBean.currentIndex == modelStructureInfo.mIndex) {
                        modelStructureInfo.matchType = modelMatchBean.matchResult;
                        modelMatchInfo2Brain = new StructureMatchInfo2Brain.ModelMatchInfo2Brain(modelStructureInfo, modelMatchBean.oldType, modelMatchBean.oldParallel);
                        break;
                    }

                }

                if (modelMatchInfo2Brain != null) {
                    if (matchInfo2Brain.STRUCTURE == null) {
                        matchInfo2Brain.STRUCTURE = new ArrayList<>();
                    }
                    matchInfo2Brain.STRUCTURE.add(modelMatchInfo2Brain);
                }
            }
        }
        return matchInfo2Brain;
    }

    /**
     * Recursive depth-first pairing of two subtrees. It appends one bean for the pair and returns
     * true only when the whole subtree matches. Missing, extra or mismatched modules record one
     * bean and stop descending, so their children get no beans at all.
     */
    private static boolean match(ModelStructureInfo baseCurrentModel, ModelStructureInfo baseNewModel, List<ModelMatchBean> matchBeanList) {
        if (baseCurrentModel == null && baseNewModel == null) {
            return true;
        }
        // Old module with no new counterpart: result 6 with currentIndex -1, which matchResult
        // later replaces with a placeholder index.
        if (baseCurrentModel != null && baseNewModel == null) {
            ModelMatchBean modelMatchBean = new ModelMatchBean();
            modelMatchBean.isMatch = false;
            modelMatchBean.matchResult = 6;
            modelMatchBean.oldIndex = baseCurrentModel.mIndex;
            modelMatchBean.currentIndex = -1;
            modelMatchBean.oldInterface = baseCurrentModel.mInterface;
            modelMatchBean.currentInterface = -1;
            modelMatchBean.oldType = baseCurrentModel.type;
            modelMatchBean.currentType = -1;
            modelMatchBean.oldParallel = baseCurrentModel.parallel;
            modelMatchBean.currentParallel = false;
            modelMatchBean.angleOffset = 0;
            matchBeanList.add(modelMatchBean);
            return false;
        }
        // New module with no old counterpart: result 4 with oldIndex -1.
        if (baseCurrentModel == null && baseNewModel != null) {
            ModelMatchBean modelMatchBean = new ModelMatchBean();
            modelMatchBean.isMatch = false;
            modelMatchBean.matchResult = 4;
            modelMatchBean.oldIndex = -1;
            modelMatchBean.currentIndex = baseNewModel.mIndex;
            modelMatchBean.oldInterface = -1;
            modelMatchBean.currentInterface = -1;
            modelMatchBean.oldType = -1;
            modelMatchBean.currentType = baseNewModel.type;
            modelMatchBean.oldParallel = false;
            modelMatchBean.currentParallel = baseNewModel.parallel;
            modelMatchBean.angleOffset = 0;
            matchBeanList.add(modelMatchBean);
            return false;
        }
        // Matching pair: the bean goes in before the children's beans, so a list always starts
        // with its subtree's top pairing, which getCorrectAngle1 and getCorrectAngle2 rely on.
        if (baseCurrentModel.type == baseNewModel.type && baseCurrentModel.parallel == baseNewModel.parallel) {
            ModelMatchBean modelMatchBean = new ModelMatchBean();
            modelMatchBean.isMatch = true;
            modelMatchBean.matchResult = 1;
            modelMatchBean.oldIndex = baseCurrentModel.mIndex;
            modelMatchBean.currentIndex = baseNewModel.mIndex;
            modelMatchBean.oldInterface = baseCurrentModel.mInterface;
            modelMatchBean.currentInterface = baseNewModel.mInterface;
            modelMatchBean.oldType = baseCurrentModel.type;
            modelMatchBean.currentType = baseNewModel.type;
            modelMatchBean.oldParallel = baseCurrentModel.parallel;
            modelMatchBean.currentParallel = baseNewModel.parallel;
            modelMatchBean.oldAngle = baseCurrentModel.angle;
            modelMatchBean.angleOffset = 0;
            matchBeanList.add(modelMatchBean);

            boolean abutTag = matchAbut(baseCurrentModel.abutModel, baseNewModel.abutModel, matchBeanList);
            // matchOpposite may still change this bean's angleOffset after it was added.
            boolean oppositeTag = matchOpposite(baseCurrentModel, baseNewModel, matchBeanList, modelMatchBean);

            // The non-short-circuit & ensures both the abut and opposite sides were already
            // matched and recorded above whatever the outcome.
            return oppositeTag & abutTag;
        }
        // Type mismatches and parallel mismatches record their code and do not descend.
        if (baseCurrentModel.type != baseNewModel.type) {
            ModelMatchBean modelMatchBean = new ModelMatchBean();
            modelMatchBean.isMatch = false;
            modelMatchBean.matchResult = 2;
            modelMatchBean.oldIndex = baseCurrentModel.mIndex;
            modelMatchBean.currentIndex = baseNewModel.mIndex;
            modelMatchBean.oldInterface = baseCurrentModel.mInterface;
            modelMatchBean.currentInterface = baseNewModel.mInterface;
            modelMatchBean.oldType = baseCurrentModel.type;
            modelMatchBean.currentType = baseNewModel.type;
            modelMatchBean.oldParallel = baseCurrentModel.parallel;
            modelMatchBean.currentParallel = baseNewModel.parallel;
            modelMatchBean.angleOffset = 0;
            matchBeanList.add(modelMatchBean);
            return false;
        }

        if (baseCurrentModel.parallel != baseNewModel.parallel) {
            ModelMatchBean modelMatchBean = new ModelMatchBean();
            modelMatchBean.isMatch = false;
            modelMatchBean.matchResult = 3;
            modelMatchBean.oldIndex = baseCurrentModel.mIndex;
            modelMatchBean.currentIndex = baseNewModel.mIndex;
            modelMatchBean.oldInterface = baseCurrentModel.mInterface;
            modelMatchBean.currentInterface = baseNewModel.mInterface;
            modelMatchBean.oldType = baseCurrentModel.type;
            modelMatchBean.currentType = baseNewModel.type;
            modelMatchBean.oldParallel = baseCurrentModel.parallel;
            modelMatchBean.currentParallel = baseNewModel.parallel;
            modelMatchBean.angleOffset = 0;
            matchBeanList.add(modelMatchBean);
            return false;
        }

        ModelMatchBean modelMatchBean = new ModelMatchBean();
        modelMatchBean.isMatch = false;
        modelMatchBean.matchResult = 0;
        modelMatchBean.oldIndex = baseCurrentModel.mIndex;
        modelMatchBean.currentIndex = baseNewModel.mIndex;
        modelMatchBean.oldInterface = baseCurrentModel.mInterface;
        modelMatchBean.currentInterface = baseNewModel.mInterface;
        modelMatchBean.oldType = baseCurrentModel.type;
        modelMatchBean.currentType = baseNewModel.type;
        modelMatchBean.oldParallel = baseCurrentModel.parallel;
        modelMatchBean.currentParallel = baseNewModel.parallel;
        modelMatchBean.angleOffset = 0;
        matchBeanList.add(modelMatchBean);
        return false;
    }

    /**
     * The abut slot has no alternatives, so it is matched straight.
     */
    private static boolean matchAbut(ModelStructureInfo baseCurrentAbutModel, ModelStructureInfo baseNewAbutModel, List<ModelMatchBean> matchBeanList) {
        return match(baseCurrentAbutModel, baseNewAbutModel, matchBeanList);
    }

    /**
     * Chooses between the straight pairing (slot 1 to slot 1, slot 2 to slot 2) and the crossed
     * pairing of the two opposite children, adds the chosen beans to matchBeanList and sets the
     * parent bean's offset. Returns true only when one pairing matched fully; the fallback ranking
     * still records beans but returns false.
     */
    private static boolean matchOpposite(ModelStructureInfo baseCurrentModel, ModelStructureInfo baseNewModel, List<ModelMatchBean> matchBeanList, ModelMatchBean currentModelMatchBean) {
        List<ModelMatchBean> modelMatchBeanList1 = new ArrayList<>();
        List<ModelMatchBean> modelMatchBeanList2 = new ArrayList<>();
        List<ModelMatchBean> modelMatchBeanList3 = new ArrayList<>();
        List<ModelMatchBean> modelMatchBeanList4 = new ArrayList<>();

        //比较角度
        float oldAngle = baseCurrentModel.angle;
        float newAngle = baseNewModel.angle;
        // Circular angle distance between the two parents. Example: old 350 and new 10 give 340,
        // folded to 20, not reversed; old 30 and new 170 give 140, reversed.
        float angleOffset = Math.abs(oldAngle - newAngle);
        boolean isReverse = (angleOffset > 180 ? 360 - angleOffset : angleOffset) > 100;

        // The single & runs both matches even when the first fails, so both candidate lists are
        // filled for the fallback ranking.
        if (match(baseCurrentModel.oppositeModel1, baseNewModel.oppositeModel1, modelMatchBeanList1) & match(baseCurrentModel.oppositeModel2, baseNewModel.oppositeModel2, modelMatchBeanList2)) {
            getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);
            // Both pairings match, as with symmetric siblings: the angle distance decides.
            // Reversed parents use the crossed pairing with offset 180 unless the offset is
            // already 180; non-reversed parents use the straight pairing with offset 0, crossing
            // only to undo an offset of 180.
            if (match(baseCurrentModel.oppositeModel1, baseNewModel.oppositeModel2, modelMatchBeanList3) & match(baseCurrentModel.oppositeModel2, baseNewModel.oppositeModel1, modelMatchBeanList4)) {
                if (isReverse) {
                    if (currentModelMatchBean.angleOffset == 0) {
                        currentModelMatchBean.angleOffset = 180;
                        matchBeanList.addAll(modelMatchBeanList3);
                        matchBeanList.addAll(modelMatchBeanList4);
                    } else {
                        matchBeanList.addAll(modelMatchBeanList1);
                        matchBeanList.addAll(modelMatchBeanList2);
                    }
                } else {
                    if (currentModelMatchBean.angleOffset == 0) {
                        matchBeanList.addAll(modelMatchBeanList1);
                        matchBeanList.addAll(modelMatchBeanList2);
                    } else {
                        currentModelMatchBean.angleOffset = 0;
                        matchBeanList.addAll(modelMatchBeanList3);
                        matchBeanList.addAll(modelMatchBeanList4);
                    }
                }
            } else {
                matchBeanList.addAll(modelMatchBeanList1);
                matchBeanList.addAll(modelMatchBeanList2);
            }
            return true;
        } else if (match(baseCurrentModel.oppositeModel1, baseNewModel.oppositeModel2, modelMatchBeanList3) & match(baseCurrentModel.oppositeModel2, baseNewModel.oppositeModel1, modelMatchBeanList4)) {
            matchBeanList.addAll(modelMatchBeanList3);
            matchBeanList.addAll(modelMatchBeanList4);
            getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
            return true;
        }
        // Neither pairing matched fully: the straight and crossed beans are ranked by more
        // matches, then fewer errors, fewer type mismatches, fewer extras and fewer parallel
        // mismatches.
        MatchResultCount matchResultCount1 = new MatchResultCount();
        MatchResultCount matchResultCount2 = new MatchResultCount();
        calculateMatchCount(matchResultCount1, modelMatchBeanList1);
        calculateMatchCount(matchResultCount1, modelMatchBeanList2);
        calculateMatchCount(matchResultCount2, modelMatchBeanList3);
        calculateMatchCount(matchResultCount2, modelMatchBeanList4);
        boolean returnTag = false;
        if (matchResultCount1.matchCount > matchResultCount2.matchCount) {

            matchBeanList.addAll(modelMatchBeanList1);
            matchBeanList.addAll(modelMatchBeanList2);
            getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);

        } else if (matchResultCount1.matchCount < matchResultCount2.matchCount) {

            matchBeanList.addAll(modelMatchBeanList3);
            matchBeanList.addAll(modelMatchBeanList4);
            getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
        } else {
            int errorCount1 = matchResultCount1.getErrorCount();
            int errorCount2 = matchResultCount2.getErrorCount();
            if (errorCount1 < errorCount2) {

                matchBeanList.addAll(modelMatchBeanList1);
                matchBeanList.addAll(modelMatchBeanList2);
                getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);
            } else if (errorCount1 > errorCount2) {

                matchBeanList.addAll(modelMatchBeanList3);
                matchBeanList.addAll(modelMatchBeanList4);
                getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
            } else {
                if (matchResultCount1.typeCount < matchResultCount2.typeCount) {

                    matchBeanList.addAll(modelMatchBeanList1);
                    matchBeanList.addAll(modelMatchBeanList2);
                    getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);
                } else if (matchResultCount1.typeCount > matchResultCount2.typeCount) {

                    matchBeanList.addAll(modelMatchBeanList3);
                    matchBeanList.addAll(modelMatchBeanList4);
                    getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
                } else {
                    if (matchResultCount1.unnecessaryCount < matchResultCount2.unnecessaryCount) {

                        matchBeanList.addAll(modelMatchBeanList1);
                        matchBeanList.addAll(modelMatchBeanList2);
                        getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);
                    } else if (matchResultCount1.unnecessaryCount > matchResultCount2.unnecessaryCount) {

                        matchBeanList.addAll(modelMatchBeanList3);
                        matchBeanList.addAll(modelMatchBeanList4);
                        getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
                    } else {
                        // A complete tie keeps the straight pairing.
                        if (matchResultCount1.parallelCount <= matchResultCount2.parallelCount) {

                            matchBeanList.addAll(modelMatchBeanList1);
                            matchBeanList.addAll(modelMatchBeanList2);
                            getCorrectAngle1(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList1, modelMatchBeanList2);
                        } else if (matchResultCount1.parallelCount > matchResultCount2.parallelCount) {

                            matchBeanList.addAll(modelMatchBeanList3);
                            matchBeanList.addAll(modelMatchBeanList4);
                            getCorrectAngle2(baseCurrentModel, baseNewModel, currentModelMatchBean, modelMatchBeanList3, modelMatchBeanList4);
                        }
                    }
                }
            }
        }
        return returnTag;
    }

    /**
     * Adds the beans' outcomes to an existing counter without resetting it, so two lists can be
     * summed into one. Matches are counted by isMatch; among non-matches results 6, 4, 2 and 3 are
     * counted, and any other code is counted nowhere.
     */
    public static void calculateMatchCount(MatchResultCount matchResultCount, List<ModelMatchBean> matchBeanList) {
        for (int i = 0; i < matchBeanList.size(); i++) {
            if (matchBeanList.get(i).isMatch) {
                matchResultCount.matchCount += 1;
            } else {
                switch (matchBeanList.get(i).matchResult) {
                    case 6:
                        matchResultCount.missCount += 1;
                        break;
                    case 4:
                        matchResultCount.unnecessaryCount += 1;
                        break;
                    case 2:
                        matchResultCount.typeCount += 1;
                        break;
                    case 3:
                        matchResultCount.parallelCount += 1;
                        break;
                }
            }
        }
    }

    /**
     * Tally of one candidate pairing, used to rank alternatives in matchOpposite and
     * matchBaseStructure.
     */
    public static class MatchResultCount {
        public int matchCount;

        public int typeCount;

        public int parallelCount;

        public int unnecessaryCount;

        public int missCount;

        //计算错误总数(包括缺失)
        public int getErrorCount() {
            return typeCount + parallelCount + unnecessaryCount + missCount;
        }

        @Override
        public String toString() {
            return "{ matchCount = " + matchCount + " typeCount = " + typeCount + " parallelCount = " + parallelCount + " unnecessaryCount = " + unnecessaryCount + " missCount = " + missCount + " }";
        }
    }

    /**
     * Sets the parent's offset from the straight pairing, using the first slot whose top bean
     * matched; a matched top bean means both modules in that slot exist. The offset is 180 when
     * exactly one side connects that child on crossed pair members (pInterface plus the parent's
     * mInterface equals 3) and 0 when both or neither do. If neither top bean matched the offset
     * is left unchanged.
     */
    private static void getCorrectAngle1(ModelStructureInfo baseCurrentModel, ModelStructureInfo baseNewModel, ModelMatchBean modelMatchBean, List<ModelMatchBean> modelMatchBeanList1, List<ModelMatchBean> modelMatchBeanList2) {
        if (modelMatchBeanList1 != null && modelMatchBeanList1.size() > 0 && modelMatchBeanList1.get(0).isMatch) {
            // Example: old parent mInterface 0 with child on 2 gives 2; new parent mInterface 1
            // with child on 2 gives 3; only one side sums to 3, so the offset becomes 180.
            if (baseCurrentModel.oppositeModel1.pInterface + baseCurrentModel.mInterface == 3 && baseNewModel.oppositeModel1.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 0;
            } else if (baseCurrentModel.oppositeModel1.pInterface + baseCurrentModel.mInterface == 3 || baseNewModel.oppositeModel1.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 180;
            } else {
                modelMatchBean.angleOffset = 0;
            }
        } else if (modelMatchBeanList2 != null && modelMatchBeanList2.size() > 0 && modelMatchBeanList2.get(0).isMatch) {
            if (baseCurrentModel.oppositeModel2.pInterface + baseCurrentModel.mInterface == 3 && baseNewModel.oppositeModel2.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 0;
            } else if (baseCurrentModel.oppositeModel2.pInterface + baseCurrentModel.mInterface == 3 || baseNewModel.oppositeModel2.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 180;
            } else {
                modelMatchBean.angleOffset = 0;
            }
        }
    }

    /**
     * Crossed version of getCorrectAngle1: old oppositeModel1 is compared with new oppositeModel2
     * and old oppositeModel2 with new oppositeModel1.
     */
    private static void getCorrectAngle2(ModelStructureInfo baseCurrentModel, ModelStructureInfo baseNewModel, ModelMatchBean modelMatchBean, List<ModelMatchBean> modelMatchBeanList1, List<ModelMatchBean> modelMatchBeanList2) {
        if (modelMatchBeanList1 != null && modelMatchBeanList1.size() > 0 && modelMatchBeanList1.get(0).isMatch) {
            if (baseCurrentModel.oppositeModel1.pInterface + baseCurrentModel.mInterface == 3 && baseNewModel.oppositeModel2.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 0;
            } else if (baseCurrentModel.oppositeModel1.pInterface + baseCurrentModel.mInterface == 3 || baseNewModel.oppositeModel2.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 180;
            } else {
                modelMatchBean.angleOffset = 0;
            }
        } else if (modelMatchBeanList2 != null && modelMatchBeanList2.size() > 0 && modelMatchBeanList2.get(0).isMatch) {
            if (baseCurrentModel.oppositeModel2.pInterface + baseCurrentModel.mInterface == 3 && baseNewModel.oppositeModel1.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 0;
            } else if (baseCurrentModel.oppositeModel2.pInterface + baseCurrentModel.mInterface == 3 || baseNewModel.oppositeModel1.pInterface + baseNewModel.mInterface == 3) {
                modelMatchBean.angleOffset = 180;
            } else {
                modelMatchBean.angleOffset = 0;
            }
        }
    }

    public static void matchResult2(List<ModelMatchBean> modelMatchBeans,
                                    SparseArray<ModelStructureInfo> oldModelList,
                                    SparseArray<ModelStructureInfo> newModelList,
                                    SparseArray<ModelStructureInfo> issueList) {
        if (issueList == null) {
            issueList = new SparseArray<>();
        }
    }

    public static void matchResult(List<ModelMatchBean> modelMatchBeans,
                                   SparseArray<ModelStructureInfo> oldModelList,
                                   SparseArray<ModelStructureInfo> newModelList,
                                   SparseArray<ModelStructureInfo> issueModelList) {
        matchResult(0, modelMatchBeans, oldModelList, newModelList, issueModelList);
    }

    /**
     * Walks the beans from startMatchIndex: type and parallel mismatches mark the new module's
     * matchType, and each missing module gets a placeholder copy attached to the new counterpart
     * of its old parent, together with copies of its descendants. A failed lookup in the result-6
     * branch returns from the method and leaves every later bean unprocessed.
     */
    public static void matchResult(int startMatchIndex,
                                   List<ModelMatchBean> modelMatchBeans,
                                   SparseArray<ModelStructureInfo> oldModelList,
                                   SparseArray<ModelStructureInfo> newModelList,
                                   SparseArray<ModelStructureInfo> issueModelList) {

        if (issueModelList == null) {
            issueModelList = new SparseArray<>();
        }


        // Placeholders are numbered from one above the highest new key; example: keys 0 to 4 give
        // a starting index of 5.
        int lastIndex = 0;
        for (int i = 0, count = newModelList.size(); i < count; i++) {
            lastIndex = Math.max(lastIndex, newModelList.keyAt(i));
        }
        lastIndex = lastIndex + 1;


        for (int i = startMatchIndex, count = modelMatchBeans.size(); i < count; i++) {
            ModelMatchBean modelMatchBean = modelMatchBeans.get(i);
            if (modelMatchBean == null) {
                continue;
            }

            switch (modelMatchBean.matchResult) {
                case 1:
                    break;
                case 2:
                case 3:
                    getIssueModelList(oldModelList, newModelList, modelMatchBean, issueModelList, lastIndex);
                    break;
                case 6:

                    // Indices are compared with the array size, so an old index at or past the old
                    // structure's size ends processing.
                    if (oldModelList == null
                            || oldModelList.size() <= modelMatchBean.oldIndex
                            || modelMatchBean == null
                            || modelMatchBeans == null) {
                        return;
                    }

                    ModelStructureInfo oldCurrentModel = oldModelList.get(modelMatchBean.oldIndex);
                    ModelMatchBean parentMatchBean = null;
                    // The parent bean is the first bean whose oldIndex equals the old module's
                    // pIndex; a null bean met before it ends processing.
                    for (int j = 0, jCount = modelMatchBeans.size(); j < jCount; j++) {
                        ModelMatchBean matchBean = modelMatchBeans.get(j);
                        if (matchBean == null || oldCurrentModel == null) {
                            return;
                        }
                        if (matchBean.oldIndex == oldCurrentModel.pIndex) {
                            parentMatchBean = matchBean;
                            break;
                        }
                    }

                    // Without a parent bean only this bean is skipped.
                    if (parentMatchBean == null) {
                        break;
                    }

                    if (oldModelList.size() <= parentMatchBean.oldIndex
                            || newModelList == null
                            || newModelList.size() <= parentMatchBean.currentIndex) {
                        return;
                    }

                    ModelStructureInfo oldParentModelInfo = oldModelList.get(parentMatchBean.oldIndex);
                    ModelStructureInfo newParentModelInfo = newModelList.get(parentMatchBean.currentIndex);


                    if (oldParentModelInfo == null || newParentModelInfo == null) {
                        return;
                    }

                    // Picks the interface on the new parent for the placeholder. A root parent
                    // reuses the old interface; an abut child takes the pair partner of the new
                    // parent's own interface.
                    int pInterface = -1;
                    if (oldParentModelInfo.type == 0) {
                        pInterface = oldCurrentModel.pInterface;
                    } else if ((oldCurrentModel.pInterface + oldParentModelInfo.mInterface == 1)
                            || (oldCurrentModel.pInterface + oldParentModelInfo.mInterface == 5)) {
                        pInterface = newParentModelInfo.mInterface < 2 ? 1 - newParentModelInfo.mInterface : 5 - newParentModelInfo.mInterface;
                    } else {
                        // With exactly one opposite slot filled, the placeholder takes the pair
                        // partner of the occupied slot: oppositeModel1 on 2 gives 3.
                        if (newParentModelInfo.oppositeModel1 != null && newParentModelInfo.oppositeModel2 == null) {
                            pInterface = newParentModelInfo.oppositeModel1.pInterface < 2 ? 1 - newParentModelInfo.oppositeModel1.pInterface : 5 - newParentModelInfo.oppositeModel1.pInterface;
                        } else if (newParentModelInfo.oppositeModel1 == null && newParentModelInfo.oppositeModel2 != null) {
                            pInterface = newParentModelInfo.oppositeModel2.pInterface < 2 ? 1 - newParentModelInfo.oppositeModel2.pInterface : 5 - newParentModelInfo.oppositeModel2.pInterface;
                        } else if (oldCurrentModel.pInterface + oldParentModelInfo.mInterface == 3) {
                            pInterface = 3 - newParentModelInfo.mInterface;
                        } else {
                            if (newParentModelInfo.mInterface == 0) {
                                pInterface = 2;
                            } else if (newParentModelInfo.mInterface == 1) {
                                pInterface = 3;
                            } else if (newParentModelInfo.mInterface == 2) {
                                pInterface = 0;
                            } else if (newParentModelInfo.mInterface == 3) {
                                pInterface = 1;
                            }
                        }
                    }

                    // -1 remains only when the new parent's interface is outside 0 to 3, which
                    // ends processing.
                    if (pInterface == -1) {
                        return;
                    }

                    ModelStructureInfo modelStructureInfo = new ModelStructureInfo(oldCurrentModel);
                    modelStructureInfo.pIndex = newParentModelInfo.mIndex;
                    modelStructureInfo.pInterface = pInterface;
                    // Indices stay unique because each placeholder and each copied descendant is
                    // numbered by the current issue count. Example: start 5 with two copies
                    // already stored gives 7.
                    modelStructureInfo.mIndex = lastIndex + issueModelList.size();
                    modelStructureInfo.matchType = modelMatchBean.matchResult;
                    // Pointing the bean at the placeholder lets later parent lookups and
                    // getMatchResult2Brain find it like any other new module.
                    modelMatchBean.currentIndex = modelStructureInfo.mIndex;
                    modelMatchBean.currentInterface = modelStructureInfo.mInterface;
                    issueModelList.put(modelStructureInfo.mIndex, modelStructureInfo);
                    // Descendants are copied through the links the placeholder copy holds.
                    getMissModelList(modelStructureInfo, issueModelList, lastIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only marks the existing new module with the mismatch code; nothing is added to the issue
     * list, so the numbering above depends on missing modules alone.
     */
    private static void getIssueModelList(SparseArray<ModelStructureInfo> oldModelList,
                                          SparseArray<ModelStructureInfo> newModelList,
                                          ModelMatchBean currentMatchBean,
                                          SparseArray<ModelStructureInfo> issModelInfoList,
                                          int lastIndex) {
        if (currentMatchBean.currentIndex != -1) {
            ModelStructureInfo newModelInfo = newModelList.get(currentMatchBean.currentIndex);
            if (newModelInfo != null) {
                newModelInfo.matchType = currentMatchBean.matchResult;
            }
        }
    }

    /**
     * Copies every descendant depth-first, in abut, oppositeModel1, oppositeModel2 order, marking
     * each as missing (6) and pointing it at its parent copy's index. The copies keep their
     * original pInterface.
     */
    private static void getMissModelList(ModelStructureInfo modelStructureInfo, SparseArray<ModelStructureInfo> missModelInfoList, int lastIndex) {
        if (missModelInfoList == null) {
            missModelInfoList = new SparseArray<>();
        }
        ModelStructureInfo missModelStructureInfo;
        if (modelStructureInfo.abutModel != null) {
            missModelStructureInfo = new ModelStructureInfo(modelStructureInfo.abutModel);
            missModelStructureInfo.pIndex = modelStructureInfo.mIndex;
            missModelStructureInfo.mIndex = lastIndex + missModelInfoList.size();
            missModelStructureInfo.matchType = 6;
            missModelInfoList.put(missModelStructureInfo.mIndex, missModelStructureInfo);
            getMissModelList(missModelStructureInfo, missModelInfoList, lastIndex);
        }

        if (modelStructureInfo.oppositeModel1 != null) {
            missModelStructureInfo = new ModelStructureInfo(modelStructureInfo.oppositeModel1);
            missModelStructureInfo.pIndex = modelStructureInfo.mIndex;
            missModelStructureInfo.mIndex = lastIndex + missModelInfoList.size();
            missModelStructureInfo.matchType = 6;
            missModelInfoList.put(missModelStructureInfo.mIndex, missModelStructureInfo);
            getMissModelList(missModelStructureInfo, missModelInfoList, lastIndex);
        }

        if (modelStructureInfo.oppositeModel2 != null) {
            missModelStructureInfo = new ModelStructureInfo(modelStructureInfo.oppositeModel2);
            missModelStructureInfo.pIndex = modelStructureInfo.mIndex;
            missModelStructureInfo.mIndex = lastIndex + missModelInfoList.size();
            missModelStructureInfo.matchType = 6;
            missModelInfoList.put(missModelStructureInfo.mIndex, missModelStructureInfo);
            getMissModelList(missModelStructureInfo, missModelInfoList, lastIndex);
        }
    }

    /**
     * An existing list keeps its identity and receives the new contents, so other holders of it
     * see the update; when none exists, the caller's own list object is adopted.
     */
    public void setMatchBeanList(List<ModelMatchBean> matchBeanList) {
        if (mMatchBeanList != null) {
            mMatchBeanList.clear();
            mMatchBeanList.addAll(matchBeanList);
        } else {
            mMatchBeanList = matchBeanList;
        }
    }

    public List<ModelMatchBean> getMatchBeanList() {
        return mMatchBeanList;
    }

    /**
     * Maps an old module index to its new index. Unmatched indices come back unchanged, and since
     * the loop doesn't stop early, the last matching bean wins.
     */
    public int correctModelIndex(int oldModelIndex) {
        int correctIndex = oldModelIndex;
        if (mMatchBeanList != null) {
            for (int i = 0, count = mMatchBeanList.size(); i < count; i++) {
                ModelMatchBean modelMatchBean = mMatchBeanList.get(i);
                if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.oldIndex == oldModelIndex) {
                    correctIndex = modelMatchBean.currentIndex;
                }
            }
        }
        return correctIndex;
    }

    /**
     * Converts angles keyed by new index into angles keyed by old index, adding the pair's offset.
     * Example: new module 3 at 90 with a bean old 5, offset 180 gives {5: 270}. Entries without a
     * matched bean are dropped; with no bean list or no map, the input is returned as is.
     */
    public Map<Integer, Float> correctAngleMap(Map<Integer, Float> angleMap) {
        if (mMatchBeanList != null && angleMap != null) {
            ArrayMap<Integer, Float> correctAngleMap = new ArrayMap<>(angleMap.size());
            for (Integer currentIndex : angleMap.keySet()) {

                for (int i = 0, count = mMatchBeanList.size(); i < count; i++) {
                    ModelMatchBean matchBean = mMatchBeanList.get(i);
                    if (matchBean != null && matchBean.isMatch && matchBean.currentIndex == currentIndex) {
                        Float angle = angleMap.get(currentIndex);
                        if (angle != null) {
                            float correctAngle = (angle + matchBean.angleOffset) % 360;
                            correctAngleMap.put(matchBean.oldIndex, correctAngle);
                        }
                    }
                }
            }
            return correctAngleMap;
        }
        return angleMap;
    }

    /**
     * Same key conversion as correctAngleMap; an offset of 180 flips the sign, so 2 becomes -2,
     * and other offsets keep it.
     */
    public Map<Integer, Integer> correctRotateMap(Map<Integer, Integer> orientationMap) {
        if (mMatchBeanList != null && orientationMap != null) {
            ArrayMap<Integer, Integer> correctRotateMap = new ArrayMap<>(orientationMap.size());

            for (Integer currentIndex : orientationMap.keySet()) {
                for (int i = 0, count = mMatchBeanList.size(); i < count; i++) {
                    ModelMatchBean matchBean = mMatchBeanList.get(i);
                    if (matchBean != null && matchBean.isMatch && matchBean.currentIndex == currentIndex) {
                        Integer rotate = orientationMap.get(currentIndex);
                        if (rotate != null) {
                            int correctRotate = rotate * (matchBean.angleOffset == 180 ? -1 : 1);
                            correctRotateMap.put(matchBean.oldIndex, correctRotate);
                        }
                    }
                }
            }
            return correctRotateMap;
        }
        return orientationMap;
    }

    public List<ActionInfo> copyActionList(List<ActionInfo> oldActionList) {
        if (oldActionList == null) {
            return new ArrayList<>();
        }

        return ParcelHelper.<ActionInfo>copyList(oldActionList);
    }

    public List<ProActionInfo> copyProActionList(List<ProActionInfo> oldProActionList) {
        if (oldProActionList == null) {
            return new ArrayList<>();
        }

        return ParcelHelper.<ProActionInfo>copyList(oldProActionList);
    }

    /**
     * Corrects the list returned by ParcelHelper.copyList; before any match, that list comes back
     * uncorrected. The bean list and the result are logged, each action serialised to JSON.
     */
    public List<ActionInfo> getCorrectActionList(List<ActionInfo> oldActionList) {
        if (oldActionList == null) {
            return new ArrayList<>();
        }
        List<ActionInfo> correctActionList = ParcelHelper.<ActionInfo>copyList(oldActionList);
        if (mMatchBeanList == null) {
            return correctActionList;
        }
        StringBuilder oldActionSB = new StringBuilder("getCorrectActionList: ModelMatchBean  \n");
        for (int i = 0; i < mMatchBeanList.size(); i++) {
            oldActionSB.append("   " + i + " : ").append(mMatchBeanList.get(i).toString()).append(" \n");
        }
        Timber.i(oldActionSB.toString());
        correctActionList(correctActionList);
        StringBuilder correctActionSB = new StringBuilder("getCorrectActionList: correctActionSB  \n");
        for (int i = 0; i < correctActionList.size(); i++) {
            correctActionSB.append("   " + i + " : ").append(new Gson().toJson(correctActionList.get(i))).append(" \n");
        }
        Timber.i(correctActionSB.toString());
        return correctActionList;
    }

    public List<ProActionInfo> getCorrectProActionList(List<ProActionInfo> oldActionList) {
        if (oldActionList == null) {
            return new ArrayList<>();
        }
        List<ProActionInfo> correctActionList = ParcelHelper.<ProActionInfo>copyList(oldActionList);
        if (mMatchBeanList == null) {
            return correctActionList;
        }
        StringBuilder oldActionSB = new StringBuilder("getCorrectActionList: ModelMatchBean  \n");
        for (int i = 0; i < mMatchBeanList.size(); i++) {
            oldActionSB.append("   " + i + " : ").append(mMatchBeanList.get(i).toString()).append(" \n");
        }
        Timber.i(oldActionSB.toString());
        correctProActionList(correctActionList);
        StringBuilder correctActionSB = new StringBuilder("getCorrectActionList: correctActionSB  \n");
        for (int i = 0; i < correctActionList.size(); i++) {
            correctActionSB.append("   " + i + " : ").append(new Gson().toJson(correctActionList.get(i))).append(" \n");
        }
        Timber.i(correctActionSB.toString());
        return correctActionList;
    }

    /**
     * ProActionInfo entries are passed to correctAction as ActionInfo, so only the fields
     * ActionInfo declares are corrected.
     */
    public void correctProActionList(List<ProActionInfo> oldActionList) {
        if (mMatchBeanList == null || oldActionList == null || oldActionList.size() <= 0) {
            return;
        }
        for (int i = 0; i < oldActionList.size(); i++) {
            ActionInfo actionInfo = oldActionList.get(i);
            correctAction(actionInfo);
        }
    }

    public void correctActionList(List<ActionInfo> oldActionList) {
        if (mMatchBeanList == null || oldActionList == null || oldActionList.size() <= 0) {
            return;
        }
        for (int i = 0; i < oldActionList.size(); i++) {
            ActionInfo actionInfo = oldActionList.get(i);
            correctAction(actionInfo);
        }
    }

    /**
     * Remaps the postures of every step; steps with no postures are skipped.
     */
    public void correctAction(ActionInfo actionInfo) {
        if (mMatchBeanList == null || actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return;
        }
        for (int j = 0; j < actionInfo.STEP.size(); j++) {
            StepInfo stepInfo = actionInfo.STEP.get(j);
            if (stepInfo == null || stepInfo.POSTURE == null || stepInfo.POSTURE.size() <= 0) {
                continue;
            }
            correctPostureAngle2New(stepInfo.POSTURE);
        }
    }

    /**
     * Rewrites each posture from old to new in place: moduleId becomes the new index and the
     * offset is added to the angle. Example: module 2 at 300 with bean old 2, new 4, offset 180
     * becomes module 4 at 120. Postures without a matched bean are left untouched.
     */
    public void correctPostureAngle2New(List<ModelPostureInfo> newPostureList) {
        if (mMatchBeanList == null || newPostureList == null) {
            return;
        }
        for (int i = 0; i < newPostureList.size(); i++) {
            ModelPostureInfo postureInfo = newPostureList.get(i);
            for (int j = 0; j < mMatchBeanList.size(); j++) {
                ModelMatchBean matchBean = mMatchBeanList.get(j);
                if (matchBean == null || !matchBean.isMatch || matchBean.oldIndex != postureInfo.moduleId) {
                    continue;
                }
                postureInfo.moduleId = matchBean.currentIndex;
                Log.e("TAGGG","转化之前moduleId=="+postureInfo.moduleId+"    postureInfo.angle=="+postureInfo.angle+"    matchBean.currentIndex=="+matchBean.currentIndex);
                postureInfo.angle = (postureInfo.angle + matchBean.angleOffset) % 360;
                Log.e("TAGGG","转化之后moduleId=="+postureInfo.moduleId+"    postureInfo.angle=="+postureInfo.angle);
                // Stopping at the first bean prevents a posture whose id was just changed from
                // being remapped again by a bean whose oldIndex equals the new id.
                break;
            }
        }
    }

    /**
     * Writes into the old list: each matched old module takes its new counterpart's angle plus the
     * offset.
     */
    public void correctNewStructureAngle2Old(List<ModelStructureInfo> oldStructureList, List<ModelStructureInfo> newStructureList) {
        if (mMatchBeanList == null || oldStructureList == null || newStructureList == null) {
            return;
        }
        for (int i = 0; i < oldStructureList.size(); i++) {
            ModelStructureInfo structureInfo = oldStructureList.get(i);
            for (int j = 0; j < mMatchBeanList.size(); j++) {
                ModelMatchBean matchBean = mMatchBeanList.get(j);
                if (matchBean != null && matchBean.isMatch && matchBean.oldIndex == structureInfo.mIndex) {
                    for (int j1 = 0; j1 < newStructureList.size(); j1++) {
                        ModelStructureInfo modelStructureInfo = newStructureList.get(j1);
                        if (modelStructureInfo != null && matchBean.currentIndex == modelStructureInfo.mIndex) {
                            structureInfo.angle = (modelStructureInfo.angle + matchBean.angleOffset) % 360;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one posture per matched pair from the new module, with the old module's angle plus
     * the offset. Every offset set in this class is 0 or 180, so the same addition maps angles in
     * either direction.
     */
    public List<ModelPostureInfo> correctOldPostureAngle2New(List<ModelStructureInfo> oldStructureList, List<ModelStructureInfo> newStructureList) {
        List<ModelPostureInfo> postureInfoList = new ArrayList<>();

        if (mMatchBeanList == null || oldStructureList == null || newStructureList == null) {
            return postureInfoList;
        }

        for (int i = 0; i < newStructureList.size(); i++) {
            ModelStructureInfo structureInfo = newStructureList.get(i);
            for (int j = 0; j < mMatchBeanList.size(); j++) {
                ModelMatchBean matchBean = mMatchBeanList.get(j);
                if (matchBean != null && matchBean.isMatch && matchBean.currentIndex == structureInfo.mIndex) {
                    for (int j1 = 0; j1 < oldStructureList.size(); j1++) {
                        ModelStructureInfo modelStructureInfo = oldStructureList.get(j1);
                        if (modelStructureInfo != null && matchBean.oldIndex == modelStructureInfo.mIndex) {
                            ModelPostureInfo postureInfo = new ModelPostureInfo(structureInfo);
                            postureInfo.angle = (modelStructureInfo.angle + matchBean.angleOffset) % 360;
                            postureInfoList.add(postureInfo);
                        }
                    }
                }
            }
        }
        return postureInfoList;
    }

    /**
     * Drops all cached match state so the next match rebuilds the old tree and ring data;
     * mGuideIndex is kept.
     */
    public void clearCurrentOperateData() {
        this.mBaseMatchModelList = null;
        this.mMatchBeanList = null;
        this.mIssueModelList = null;
        this.mCircularInfoMap = null;
    }
}
