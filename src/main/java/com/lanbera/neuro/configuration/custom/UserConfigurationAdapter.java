/*
 * Shows a list of UserConfiguration entries in a RecyclerView, one card per entry, and forwards
 * per-item actions to an ItemOperateListener. onCreateViewHolder inflates the card and stores a
 * corner radius in dp15. onBindViewHolder then styles the card by com_from, shows a sync badge
 * from db_sync_state and error_type, and wires throttled click streams. The more button opens an
 * overlay: the single delete button for com_from 2, and the edit_group otherwise. Every action
 * button closes the overlay before calling the listener with the bound position.
 */
package com.lanbera.neuro.configuration.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.utils.Common;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class UserConfigurationAdapter extends RecyclerView.Adapter<UserConfigurationAdapter.NewUserConfigurationHolder> {
    /**
     * Backing list, read directly by position. The constructor keeps the caller's reference, so
     * changes made to the list elsewhere reach the view only after the adapter is notified.
     */
    public List<UserConfiguration> configurationList;
    private ItemOperateListener itemOperateListener;
    /**
     * Corner radius returned by ViewLayoutUtils.getDimensionDp for R.dimen.dp_15. It stays 0 until
     * the first onCreateViewHolder call; RecyclerView creates a holder before binding it, so
     * binding sees the resolved value.
     */
    int dp15;

    /**
     * Stores the given list reference as is; a null list makes getItemCount return 0.
     */
    public UserConfigurationAdapter(List<UserConfiguration> list) {
        configurationList = list;
    }
    /**
     * Each callback receives the position captured when the item was bound. onItemResetClick is
     * fired by the edit cover button, and onItemDeleteClick by both the delete and the single
     * delete buttons.
     */
    public interface ItemOperateListener{
        void onItemDeleteClick(int position);
        void onItemCopyClick(int position);
        void onItemResetClick(int position);
        void onItemRenameClick(int position);

        void onItemClick(int position);
    }

    @NonNull
    @Override
    public NewUserConfigurationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_configuration_list_item, parent, false);
        // Resolved again for each created holder, overwriting the previous value.
        dp15 = ViewLayoutUtils.getDimensionDp(parent.getContext(), R.dimen.dp_15);
        return new NewUserConfigurationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NewUserConfigurationHolder holder, final int position) {

        // The entry is read at holder.getAdapterPosition(), while the label and every click
        // handler below use the position argument captured at bind time. A null entry skips all
        // binding, so the recycled holder keeps whatever it last showed.
        final UserConfiguration info = configurationList.get(holder.getAdapterPosition());
        if (info != null) {
            loadConfigurationImage(holder, info);
            Context context = holder.gradientbg.getContext();

            // com_from picks the card style. A value of 2 gets the workshop tag and the
            // color_FFD047 to color_FF8835 gradient, and 1 gets the community tag and the
            // color_00C3DB to color_00E3B8 gradient. Any other value hides the tag as INVISIBLE,
            // so it keeps its space, and uses the color_406BFA to color_58B8FF gradient.
            if (info.com_from == 2){
                holder.modeType.setVisibility(View.VISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_tag_workshop,holder.modeType);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_mod,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg, new int[]{ContextCompat.getColor(context, R.color.color_FFD047), ContextCompat.getColor(context, R.color.color_FF8835)}, dp15);
            }else if(info.com_from == 1){
                holder.modeType.setVisibility(View.VISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_tag_commiunity,holder.modeType);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_community,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg, new int[]{ContextCompat.getColor(context, R.color.color_00C3DB), ContextCompat.getColor(context, R.color.color_00E3B8)}, dp15);
            }else {
                holder.modeType.setVisibility(View.INVISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_workshop,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg, new int[]{ContextCompat.getColor(context, R.color.color_406BFA), ContextCompat.getColor(context, R.color.color_58B8FF)}, dp15);
            }


            // Holders are recycled, so the badge and both overlays are hidden first. Without this,
            // a badge or open overlay from a previously bound item would stay visible.
            holder.remoteType.setVisibility(View.GONE);
            holder.singDelete.setVisibility(View.GONE);
            holder.translucentBg.setVisibility(View.GONE);
            holder.edit_group.setVisibility(View.GONE);
            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);

            // Sync states 0 and 2 show the icon_collection_state badge. Any other state shows
            // icon_not_sync only when error_type is non-empty and getErrType reports a positive
            // count under pic, json or gui. Example: state 1 with pic 0, json 3 and gui 0 shows
            // icon_not_sync.
            if(info.db_sync_state == 2 || info.db_sync_state == 0){
                holder.remoteType.setVisibility(View.VISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_collection_state,holder.remoteType);
            }else {

                if(!TextUtils.isEmpty(info.error_type)){
                    Map<String, Integer> errType = SyncUserConfigurationModel.getErrType(info);
                    if(errType != null && (errType.get("pic") > 0 || errType.get("json") > 0 || errType.get("gui") > 0)){
                        holder.remoteType.setVisibility(View.VISIBLE);
                        GlideUtils.setImageNoErr(R.drawable.icon_not_sync,holder.remoteType);
                    }
                }

            }




            // Numbering is one-based: position 0 with model_name "Calm" shows "No.1 Calm".
            holder.mod_name.setText("No." + (position + 1) + " " + info.model_name);
            // throttleFirst lets the first click in each BUTTON_THROTTLE_TIME window through and
            // drops the rest, so a quick double tap toggles only once. For com_from 2 the button
            // toggles the single delete button over the translucent layer; other cards toggle the
            // edit_group through onEditClick. The more icon switches between edit_more and
            // edit_close to match the open state.
            RxView.clicks(holder.more).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if(info.com_from == 2){
                                // For these cards the visibility of the translucent layer serves
                                // as the open flag.
                                if( holder.translucentBg.getVisibility() == View.VISIBLE){

                                    holder.singDelete.setVisibility(View.GONE);
                                    holder.translucentBg.setVisibility(View.GONE);
                                    holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                                }else {
                                    // The translucent layer gets its translucent_50 fill and dp_15
                                    // corners each time it opens.
                                    ViewColorUtils.setShapeSolidBg(holder.translucentBg, ContextCompat.getColor(holder.translucentBg.getContext(), R.color.translucent_50), ViewLayoutUtils.getDimensionDp(holder.translucentBg.getContext(), R.dimen.dp_15));

                                    holder.singDelete.setVisibility(View.VISIBLE);
                                    holder.translucentBg.setVisibility(View.VISIBLE);
                                    holder.more.setImageResource(R.drawable.icon_userconfig_edit_close);
                                }
                            }else {
                                onEditClick(holder);
                            }




                        }
                    });

            // The delete, single delete, copy, edit cover and rename handlers all hide both
            // overlays and reset the more icon before calling the listener, so the card is already
            // closed when the listener reacts.
            RxView.clicks(holder.delete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            holder.singDelete.setVisibility(View.GONE);
                            holder.translucentBg.setVisibility(View.GONE);
                            holder.edit_group.setVisibility(View.GONE);
                            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                            if (itemOperateListener != null) {
                                itemOperateListener.onItemDeleteClick(position);
                            }

                        }
                    });
            // Same outcome as the delete button: both report onItemDeleteClick with the bound
            // position.
            RxView.clicks(holder.singDelete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            holder.singDelete.setVisibility(View.GONE);
                            holder.translucentBg.setVisibility(View.GONE);
                            holder.edit_group.setVisibility(View.GONE);
                            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                            if (itemOperateListener != null) {
                                itemOperateListener.onItemDeleteClick(position);
                            }
                        }
                    });
            RxView.clicks(holder.copy).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            holder.singDelete.setVisibility(View.GONE);
                            holder.translucentBg.setVisibility(View.GONE);
                            holder.edit_group.setVisibility(View.GONE);
                            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                            if (itemOperateListener != null) {
                                itemOperateListener.onItemCopyClick(position);
                            }
                        }
                    });
            // The edit cover button reports onItemResetClick.
            RxView.clicks(holder.editCover).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            holder.singDelete.setVisibility(View.GONE);
                            holder.translucentBg.setVisibility(View.GONE);
                            holder.edit_group.setVisibility(View.GONE);
                            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                            if (itemOperateListener != null) {
                                itemOperateListener.onItemResetClick(position);
                            }
                        }
                    });
            RxView.clicks(holder.rename).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            holder.singDelete.setVisibility(View.GONE);
                            holder.translucentBg.setVisibility(View.GONE);
                            holder.edit_group.setVisibility(View.GONE);
                            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
                            if (itemOperateListener != null) {
                                itemOperateListener.onItemRenameClick(position);
                            }
                        }
                    });

            // Tapping the card looks the entry up again at the captured position and stores its
            // model_name in the static Common.modelName before onItemClick fires, so the listener
            // can read that value.
            RxView.clicks(holder.itemView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Timber.i(" position = %d", position);
                            UserConfiguration configuration = configurationList.get(position);
                            if(configuration != null){
                                Common.modelName = configuration.model_name;
                            }

                            if (itemOperateListener != null) {
                                itemOperateListener.onItemClick(position);
                            }
                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return configurationList == null ? 0 : configurationList.size();
    }

    /**
     * 加载本地图片
     */
    public void loadConfigurationImage(NewUserConfigurationHolder holder, UserConfiguration configurationInfo) {
        // The cover path is Constant.USER_MODEL_LOCAL_IMG_PATH with the entry's
        // model_pic_local_path appended as is; no separator is added between the two.
        GlideUtils.setImageUrlNoErr(Constant.USER_MODEL_LOCAL_IMG_PATH + configurationInfo.model_pic_local_path,holder.cover_image);
    }

    /**
     * Toggles the edit_group and the translucent layer together, using the edit_group visibility
     * as the open flag. Closing does not touch singDelete.
     */
    public void onEditClick(NewUserConfigurationHolder holder) {
        if (holder.edit_group.getVisibility() == View.VISIBLE) {
            holder.edit_group.setVisibility(View.GONE);
            holder.translucentBg.setVisibility(View.GONE);
            holder.more.setImageResource(R.drawable.icon_userconfig_edit_more);
        } else {
            ViewColorUtils.setShapeSolidBg(holder.translucentBg, ContextCompat.getColor(holder.translucentBg.getContext(), R.color.translucent_50), ViewLayoutUtils.getDimensionDp(holder.translucentBg.getContext(), R.dimen.dp_15));

            holder.edit_group.setVisibility(View.VISIBLE);
            holder.translucentBg.setVisibility(View.VISIBLE);
            holder.more.setImageResource(R.drawable.icon_userconfig_edit_close);
        }
    }



    /**
     * 新的模型item
     */
    class NewUserConfigurationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gradientbg)
        ImageView gradientbg;
        @BindView(R.id.mode_type)
        ImageView modeType;
        @BindView(R.id.remote_type)
        ImageView remoteType;
        @BindView(R.id.translucent_bg)
        ImageView translucentBg;
        @BindView(R.id.more)
        ImageView more;

        @BindView(R.id.bg_right_top)
        ImageView bg_right_top;

        @BindView(R.id.cover_image)
        RCImageView cover_image;

        @BindView(R.id.rename)
        TextView rename;
        @BindView(R.id.edit_cover)
        TextView editCover;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.mod_name)
        TextView mod_name;

        @BindView(R.id.copy)
        TextView copy;

        @BindView(R.id.sing_delete)
        TextView singDelete;

        @BindView(R.id.edit_group)
        Group edit_group;

        public NewUserConfigurationHolder(View view) {
            super(view);
            // ButterKnife.bind finds
            // UserConfigurationAdapter$NewUserConfigurationHolder_ViewBinding by the holder's
            // class name. It throws if any bound view is missing from the inflated layout.
            ButterKnife.bind(this, view);
        }
    }

    public void onDoneClick(NewUserConfigurationHolder holder, final UserConfiguration info) {

    }

    /**
     * Replaces any previous listener. Setting null stops the callbacks, because each handler
     * checks the listener only at the moment it is clicked.
     */
    public void setItemOperateListener(ItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

}
