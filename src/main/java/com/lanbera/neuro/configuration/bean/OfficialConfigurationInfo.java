/*
 * Official theme configuration that adds a theme name and a list of button descriptions to
 * BaseConfigurationInfo's STRUCTURE, ACTIONS and ADAPTER. toJson serializes only @Expose fields,
 * both here and in nested objects. Parcelling wraps the base class's own parcel logic: the super
 * part goes first, then NAME, then the button list. The class declares its own CREATOR, so
 * unparcelling builds this subclass and not the base type.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;

import java.util.List;

public class OfficialConfigurationInfo extends BaseConfigurationInfo {
    //官方主题名字
    @Expose
    public String NAME;

    //官方主题按键描述
    @Expose
    public List<OfficialButtonInfo> OFFICIALBUTTONS;

    public OfficialConfigurationInfo() {
    }

    /**
     * 根据配置信息返回实体内的json
     */
    public String toJson() {
        // A Gson limited to @Expose fields applies that limit to every nested object it serializes
        // as well.
        GsonBuilder builder = new GsonBuilder();
        // 只导出带有@Expose注解的属性
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    /**
     * 拷贝基类配置属性
     */
    public OfficialConfigurationInfo(BaseConfigurationInfo baseConfigurationInfo) {
        // The three base fields are assigned by reference, so this object shares them with the
        // source. NAME and OFFICIALBUTTONS start as null.
        this.STRUCTURE = baseConfigurationInfo.STRUCTURE;
        this.ACTIONS = baseConfigurationInfo.ACTIONS;
        this.ADAPTER = baseConfigurationInfo.ADAPTER;
    }

    /**
     * Base fields are read first, then NAME and OFFICIALBUTTONS. This matches writeToParcel, which also
     * writes the super part first.
     */
    protected OfficialConfigurationInfo(Parcel in) {
        super(in);
        NAME = in.readString();
        // Button descriptions are rebuilt through OfficialButtonInfo.CREATOR. They come back null
        // if a null list was written.
        OFFICIALBUTTONS = in.createTypedArrayList(OfficialButtonInfo.CREATOR);
    }

    /**
     * Redeclared here so that unparcelling this type runs the subclass constructor and reads NAME
     * and OFFICIALBUTTONS.
     */
    public static final Parcelable.Creator<OfficialConfigurationInfo> CREATOR = new Parcelable.Creator<OfficialConfigurationInfo>() {
        @Override
        public OfficialConfigurationInfo createFromParcel(Parcel in) {
            return new OfficialConfigurationInfo(in);
        }

        @Override
        public OfficialConfigurationInfo[] newArray(int size) {
            return new OfficialConfigurationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part must be written before the subclass fields, because the parcel constructor
        // calls super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeString(NAME);
        dest.writeTypedList(OFFICIALBUTTONS);
    }
}
