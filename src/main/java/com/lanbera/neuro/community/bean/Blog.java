/*
 * Holds one community post as sent by the server, with author, counters, model details and flags,
 * and carries it between Android components as a Parcelable. The Parcel constructor must read the
 * fields in exactly the order and types that writeToParcel writes them, so a new field goes in at
 * the same place in both. Three static helpers turn JSON-string fields into usable values:
 * offical_mark into markListBean, com_pic into com_picList, and offical_pic into a plain value.
 * Callers run them after the object is filled.
 */
package com.lanbera.neuro.community.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.utils.JsonTricks;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Blog implements Parcelable {

    public int user_id;
    //com_id: Blog的id
    public int com_id;
    public String create_ip;
    public long create_time;
    public String nick_name;
    public String head_path;
    public int com_type;
    public String com_title;
    public String title;
    public String user_name;
    public String com_pic;
    public String com_video_path;
    public int collect_count;
    public int thumb_count;
    public String com_xml_path;
    public String com_hot;
    public String video_pic;
    public String com_status;
    public String com_xml_pic;
    public String video_time;
    public int share_count;
    public String model_name;
    public String model_type;
    public String model_title;
    public int model_number;
    public int model_wheel;
    public int model_vision;
    public int model_rod;
    public int model_cell;
    public String com_mark;
    public int com_score;
    public int cot_count;
    public int scan_count;
    public int falg;
    public String x;
    public String y;
    public String detail_top;
    public String challengeName;
    public String model_pic_path;
    public String left_slide;
    public int match_id;
    public String offical_mark;
    public String community_path; //跳转路径，如果不为空则跳转到app外部的链接
    //社区广场list 的官方跳转图
    public String offical_pic;
    public int type;  //	类型：1=社区 2=广告 3=活动
    public int thumb_flag; //当前用户是否有点赞，0=没有 1=已点赞
    public String category;

    public String com_tuijian;
    public int thumb_id;

    /** 0: 官方 1: 广告~ */
    public int display;
    public String com_recommend;

    /**
     * Travels through the Parcel as one byte.
     */
    public boolean	    isShowMore;
    /**
     * Filled from the JSON in offical_mark by getMarkList; it is not set directly from the server
     * fields.
     */
    public List<CommunityHomeResponse.MarkBean> markListBean;
    /**
     * Filled from the JSON array in com_pic by getComPicList.
     */
    public List<String> com_picList;


    public int model_id;
    public int  is_mod; //是否修改模型：1=是,0=否
    public int build_id; //build接口返回的build_id
    public int dislike_flag; //是否点击了不喜欢：0=否,1=是
    public String build_title;  //build接口返回的build_name

    public int is_offical_build;
    public int mod_count;

    /**
     * Reads values back in the order writeToParcel wrote them. A single mismatch shifts every
     * later value into the wrong field.
     */
    protected Blog(Parcel in) {
        user_id = in.readInt();
        com_id = in.readInt();
        create_ip = in.readString();
        create_time = in.readLong();
        nick_name = in.readString();
        head_path = in.readString();
        com_type = in.readInt();
        com_title = in.readString();
        title = in.readString();
        user_name = in.readString();
        com_pic = in.readString();
        com_video_path = in.readString();
        collect_count = in.readInt();
        thumb_count = in.readInt();
        com_xml_path = in.readString();
        com_hot = in.readString();
        video_pic = in.readString();
        com_status = in.readString();
        com_xml_pic = in.readString();
        video_time = in.readString();
        share_count = in.readInt();
        model_name = in.readString();
        model_type = in.readString();
        model_title = in.readString();
        model_number = in.readInt();
        model_wheel = in.readInt();
        model_vision = in.readInt();
        model_rod = in.readInt();
        model_cell = in.readInt();
        com_mark = in.readString();
        com_score = in.readInt();
        cot_count = in.readInt();
        scan_count = in.readInt();
        falg = in.readInt();
        x = in.readString();
        y = in.readString();
        detail_top = in.readString();
        challengeName = in.readString();
        model_pic_path = in.readString();
        left_slide = in.readString();
        match_id = in.readInt();
        offical_mark = in.readString();
        community_path = in.readString();
        offical_pic = in.readString();
        type = in.readInt();
        thumb_flag = in.readInt();
        category = in.readString();
        com_tuijian = in.readString();
        thumb_id = in.readInt();
        display = in.readInt();
        com_recommend = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written in writeToParcel.
        isShowMore = in.readByte() != 0;
        // A null list written with writeTypedList or writeStringList comes back as null, not as an
        // empty list.
        markListBean = in.createTypedArrayList(CommunityHomeResponse.MarkBean.CREATOR);
        com_picList = in.createStringArrayList();
        model_id = in.readInt();
        is_mod = in.readInt();
        build_id = in.readInt();
        dislike_flag = in.readInt();
        build_title = in.readString();
        is_offical_build = in.readInt();
        mod_count = in.readInt();
    }

    /**
     * Parcel uses this to rebuild a Blog or to allocate an array of them.
     */
    public static final Creator<Blog> CREATOR = new Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel in) {
            return new Blog(in);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };

    /**
     * Parses offical_mark as a JSON list of MarkBean into markListBean. A null or empty
     * offical_mark leaves markListBean as it was.
     */
    public static void getMarkList(Blog blog) {
        if(blog != null) {
            if(!TextUtils.isEmpty(blog.offical_mark)) {
                blog.markListBean = JsonTricks.getSimpleObject(blog.offical_mark, new TypeToken<List<CommunityHomeResponse.MarkBean>>(){}.getType());
            }
        }
    }


    /**
     * com_pic holds a JSON array of strings. com_picList is replaced only when parsing gives a
     * non-empty list, so "[]" keeps the earlier list.
     */
    public static void getComPicList(Blog blog) {
        if(blog != null && !TextUtils.isEmpty(blog.com_pic)) {
            List<String> picList = JsonTricks.getSimpleObject(blog.com_pic, new TypeToken<List<String>>(){}.getType());
            if(picList != null && !picList.isEmpty()) {
                blog.com_picList = picList;
            }
        }
    }

    /**
     * Replaces offical_pic with the "offical_pic" value of the JSON object it holds. Example:
     * {"offical_pic":"a.png"} becomes "a.png". An object without that key becomes "", and text
     * that is not a JSON object also becomes "". Run it once per object, because a second call
     * parses the plain value, fails and clears it.
     */
    public static void getOfficialPic(Blog blog) {
        if(blog != null) {
            if(!TextUtils.isEmpty(blog.offical_pic)) {
                try {
                    JSONObject jsonObject = new JSONObject(blog.offical_pic);
                    // Cleared before the key lookup so that a missing key leaves "" and not the
                    // raw JSON.
                    blog.offical_pic = "";
                    if(jsonObject.has("offical_pic")) {
                        blog.offical_pic = jsonObject.getString("offical_pic");
                    }
                } catch (JSONException e) {
                    blog.offical_pic = "";
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves every field at its Java default: 0, null or false.
     */
    public Blog(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write in the same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(com_id);
        dest.writeString(create_ip);
        dest.writeLong(create_time);
        dest.writeString(nick_name);
        dest.writeString(head_path);
        dest.writeInt(com_type);
        dest.writeString(com_title);
        dest.writeString(title);
        dest.writeString(user_name);
        dest.writeString(com_pic);
        dest.writeString(com_video_path);
        dest.writeInt(collect_count);
        dest.writeInt(thumb_count);
        dest.writeString(com_xml_path);
        dest.writeString(com_hot);
        dest.writeString(video_pic);
        dest.writeString(com_status);
        dest.writeString(com_xml_pic);
        dest.writeString(video_time);
        dest.writeInt(share_count);
        dest.writeString(model_name);
        dest.writeString(model_type);
        dest.writeString(model_title);
        dest.writeInt(model_number);
        dest.writeInt(model_wheel);
        dest.writeInt(model_vision);
        dest.writeInt(model_rod);
        dest.writeInt(model_cell);
        dest.writeString(com_mark);
        dest.writeInt(com_score);
        dest.writeInt(cot_count);
        dest.writeInt(scan_count);
        dest.writeInt(falg);
        dest.writeString(x);
        dest.writeString(y);
        dest.writeString(detail_top);
        dest.writeString(challengeName);
        dest.writeString(model_pic_path);
        dest.writeString(left_slide);
        dest.writeInt(match_id);
        dest.writeString(offical_mark);
        dest.writeString(community_path);
        dest.writeString(offical_pic);
        dest.writeInt(type);
        dest.writeInt(thumb_flag);
        dest.writeString(category);
        dest.writeString(com_tuijian);
        dest.writeInt(thumb_id);
        dest.writeInt(display);
        dest.writeString(com_recommend);
        dest.writeByte((byte) (isShowMore ? 1 : 0));
        dest.writeTypedList(markListBean);
        dest.writeStringList(com_picList);
        dest.writeInt(model_id);
        dest.writeInt(is_mod);
        dest.writeInt(build_id);
        dest.writeInt(dislike_flag);
        dest.writeString(build_title);
        dest.writeInt(is_offical_build);
        dest.writeInt(mod_count);
    }
}
