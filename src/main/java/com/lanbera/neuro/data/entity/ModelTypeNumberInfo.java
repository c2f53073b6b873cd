/*
 * Per-part-type counts for a model, where -1 marks a count that is not set. reset puts every count
 * except Heart back to -1. isMatchTo compares this instance's counts with a filter instance and
 * treats each filter value as an upper limit.
 */
package com.lanbera.neuro.data.entity;

public class ModelTypeNumberInfo {
    /**
     * Neither constructor, nor reset, nor isMatchTo touches this field, so it starts at 0 and
     * never affects matching.
     */
    public int Heart;
    public int joint = -1; //关节
    public int skeleton = -1; //骨块
    public int wheel = -1; //轮子
    public int infrared = -1; //红外
    public int foot = -1;
    public int machinehand = -1; //机械手
    public  int sucker = -1; //吸盘

    public ModelTypeNumberInfo () {
    }

    /**
     * Heart is left at 0, and every other count is taken as given, with no range check.
     */
    public ModelTypeNumberInfo (int joint_num, int skeleton_num, int wheel_num
                , int infrared_num, int foot_num, int machinehand_num, int sucker_num) {
        joint = joint_num;
        skeleton = skeleton_num;
        wheel = wheel_num;
        infrared = infrared_num;
        foot = foot_num;
        machinehand = machinehand_num;
        sucker = sucker_num;
    }

    public void reset () {
        joint = -1;
        skeleton = -1;
        wheel = -1;
        infrared = -1;
        foot = -1;
        machinehand = -1;
        sucker = -1;
    }

    // -1 in the filter means "no limit"; a filter with no limits at all matches nothing
    public boolean isMatchTo (ModelTypeNumberInfo filterInfo) {
        // Stays true until some filter field is actually checked. The final negation turns this
        // into a false result when no limit was set.
        boolean isCanClear = true;

        if (filterInfo.joint != -1) {
            // Equal counts pass. With joint 4 against a filter joint of 4 or 6, and every other
            // filter field at -1, the method returns true; with joint 7 it returns false here. A
            // -1 on this side passes any non-negative limit.
            if (this.joint > filterInfo.joint) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.skeleton != -1) {
            if (this.skeleton > filterInfo.skeleton) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.wheel != -1) {
            if (this.wheel > filterInfo.wheel) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.infrared != -1) {
            if (this.infrared > filterInfo.infrared) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.foot != -1) {
            if (this.foot > filterInfo.foot) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.machinehand != -1) {
            if (this.machinehand > filterInfo.machinehand) {
                return false;
            }
            isCanClear = false;
        }

        if (filterInfo.sucker != -1) {
            if (this.sucker > filterInfo.sucker) {
                return false;
            }
            isCanClear = false;
        }

        return !isCanClear;
    }

}
