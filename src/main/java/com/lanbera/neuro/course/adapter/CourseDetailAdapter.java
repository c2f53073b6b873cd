/*
 * Shows a list of CourseInfo2 entries in a RecyclerView. Each row has a picture, a text line and a
 * formatted video length, plus a play marker and highlight colour shown only when the entry's
 * isSelect flag is true. The adapter keeps the caller's list by reference and never changes it, so
 * whoever flips isSelect or edits the list must notify the adapter. Row taps are reported as
 * position and view to the listener given through setOnItemClickListener.
 */
package com.lanbera.neuro.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.RecyclerViewHolder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.CourseDetailHolder> {
    Context mContext;
    List<CourseInfo2> courseList;
    OnItemClickListener onItemClickListener;
    String baseUrl;

    /**
     * Besides storing the listener, this reads the base file URL used to build every image
     * address; baseUrl is set nowhere else, so call this before rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        baseUrl = AppDataManager.getInstance().getBaseFileUrl();
    }

    public CourseDetailAdapter(List<CourseInfo2> courseList) {
        this.courseList = courseList;
    }

    @Override
    public CourseDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and reused by onBindViewHolder for colour lookups, which
        // works because RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_detail_item, parent, false);
        return new CourseDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseDetailHolder holder, int position) {
        CourseInfo2 courseInfo2 = courseList.get(position);
        // A null entry is skipped entirely, so a recycled row keeps whatever it showed for its
        // previous item.
        if(courseInfo2 != null){
            // Both branches set colour and play-group visibility, which recycled rows need so an
            // old selection does not carry over.
            if(courseInfo2.isSelect){
                holder.courseContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE832D));
                holder.playGroup.setVisibility(View.VISIBLE);
            }else{
                holder.courseContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.playGroup.setVisibility(View.GONE);
            }
            holder.courseContent.setText(StringUtils.isEmpty(courseInfo2.content));
            GlideUtils.setImageUrl(baseUrl + courseInfo2.pic_path, holder.courseImage);
            // Parsing sits in a try because a non-numeric video_time throws NumberFormatException;
            // it is printed and the row keeps its previous time text.
            try{
                if(!TextUtils.isEmpty(courseInfo2.video_time)){
                    // video_time is treated as seconds in text form: for example "90.5" becomes
                    // 90500.0, cast to 90500 ms, which stringForTime turns into display text.
                    float realVideoTime = Float.parseFloat(courseInfo2.video_time) * 1000;
                    String formatStr = CommonUtil.stringForTime((int)realVideoTime);
                    holder.time.setText(formatStr);
                }else{
                    holder.time.setText("");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return courseList == null?0:courseList.size();
    }

    /**
     * Non-static inner class so the click handler reads the adapter's current onItemClickListener
     * at tap time; a listener set after holders exist still works.
     */
    class CourseDetailHolder extends RecyclerViewHolder {
        @BindView(R.id.course_image)
        RCImageView courseImage;
        @BindView(R.id.course_content)
        TextView courseContent;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.play_group)
        Group playGroup;

        public CourseDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        // getAdapterPosition gives the holder's current position, which can be
                        // RecyclerView.NO_POSITION if the item was removed while a layout is
                        // pending.
                        onItemClickListener.onClickListener(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
