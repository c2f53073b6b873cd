/*
 * Shows the community slides in a RecyclerView, loads each slide's image from a URL and reports
 * taps to an optional listener. Callers replace the data through setSlideList and must call
 * notifyDataSetChanged themselves, because the setter does not. Each bind loads the image and
 * subscribes a fresh throttled click stream on the row.
 */
package com.lanbera.neuro.community.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Slide;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class CommunitySlideAdapter extends RecyclerView.Adapter<CommunitySlideAdapter.CommunitySlideViewHolder> {
    private List<Slide> slideList = new ArrayList<>();
    private CommunitySlideAdapter.OnSlideSelectListener mOnSlideSelectListener;

    @NonNull
    @Override
    public CommunitySlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_slide, parent, false);
        return new CommunitySlideAdapter.CommunitySlideViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CommunitySlideAdapter.CommunitySlideViewHolder holder, int position) {
        Slide slide = slideList.get(position);
        // The image URL is the base file URL with pic_path appended as is; if loading fails, a
        // local drawable is shown with the same centre crop.
        GlideApp.with(holder.imgSlide)
                .load(AppDataManager.getInstance().getBaseFileUrl() + slide.pic_path)
                .centerCrop()
                .error(GlideApp.with(holder.imgSlide).load(R.drawable.bg_location_permission).centerCrop())
                .into(holder.imgSlide);

        // throttleFirst lets through only the first tap in each Constant.BUTTON_THROTTLE_TIME
        // window; the slide is captured when the row is bound.
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnSlideSelectListener != null) {
                            mOnSlideSelectListener.onSlideSelected(slide);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list from setSlideList yields no rows instead of a crash.
        return slideList == null ? 0 : slideList.size();
    }

    public void setSlideList(List<Slide> slideList) {
        // Keeps the caller's list rather than a copy.
        this.slideList = slideList;
    }

    public void setOnSlideSelectListener(OnSlideSelectListener onSlideSelectListener) {
        mOnSlideSelectListener = onSlideSelectListener;
    }

    public interface OnSlideSelectListener {
        void onSlideSelected(Slide slide);
    }

    public static class CommunitySlideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_slide)
        ImageView imgSlide;

        public CommunitySlideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
