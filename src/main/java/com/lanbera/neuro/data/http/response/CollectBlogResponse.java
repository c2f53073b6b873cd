/*
 * Holder for collected items: two lists of CollectUserConfiguration, two of
 * CollectGraphicalProgram, a UserInfo and an int count. Each nested class extends an entity type
 * and adds temporary path strings. It stays Parcelable by writing the parent's fields first and
 * its own strings after, then reading them back in that same order.
 */
package com.lanbera.neuro.data.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public class CollectBlogResponse {

    public List<CollectUserConfiguration> list;
    public UserInfo user_info;
    public int collect_count;
    public List<CollectUserConfiguration> build_list;
    public List<CollectGraphicalProgram> gui_list;
    public List<CollectGraphicalProgram> build_gui_list;

    public static class CollectUserConfiguration extends UserConfiguration implements Parcelable {

        public String tmp_model_xml_path;
        public String tmp_model_xml_pic;

        /**
         * super(in) must consume the parent's fields before the two strings are read. Reordering
         * either side would shift every following value.
         */
        protected CollectUserConfiguration(Parcel in) {
            super(in);
            tmp_model_xml_path = in.readString();
            tmp_model_xml_pic = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an
         * empty array of the given size.
         */
        public static final Creator<CollectUserConfiguration> CREATOR = new Creator<CollectUserConfiguration>() {
            @Override
            public CollectUserConfiguration createFromParcel(Parcel in) {
                return new CollectUserConfiguration(in);
            }

            @Override
            public CollectUserConfiguration[] newArray(int size) {
                return new CollectUserConfiguration[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Writes path before pic, matching the read order in the constructor.
            dest.writeString(tmp_model_xml_path);
            dest.writeString(tmp_model_xml_pic);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }
    }

    public static class CollectGraphicalProgram extends GraphicalProgram implements Parcelable{
        public String tmp_source_path;

        /**
         * Reads the parent's fields through super(in) before tmp_source_path, mirroring
         * writeToParcel below.
         */
        protected CollectGraphicalProgram(Parcel in) {
            super(in);
            tmp_source_path = in.readString();
        }

        public static final Creator<CollectGraphicalProgram> CREATOR = new Creator<CollectGraphicalProgram>() {
            @Override
            public CollectGraphicalProgram createFromParcel(Parcel in) {
                return new CollectGraphicalProgram(in);
            }

            @Override
            public CollectGraphicalProgram[] newArray(int size) {
                return new CollectGraphicalProgram[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(tmp_source_path);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
