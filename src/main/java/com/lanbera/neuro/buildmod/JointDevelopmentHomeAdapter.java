/*
 * Shows builds in a RecyclerView, alternating two item layouts by position. Each card shows a
 * thumbnail, title, content text, mod count and a ranked list of users. onCreateViewHolder
 * inflates the layout chosen by getItemViewType and sizes the thumbnail from the screen width.
 * onBindViewHolder rebuilds the ranking rows from scratch on each bind. Card clicks go to an
 * optional OnItemClickListener with the adapter position. The list given to the constructor is
 * kept by reference, not copied.
 */
package com.lanbera.neuro.buildmod;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import java.util.List;

public class JointDevelopmentHomeAdapter extends RecyclerView.Adapter<JointDevelopmentHomeAdapter.MyViewHolder> {
    List<JointDevelopment.BuildListBean> buildListBeans;
    OnItemClickListener onItemClickListener;

    /**
     * Can be set or replaced at any time. Holders read this field only when clicked, so they
     * always use the current listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Recomputed from dp_56 on every onCreateViewHolder call, then subtracted on both sides of the
     * screen width.
     */
    int margin;
    String baseUrl;
    public JointDevelopmentHomeAdapter(List<JointDevelopment.BuildListBean> buildListBeans) {
        this.buildListBeans = buildListBeans;
        // Read once here. Every image path in the items is appended to this base URL, so a later
        // change to it is not seen by this adapter.
        baseUrl=AppDataManager.getInstance().getBaseFileUrl();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        margin=ViewLayoutUtils.getDimensionDp(parent.getContext(),R.dimen.dp_56);
        View view;
        // Type 1, used for even positions, inflates the left layout; any other type inflates the
        // right one.
        if(viewType==1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joint_developmenthome_left_item, parent, false);

        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joint_developmenthome_right_item, parent, false);

        }
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Screen width minus a margin on each side, divided by 1.46. For example, width 1080 and
        // margin 147 give 786 / 1.46 ≈ 538.4. This value is passed with the fixed factor 1.7692307
        // to set the thumbnail's layout params.
        float multiple=(ViewLayoutUtils.getWidth()-margin*2)/1.46f;
        ViewLayoutUtils.setLayoutParams(myViewHolder.moudleImage,multiple,1.7692307f);

        return myViewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JointDevelopment.BuildListBean buildListBean=buildListBeans.get(position);
        // A null item is skipped entirely, so the holder keeps whatever a previous bind put into
        // its views.
        if(buildListBean!=null){
            List<JointDevelopment.BuildListBean.RankListBean> rankListBeans=buildListBean.rank_list;
            Context context= holder.rankLinear.getContext();
            TextView winListTitle=new TextView(context);
            winListTitle.setText(LanguageUtils.getLanguageString(R.string.cr_gj_win_list));
            winListTitle.setTextColor(ContextCompat.getColor(context,R.color.color_ff8225));
            winListTitle.setTextSize(18);
            winListTitle.setGravity(Gravity.CENTER);
            // Recycled holders still contain the rows of their earlier item. Without this clear,
            // titles and ranking rows would pile up on each bind.
            holder.rankLinear.removeAllViews();
            holder.rankLinear.addView(winListTitle);
            // The cast holds because addView on a LinearLayout, when given no params, assigns
            // default LinearLayout.LayoutParams. Reading them before addView would give null.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) winListTitle.getLayoutParams();
            layoutParams.topMargin=ViewLayoutUtils.getDimensionDp(context,R.dimen.dp_10);
            winListTitle.setLayoutParams(layoutParams);

            if(rankListBeans!=null){
                for (int i = 0; i< rankListBeans.size(); i++){
                    JointDevelopment.BuildListBean.RankListBean rankListBean=rankListBeans.get(i);
                    if(rankListBean!=null){
                        // attachToRoot is false, so the row gets layout params from rankLinear but
                        // is only added by the explicit addView after the title.
                        View degreeview= LayoutInflater.from(context).inflate(R.layout.joint_development__rank_item,holder.rankLinear,false);
                       ImageView rankimage=degreeview.findViewById(R.id.rank_image);
                       RCImageView portraitImage=degreeview.findViewById(R.id.rank_header);
                       TextView nickname=degreeview.findViewById(R.id.rank_name);
                       nickname.setText(StringUtils.isEmpty(rankListBean.nick_name));
                        holder.rankLinear.addView(degreeview);
                        GlideUtils.setPortraitImageUrl(baseUrl+rankListBean.head_path,portraitImage);
                        // Only rows 0, 1 and 2 get the rank1, rank2 and rank3 drawables. Later
                        // rows set resource 0, which clears any icon left from a recycled row.
                        if(i==0){
                            rankimage.setImageResource(R.drawable.icon_rank1_home);
                        }else if(i==1){
                            rankimage.setImageResource(R.drawable.icon_rank2_home);
                        }else if(i==2){
                            rankimage.setImageResource(R.drawable.icon_rank3_home);
                        }else {
                            rankimage.setImageResource(0);
                        }

                    }
                }
            }
            // The empty view is added both for a null list and for an empty one. A list holding
            // only null entries shows the title with no rows and no empty view.
            if(rankListBeans==null||rankListBeans.isEmpty()){
                holder.rankLinear.addView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_gj_mod_null_tip,holder.rankLinear));
            }
            ViewColorUtils.setColor(holder.modCount,ContextCompat.getColor(context,R.color.translucent_50));
            String nummod=LanguageUtils.getLanguageString(R.string.cr_gj_x_mod);
            // The number goes first and the localized suffix follows. For example, total_mod 12
            // shows "12" directly followed by the cr_gj_x_mod text.
            holder.modCount.setText(buildListBean.total_mod+nummod);
            GlideUtils.setImageUrl(baseUrl+buildListBean.thumb_pic,holder.moudleImage);
            holder.modTitle.setText(StringUtils.isEmpty(buildListBean.build_title));
            holder.modDetails.setText(StringUtils.isEmpty(buildListBean.build_content));

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no items are shown.
        return buildListBeans == null ? 0 : buildListBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 1 and odd positions give type 2. For example, positions 0, 2
        // and 4 use the left layout, while 1 and 3 use the right.
        if (position%2==0){
            return  1;
        }else {
            return 2;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.moudle_image)
        ImageView moudleImage;
        @BindView(R.id.moudle_card)
        CardView moudleCard;
        @BindView(R.id.mod_count)
        TextView modCount;
        @BindView(R.id.mod_details)
        TextView modDetails;
        @BindView(R.id.mod_title)
        TextView modTitle;
        @BindView(R.id.rank_Linear)
        LinearLayout rankLinear;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at click time, not when the holder is created, so calling
            // setOnItemClickListener later still takes effect.
            ViewClickUtils.setClick(moudleCard, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was
                        // removed before the click was handled. That value is passed on unchanged.
                        onItemClickListener.onClickListener(getAdapterPosition(),v);
                    }
                }
            });
        }

    }


}
