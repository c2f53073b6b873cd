/*
 * Shows a list of UserConfiguration cards in a RecyclerView laid out by a CarouselLayoutManager,
 * each with a picture, a name label and a choose label. The constructor reads the layout manager
 * from the given RecyclerView, so that RecyclerView must already have its CarouselLayoutManager
 * set. Tapping a card that is off-center scrolls it to the center. Tapping the choose label on the
 * centered card passes its UserConfiguration to the registered OnItemClickListener. Pictures load
 * from a local path and fall back to a default portrait when loading fails.
 */
package com.lanbera.neuro.community.publish;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class UserConfigurationChooseAdapter extends RecyclerView.Adapter<UserConfigurationChooseViewHolder> {

    /**
     * Replaced by the constructor argument, which may be null; getItemCount treats null as an
     * empty list.
     */
    public List<UserConfiguration> configurationList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Taken from the RecyclerView in the constructor; the cast fails there unless the RecyclerView
     * uses a CarouselLayoutManager.
     */
    private CarouselLayoutManager layoutManager;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public UserConfigurationChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.i("onCreateViewHolder" + " type = " + viewType);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_configuration_choose, parent, false);
        return new UserConfigurationChooseViewHolder(v);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull UserConfigurationChooseViewHolder holder, final int position) {
        Timber.i("onBindViewHolder" + " position = " + position);

        // The position is captured as final by both click handlers below, so they compare the
        // center item with the position the card had when it was bound.
        final UserConfiguration info = configurationList.get(position);
        loadConfigurationImage(holder, info);
        // The label joins its parts with no separator, so position 2 with model_name "Alpha" reads
        // "No.2Alpha".
        holder.tvName.setText("No." + position + info.model_name);


        // The choose label acts only on the centered card; on any other card it scrolls that card
        // to the center first. throttleFirst drops repeated taps that fall inside the throttle
        // window.
        RxView.clicks(holder.tvChoose)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (layoutManager.getCenterItemPosition() == position) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onConfigurationItemClick(info);
                            }
                            // Once the choice is reported, the card view is marked not clickable.
                            holder.itemView.setClickable(false);
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);
                        }
                    }
                });

        // A tap anywhere on the card only recenters an off-center card; a tap on the centered card
        // does nothing here.
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Timber.i(" position = %d", position);

                        if (layoutManager.getCenterItemPosition() != position) {
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);
                        }
                    }
                });
    }

    public UserConfigurationChooseAdapter(RecyclerView recyclerView,List<UserConfiguration> configurationList) {
        this.recyclerView = recyclerView;
        this.configurationList = configurationList;
        // Needs the layout manager to be set on recyclerView before this adapter is built;
        // otherwise layoutManager stays null and the click handlers fail.
        layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public int getItemCount() {
        return configurationList == null ? 0 : configurationList.size();
    }

    public void loadConfigurationImage(final UserConfigurationChooseViewHolder holder, UserConfiguration info) {
        // The URL is the local image directory constant with model_pic_local_path appended
        // directly, with no separator added.
        String url = Constant.USER_MODEL_LOCAL_IMG_PATH + info.model_pic_local_path;
        GlideApp.with(holder.imgPicture.getContext())
                .load(url)
                .centerCrop()
                .error(
                        GlideApp.with(holder.imgPicture.getContext())
                                .load(R.drawable.icon_portrait_default)
                                .centerCrop()
                )
                .into(holder.imgPicture);
    }

    /**
     * Replaces any earlier listener; passing null turns off reporting, because the click handler
     * checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onConfigurationItemClick(UserConfiguration user);
    }
}
