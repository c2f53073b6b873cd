/*
 * Keeps a draft of a post being edited (text, title, chosen media, configuration, graphical
 * programs and marks) so it can travel through a Parcel. The Parcel constructor reads the six
 * fields in the same order that writeToParcel writes them. The fields themselves are declared
 * after the methods.
 */
package com.lanbera.neuro.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class BlogEditCache implements Parcelable {

    protected BlogEditCache(Parcel in) {
        content = in.readString();
        title = in.readString();
        selectMediaList = in.createTypedArrayList(LocalMedia.CREATOR);
        // Uses UserConfiguration's class loader so the nested Parcelable can be built again. This
        // matches writeParcelable in writeToParcel.
        configuration = in.readParcelable(UserConfiguration.class.getClassLoader());
        graphicalList = in.createTypedArrayList(GraphicalProgram.CREATOR);
        markList = in.createTypedArrayList(CommunityHomeResponse.MarkBean.CREATOR);
    }

    public static final Creator<BlogEditCache> CREATOR = new Creator<BlogEditCache>() {
        @Override
        public BlogEditCache createFromParcel(Parcel in) {
            return new BlogEditCache(in);
        }

        @Override
        public BlogEditCache[] newArray(int size) {
            return new BlogEditCache[size];
        }
    };

    /**
     * Starts an empty draft with every field null.
     */
    public BlogEditCache() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeTypedList(selectMediaList);
        dest.writeParcelable(configuration, flags);
        dest.writeTypedList(graphicalList);
        dest.writeTypedList(markList);
    }

    public String content; //内容
    public String title;
    public List<LocalMedia> selectMediaList;
    public UserConfiguration configuration;
    public List<GraphicalProgram> graphicalList;
    public List<CommunityHomeResponse.MarkBean> markList;
}
