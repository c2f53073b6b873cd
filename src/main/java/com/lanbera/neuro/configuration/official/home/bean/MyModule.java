/*
 * A Parcelable holder for one module entry, with a resource int, a module count, a name and a tag,
 * so it can travel inside a Bundle or Intent.
 */
package com.lanbera.neuro.configuration.official.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyModule implements Parcelable {

    int res;
    int moduleCount;//模块数量
    String moduleName;//模块名字
    String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * The fields are read in the same order writeToParcel writes them: res, moduleCount,
     * moduleName, tag. If the orders drift apart, the fields come back in the wrong places.
     */
    protected MyModule(Parcel in) {
        res = in.readInt();
        moduleCount = in.readInt();
        moduleName = in.readString();
        tag = in.readString();
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(res);
        dest.writeInt(moduleCount);
        dest.writeString(moduleName);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of MyModule from
     * a Parcel.
     */
    public static final Creator<MyModule> CREATOR = new Creator<MyModule>() {
        @Override
        public MyModule createFromParcel(Parcel in) {
            return new MyModule(in);
        }

        @Override
        public MyModule[] newArray(int size) {
            return new MyModule[size];
        }
    };

    /**
     * A no-argument constructor for building instances directly and then filling them through the
     * setters.
     */
    public MyModule() {}
}
