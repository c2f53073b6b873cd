/*
 * Holds a graphical program's code, script, variable and action lists, model id and Python text.
 * guiType alone can be null, since it is a boxed Integer.
 */
package com.lanbera.neuro.configuration.program.bean;

import java.util.List;

public class GraphicalJsData {

    public String org_lan;      //源代码语言
    public String code_string;
    public List<String> pro_list;     //当前程序使用的所有脚本名称集合
    public List<String> var_list;     //参数使用变量种类集合
    public List<JsAction> act_list;
    public int model_id;        //当前使用的模型id
    public Integer guiType;//程序类型
    public String python_code;//图形化对应的python代码

    public static class JsAction{
        public int actType;
        public String actName;
        public int actIndex;

    }
}
