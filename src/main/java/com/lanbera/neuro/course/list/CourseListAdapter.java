/*
 * Shows a grid of course cards, each with a title, a description, a cover image, difficulty icons
 * and a watch-progress percentage. The presenter fills the adapter through setCourseList, which
 * stores the items and rebuilds courseListJson, a JSON copy of the whole list. A throttled tap on
 * a card hands that card's course_id, its last_time and the JSON to the listener set with
 * setListener.
 */
package com.lanbera.neuro.course.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    /**
     * Null until setListener is called; until then the null check in the click handler ignores
     * taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int courseId,long lastTime,String list);
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_cover)
        ImageView imgCover;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.img_medal)
        ImageView imgMedal;

        @BindView(R.id.img_level_1)
        ImageView imgLevel1;

        @BindView(R.id.img_level_2)
        ImageView imgLevel2;

        @BindView(R.id.img_level_3)
        ImageView imgLevel3;

        @BindView(R.id.tv_progress)
        TextView tvProgress;

        @BindView(R.id.pb_progress)
        ProgressBar bpProgress;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<CourseInfo> courseList = new ArrayList<>();

    /**
     * Re-serialized on each setCourseList call, so a tap passes the full loaded list rather than
     * just the tapped item.
     */
    public String courseListJson = "";

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_card, parent, false);
        return new CourseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        final CourseInfo course = courseList.get(position);
        Timber.i(new Gson().toJson(course));

        holder.tvTitle.setText(course.title);
        holder.tvContent.setText(course.content);

        // 难度
        setLevel(holder, course);

        // 进度
        setProgress(holder, course);

        //封面
        String picUrl = AppDataManager.getInstance().getBaseFileUrl() + course.pic_path;
        // The course's pic_path is appended to the base file URL; if that load fails, Glide falls
        // back to the bundled temp drawable.
        GlideApp.with(holder.imgCover)
                .load(picUrl)
                .error(
                        GlideApp.with(holder.imgCover)
                                .load(R.drawable.temp)
                ).into(holder.imgCover);

        //监听播放
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The field is read at tap time, not at bind time, so a listener set after
                        // the card was bound still receives its taps.
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(course.course_id,course.last_time,courseListJson);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    public void setLevel(CourseViewHolder holder, CourseInfo course) {
        // sort doubles as the difficulty level: sort 1 shows no level icons, sort 2 shows the
        // first, and sort 4 or more shows all three.
        int level = course.sort;

        holder.imgLevel1.setVisibility(level > 1 ? View.VISIBLE : View.GONE);
        holder.imgLevel2.setVisibility(level > 2 ? View.VISIBLE : View.GONE);
        holder.imgLevel3.setVisibility(level > 3 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    public void setProgress(CourseViewHolder holder, CourseInfo course) {

        // A finished course reads 100; otherwise the value is the watched share of the video,
        // capped at 100. For last_time 30 and video_time 120 this gives 30*100/120 = 25, shown as
        // "25%"; a last_time of 150 would give 125, capped to 100. A video_time of 0 yields 0
        // instead of dividing by zero.
        int progress = (course != null) ? (course.is_finish) ? 100 : (course.video_time==0) ? 0 : Math.min(100, (int) (course.last_time * 100 / course.video_time)) : 0;
        Timber.i("course_id = %d , last_time =  %d,video_time = %d progress = %d", course.course_id, course.last_time, course.video_time, progress);
        holder.tvProgress.setText(progress + "%");
        holder.bpProgress.setProgress(progress);
    }

    public void setCourseList(List<CourseInfo> list, boolean reset) {
        // With reset the incoming page replaces everything; without it the page is appended after
        // the existing items.
        if (reset) courseList.clear();
        courseList.addAll(list);

        // Re-serializing the whole list here keeps the JSON passed on tap in step with what the
        // grid shows.
        courseListJson = new Gson().toJson(this.courseList);

        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }
}
