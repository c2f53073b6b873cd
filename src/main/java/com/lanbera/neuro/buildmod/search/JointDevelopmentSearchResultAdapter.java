/*
 * Fills each search result card from the project's title, description, mod count with a localized
 * suffix, and a thumbnail URL built from the given base URL plus thumb_pic. The card layout is the
 * project card of the joint-development home, and each holder hides its rank block once when it is
 * created, so binding never touches it. The adapter sets no click listeners of its own. A null
 * list shows nothing, and a null entry returns before any view is set.
 */
package com.lanbera.neuro.buildmod.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.SearchResultBean;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * The projects found by a search, as the project cards of the joint-development home without
 * their ranking. Item clicks go through the wrapping DecorAdapter.
 */
public class JointDevelopmentSearchResultAdapter extends RecyclerView.Adapter<JointDevelopmentSearchResultAdapter.ViewHolder> {
    private final List<SearchResultBean.ListBean> listBeans;
    private final String baseImageUrl;

    /**
     * The base image URL is passed in by the caller, not read from AppDataManager, and each
     * thumbnail is this prefix plus thumb_pic.
     */
    public JointDevelopmentSearchResultAdapter(List<SearchResultBean.ListBean> listBeans, String baseImageUrl) {
        this.listBeans = listBeans;
        this.baseImageUrl = baseImageUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joint_developmenthome_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultBean.ListBean bean = listBeans.get(position);
        // A null entry returns before any view is set.
        if (bean == null) {
            return;
        }
        holder.modTitle.setText(StringUtils.isEmpty(bean.build_title));
        holder.modDetails.setText(StringUtils.isEmpty(bean.build_content));
        // total_mod is concatenated with the localized string, e.g. 3 gives "3" followed at once
        // by the cr_gj_x_mod text, with no space added.
        holder.modCount.setText(bean.total_mod + LanguageUtils.getLanguageString(R.string.cr_gj_x_mod));
        GlideUtils.setImageUrl(baseImageUrl + bean.thumb_pic, holder.moudleImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView moudleImage;
        final TextView modTitle;
        final TextView modDetails;
        final TextView modCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            moudleImage = itemView.findViewById(R.id.moudle_image);
            modTitle = itemView.findViewById(R.id.mod_title);
            modDetails = itemView.findViewById(R.id.mod_details);
            modCount = itemView.findViewById(R.id.mod_count);
            // The rank block is hidden once per holder; no bind step shows it again, so recycled
            // cards stay without it.
            itemView.findViewById(R.id.rank_Linear).setVisibility(View.GONE);
        }
    }
}
