/*
 * Holder for the community home reply: an int count, a UserInfo, a Blog list and a MarkBean list,
 * each with a getter and setter pair. MarkBean is Parcelable, so a tag can be written to a Parcel
 * and rebuilt from it. The community search responses reuse the same MarkBean type.
 */
package com.lanbera.neuro.data.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public class CommunityHomeResponse {

    private int count;

    private UserInfo user_info;
    private List<MarkBean> mark_list;
    private List<Blog> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }


    public List<Blog> getList() {
        return list;
    }

    public void setList(List<Blog> list) {
        this.list = list;
    }

    public List<MarkBean> getMark_list() {
        return mark_list;
    }

    public void setMark_list(List<MarkBean> mark_list) {
        this.mark_list = mark_list;
    }


    public static class MarkBean implements Parcelable {

        private int mark_id;
        private int match_id;
        private String mark_name;
        private String com_mark;

        public String getCom_mark() {
            return com_mark;
        }

        public void setCom_mark(String com_mark) {
            this.com_mark = com_mark;
        }

        /**
         * Reads mark_id, match_id, mark_name, then com_mark. This must stay in step with
         * writeToParcel, or ints and strings land in the wrong fields.
         */
        public MarkBean(Parcel in) {
            mark_id = in.readInt();
            match_id = in.readInt();
            mark_name = in.readString();
            com_mark = in.readString();
        }

        /**
         * Leaves both ids at 0 and both strings null.
         */
        public MarkBean() {

        }

        /**
         * Lets Android rebuild a MarkBean from a Parcel through the Parcel constructor.
         */
        public static final Creator<MarkBean> CREATOR = new Creator<MarkBean>() {
            @Override
            public MarkBean createFromParcel(Parcel in) {
                return new MarkBean(in);
            }

            @Override
            public MarkBean[] newArray(int size) {
                return new MarkBean[size];
            }
        };

        public int getMark_id() {
            return mark_id;
        }

        public void setMark_id(int mark_id) {
            this.mark_id = mark_id;
        }

        public String getMark_name() {
            return mark_name;
        }

        public void setMark_name(String mark_name) {
            this.mark_name = mark_name;
        }

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The order here sets the layout that the Parcel constructor reads back.
            dest.writeInt(mark_id);
            dest.writeInt(match_id);
            dest.writeString(mark_name);
            dest.writeString(com_mark);
        }
    }
}
