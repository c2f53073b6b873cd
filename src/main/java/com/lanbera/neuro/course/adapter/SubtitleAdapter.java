/*
 * Lists subtitle options (CaptionsBean) in a RecyclerView, one name per row. The selected option
 * is drawn as white text on a coloured background, and the rest as dark text on white. Selection
 * comes only from each bean's isSelect flag; the adapter holds the caller's list by reference and
 * never edits it, so changes need a notify from the owner. Taps pass the row position and view to
 * the listener set through setOnItemClickListener.
 */
package com.lanbera.neuro.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.RecyclerViewHolder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;

import java.util.List;

public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleHolder> {
    Context mContext;
    List<CourseInfo2.CaptionsBean> subTitleList;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SubtitleAdapter(List<CourseInfo2.CaptionsBean> subTitleList) {
        this.subTitleList = subTitleList;
    }

    @Override
    public SubtitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context saved here is needed by onBindViewHolder for colour lookups; a holder is
        // always created before it is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.swich_subtitle_dialog_item, parent, false);
        return new SubtitleHolder(view);
    }

    @Override
    public void onBindViewHolder(SubtitleHolder holder, int position) {
        CourseInfo2.CaptionsBean subTitle = subTitleList.get(position);
        // Null entries are skipped, leaving a recycled row with its previous name and colours.
        if(subTitle != null){
            // Text colour and background are both set on every branch because rows are recycled
            // and would otherwise keep an earlier selection style.
            if(subTitle.isSelect){
                holder.subtitileName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff5900));
            }else{
                holder.subtitileName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            holder.subtitileName.setText(StringUtils.isEmpty(subTitle.name));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return subTitleList == null?0:subTitleList.size();
    }

    /**
     * Inner class so the click handler reads onItemClickListener at click time; the listener can
     * be set or replaced after rows exist.
     */
    class SubtitleHolder extends RecyclerViewHolder {
        @BindView(R.id.subtitile_name)
        TextView subtitileName;

        public SubtitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        // getAdapterPosition may be NO_POSITION during pending layout changes, and
                        // that value is passed on unchecked.
                        onItemClickListener.onClickListener(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
