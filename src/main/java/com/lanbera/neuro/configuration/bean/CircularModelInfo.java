package com.lanbera.neuro.configuration.bean;

import android.util.SparseArray;

/**
 * Plain in-memory holder tying a wheel's interface index to structure records: the matched record,
 * the parent, and two int-keyed SparseArrays. It is neither parcelled nor exposed to Gson.
 */
public class CircularModelInfo {

    /**
     * 该轮子在与之相连接的模组上的接口
     */
    public int mIndex;

    /**
     * 轮子三匹配时生成的连接关系
     */
    public ModelStructureInfo modelInfo;

    /**
     * 该轮子连接的父模组
     */
    public ModelStructureInfo fatherInfo;

    public SparseArray<ModelStructureInfo> godfatherInfoMap;

    public SparseArray<Integer> godfatherInterfaceMap;
}
