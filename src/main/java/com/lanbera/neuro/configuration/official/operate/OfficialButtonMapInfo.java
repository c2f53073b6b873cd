/*
 * Holds how one official button maps to its images: a button info or a model index, an optional
 * duration, and either a single image resource or a sparse array of images.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.util.SparseArray;

import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;

public class OfficialButtonMapInfo {

    public static final int OFFICIAL_BUTTON_STATE_NORMAL = 1;
    public static final int OFFICIAL_BUTTON_STATE_PRESS = 2;

    public OfficialButtonInfo buttonInfo;
    /**
     * Left at zero by the constructors that take no duration.
     */
    public long duration;
    /**
     * Zero means no single image was given; constructors that take a SparseArray leave it at zero
     * and fill imageResList instead.
     */
    public int imageRes = 0;
    public int imageNorRes = 0;
    public SparseArray<Integer> imageResList;

    /**
     * Set only by the model-index constructors, which leave buttonInfo null; no constructor sets
     * modelType, so it stays zero unless assigned later.
     */
    public int modelIndex;
    public int modelType;

    public OfficialButtonMapInfo(OfficialButtonInfo buttonInfo, int imageRes) {
        this.buttonInfo = buttonInfo;
        this.imageRes = imageRes;
    }

    public OfficialButtonMapInfo(OfficialButtonInfo buttonInfo, long duration, int imageRes) {
        this.buttonInfo = buttonInfo;
        this.duration = duration;
        this.imageRes = imageRes;
    }

    public OfficialButtonMapInfo(int modelIndex, int imageRes) {
        this.modelIndex = modelIndex;
        this.imageRes = imageRes;
    }

    /**
     * The caller's array is stored by reference, so later changes to it show through here.
     */
    public OfficialButtonMapInfo(OfficialButtonInfo buttonInfo, SparseArray imageResList) {
        this.buttonInfo = buttonInfo;
        this.imageResList = imageResList;
    }

    public OfficialButtonMapInfo(OfficialButtonInfo buttonInfo, long duration, SparseArray imageResList) {
        this.buttonInfo = buttonInfo;
        this.duration = duration;
        this.imageResList = imageResList;
    }

    public OfficialButtonMapInfo(int modelIndex, SparseArray imageResList) {
        this.modelIndex = modelIndex;
        this.imageResList = imageResList;
    }
}
