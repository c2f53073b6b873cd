/*
 * Builds a JSON snapshot of a configuration's structure, sensor and adapter lists. Each structure
 * and sensor entry is copied into a ModelMatchInfo2Brain, which keeps the model's own values,
 * drops its links to neighbouring models and adds oldType and oldParallel. getModelStructureJson
 * then writes only the @Expose fields with Gson.
 */
package com.lanbera.neuro.configuration.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.utils.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

public class StructureMatchInfo2Brain {
    @Expose
    public List<ModelMatchInfo2Brain> STRUCTURE;
    @Expose
    public List<ModelMatchInfo2Brain> SENSOR;
    @Expose
    public List<AccessoryInfo> ADAPTER;

    public static class ModelMatchInfo2Brain extends ModelStructureInfo{
        @Expose
        public int oldType;
        @Expose
        public boolean oldParallel;

        /**
         * Copies the fields one by one and sets abutModel and both oppositeModel fields to null,
         * so the copy refers to no other model object. When no earlier values are given, oldType
         * starts at -1 and oldParallel at false.
         */
        public ModelMatchInfo2Brain(ModelStructureInfo model) {
            mIndex = model.mIndex;
            mInterface = model.mInterface;
            parallel = model.parallel;
            type = model.type;
            angle = model.angle;
            pIndex = model.pIndex;
            pInterface = model.pInterface;
            address = model.address;
            direction = model.direction;
            pInformation = model.pInformation;
            matchType = model.matchType;
            mDepth = model.mDepth;
            abutModel = null;
            oppositeModel1 = null;
            oppositeModel2 = null;
            position = model.position;
            circularInfo = ParcelHelper.copyList(model.circularInfo);
            oldType = -1;
            oldParallel = false;
        }

        public ModelMatchInfo2Brain(ModelStructureInfo model, int oldType, boolean oldParallel) {
            this(model);
            this.oldType = oldType;
            this.oldParallel = oldParallel;
        }
    }

    public StructureMatchInfo2Brain() {
    }

    public StructureMatchInfo2Brain(BaseConfigurationInfo baseInfo) {
        this(baseInfo.STRUCTURE, baseInfo.SENSOR, baseInfo.ADAPTER);
    }

    public StructureMatchInfo2Brain(List<ModelStructureInfo> modelList,
                                    List<ModelStructureInfo> sensorList,
                                    List<AccessoryInfo> adapterList) {
        // A null input list leaves the matching field null, and Gson leaves null fields out of the
        // JSON by default.
        if (modelList != null) {
            STRUCTURE = new ArrayList<>(modelList.size());
            for (int i = 0; i < modelList.size(); i++) {
                STRUCTURE.add(new ModelMatchInfo2Brain(modelList.get(i)));
            }
        }
        if (sensorList != null) {
            SENSOR = new ArrayList<>(sensorList.size());
            for (int i = 0; i < sensorList.size(); i++) {
                SENSOR.add(new ModelMatchInfo2Brain(sensorList.get(i)));
            }
        }
        // The adapter list is kept as the same object, not copied, so later changes to it show up
        // in this snapshot.
        ADAPTER = adapterList;
    }

    public String getModelStructureJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(this);
    }
}
