/*
 * Fills a carousel RecyclerView with user configuration cards, each showing a local model image
 * and a numbered name. Tapping a card that is not centered scrolls the carousel to it. The choose
 * button also scrolls to its card, unless that card is already centered. In that case the
 * configuration goes to the optional item listener and the card body stops accepting clicks. Both
 * click streams are throttled, so repeat taps inside the configured window are dropped.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.widget.carousel.CarouselLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 选择用户配置的 Adapter.
 */
public class UserConfigurationChooseAdapter extends RecyclerView.Adapter<UserConfigurationChooseViewHolder> {

    public List<UserConfiguration> configurationList = new ArrayList<>();

    private RecyclerView recyclerView;
    private CarouselLayoutManager layoutManager;

    /**
     * The RecyclerView must already have a CarouselLayoutManager set. It is cast here and then
     * used for every centering check and scroll.
     */
    public UserConfigurationChooseAdapter(RecyclerView recyclerView, List<UserConfiguration> bannerList) {
        this.recyclerView = recyclerView;
        // The caller's list is kept by reference in place of the initial empty list; getItemCount
        // treats null as empty.
        this.configurationList = bannerList;
        this.layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public UserConfigurationChooseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Timber.i("onCreateViewHolder type = " + viewType);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_configuration_choose, viewGroup,false);
        return new UserConfigurationChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserConfigurationChooseViewHolder holder, int position) {

        UserConfiguration info = configurationList.get(position);
        loadConfigurationImage(holder, info);
        // Position and model name are joined with no separator: position 2 with model_name "Arm"
        // shows "No.2Arm".
        holder.tvName.setText("No." + position + info.model_name);

        RxView.clicks(holder.tvChoose)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // position is the value captured when this holder was bound.
                        if (layoutManager.getCenterItemPosition() == position) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onConfigurationItemClick(info);
                            }
                            // After a choice the card body is made non-clickable, so later taps on
                            // it no longer reach the scroll subscription below.
                            holder.itemView.setClickable(false);
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);
                        }
                    }
                });

        //设置点击事件
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        Timber.i(" position = %d", position);

                        if (layoutManager.getCenterItemPosition() != position) {
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);
                        }
                    }
                });

    }


    @Override
    public int getItemCount() {
        return configurationList == null ? 0 : configurationList.size();
    }

    public void loadConfigurationImage(UserConfigurationChooseViewHolder holder, UserConfiguration configurationInfo) {

        // The prefix and the stored path are concatenated as-is, so any separator must already be
        // part of one of them.
        String picLink = Constant.USER_MODEL_LOCAL_IMG_PATH + configurationInfo.model_pic_local_path;

        // If loading the file fails, Glide falls back to the default portrait drawable, also
        // center-cropped.
        GlideApp.with(holder.imgPicture.getContext())
                .load(picLink)
                .centerCrop()
                .error(
                        GlideApp.with(holder.imgPicture.getContext()).load(R.drawable.icon_portrait_default).centerCrop()
                )
                .into(holder.imgPicture);
    }

    public interface OnItemClickListener {
        void onConfigurationItemClick(UserConfiguration configurationInfo);
    }

    /**
     * Optional. When it is null, choosing the centered card still disables that card's clicks but
     * reports nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
