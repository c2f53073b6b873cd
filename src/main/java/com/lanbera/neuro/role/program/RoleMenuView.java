/*
 * View contract that receives the filtered program list after each load.
 */
package com.lanbera.neuro.role.program;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;

import java.util.List;

public interface RoleMenuView extends BaseView {
    void refreshGraphicalProgramList(List<RoleGraphicalProgram> programList);
}
