/*
 * Returns three lists together: two of UserConfiguration records, kept apart as list and
 * model_list, and one of GraphicalProgram records.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public class UserConfigurationResponse {
    public List<UserConfiguration> list;
    public List<UserConfiguration> model_list;
    public List<GraphicalProgram> gui_list;
}
