/*
 * RecyclerView adapter that shows user configurations as cards. Each row inflates
 * user_configuration_list_item and displays a numbered name, a tag icon, a corner image and a
 * gradient chosen by com_from, plus a cover image from local storage. The list is supplied through
 * setConfigurationList, which only assigns it, so the caller has to trigger any refresh. mContext
 * and dp15 are captured in onCreateViewHolder and then read in onBindViewHolder, which depends on
 * RecyclerView creating a holder before it binds one.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.content.Context;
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

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import java.util.List;

public class SelectModAdapter extends RecyclerView.Adapter<SelectModAdapter.SelectModHolder> {
    /**
     * Public and assignable from outside; a null value gives zero items instead of an error.
     */
    public List<UserConfiguration> configurationList;
    /**
     * Corner radius passed to the gradient, recomputed on every holder creation from
     * R.dimen.dp_15.
     */
    int dp15;
    Context mContext;
    @NonNull
    @Override
    public SelectModAdapter.SelectModHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_configuration_list_item, parent, false);
        SelectModHolder selectModHolder = new SelectModHolder(view);
        mContext = parent.getContext();
        dp15 = ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_15);
        return selectModHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectModHolder holder, int position) {
        UserConfiguration configuration = configurationList.get(position);
        if (configuration != null) {
            // The position is zero-based and has no separator: position 0 with name "Arm" shows
            // "No.0Arm".
            holder.mod_name.setText("No."+position+configuration.model_name);
            // Visibility is reset first because holders are recycled; remoteType is always hidden,
            // and each branch below sets modeType again.
            holder.modeType.setVisibility(View.INVISIBLE);
            holder.remoteType.setVisibility(View.GONE);
            // com_from 2 shows the workshop tag, 1 shows the community tag, and any other value
            // hides the tag and uses the workshop corner image; each case has its own two-color
            // gradient.
            if (configuration.com_from==2){
                holder.modeType.setVisibility(View.VISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_tag_workshop,holder.modeType);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_mod,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg,new int[]{ContextCompat.getColor(mContext,R.color.color_FFD047),
                        ContextCompat.getColor(mContext,R.color.color_FF8835)},dp15);
            }else if (configuration.com_from==1){
                holder.modeType.setVisibility(View.VISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_tag_commiunity,holder.modeType);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_community,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg,new int[]{ContextCompat.getColor(mContext,R.color.color_00C3DB),
                        ContextCompat.getColor(mContext,R.color.color_00E3B8)},dp15);
            }else {
                holder.modeType.setVisibility(View.INVISIBLE);
                GlideUtils.setImageNoErr(R.drawable.icon_img_bg_workshop,holder.bg_right_top);
                ViewColorUtils.setGradientTopToBottomr(holder.gradientbg,new int[]{ContextCompat.getColor(mContext,R.color.color_406BFA),
                        ContextCompat.getColor(mContext,R.color.color_58B8FF)},dp15);
            }
            // The path is a constant prefix plus the local file name; a null name concatenates as
            // the text "null".
            GlideUtils.setImageUrl(Constant.USER_MODEL_LOCAL_IMG_PATH + configuration.model_pic_local_path, holder.cover_image);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a list that was never set or was set to null.
        return configurationList == null ? 0 : configurationList.size();
    }

    public void setConfigurationList(List<UserConfiguration> configurationList) {
        this.configurationList = configurationList;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class SelectModHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.edit_group)
        Group edit_group;

        public SelectModHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching ViewBinding class and runs its constructor,
            // which fills every @BindView field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
