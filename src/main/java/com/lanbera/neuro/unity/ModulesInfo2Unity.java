package com.lanbera.neuro.unity;

import com.lanbera.neuro.configuration.bean.ModelPostureInfo;

import java.util.List;

/**
 * Module postures sent to Unity as JSON, with the command they answer (e.g. 1003, the angles).
 */
public class ModulesInfo2Unity {
    public int command;
    public List<ModelPostureInfo> modules;

    public ModulesInfo2Unity(int command, List<ModelPostureInfo> modules) {
        this.command = command;
        this.modules = modules;
    }
}
