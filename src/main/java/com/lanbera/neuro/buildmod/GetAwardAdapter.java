/*
 * Shows one card per contributor of a project: nickname, model title, download count with the mod
 * download icon, and an avatar loaded from the base file URL plus the bean's head_path. Clicks are
 * wired once per holder in onCreateViewHolder and read the holder's current adapter position at
 * tap time, while onBindViewHolder only fills views. Whether the more menu appears depends on
 * auth_id and the id from User_SP.getUserId() at bind time. setAuth_id only stores the new id, so
 * the caller must notify the adapter for visible cards to pick it up.
 */
package com.lanbera.neuro.buildmod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.GetAwardBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * A project's contributors with their model and its downloads. Only the project's manager
 * (auth_id) gets the menu on the other contributors' cards.
 */
public class GetAwardAdapter extends RecyclerView.Adapter<GetAwardAdapter.ViewHolder> {
    private final List<GetAwardBean.ListBean> listBeans;
    private final String baseUrl;
    private int auth_id;
    private onClickListener onItemClickListener;

    public GetAwardAdapter(List<GetAwardBean.ListBean> listBeans, int auth_id) {
        this.listBeans = listBeans;
        this.auth_id = auth_id;
        // The prefix is read once and kept in a final field, so each avatar URL is this value plus
        // head_path for the adapter's whole life.
        baseUrl = AppDataManager.getInstance().getBaseFileUrl();
    }

    /**
     * Only stores the id; cards already on screen keep their menu visibility until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setOnItemClickListener(onClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_award, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        ViewClickUtils.setClick(holder.more, v -> {
            if (onItemClickListener != null) {
                // The position is read when tapped, not when the holder is created, so a recycled
                // holder reports its current row. It can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed, and the listener receives that value as is.
                onItemClickListener.onMoreClick(holder.getAdapterPosition());
            }
        });
        ViewClickUtils.setClick(holder.header, v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onHeadClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetAwardBean.ListBean bean = listBeans.get(position);
        // A null entry returns before any view is set.
        if (bean == null) {
            return;
        }
        // Example: with auth_id 7 and user id 7 this is true; a card whose user_id is 7 then hides
        // the menu and a card with user_id 9 shows it. The menu icon's parent is hidden or shown,
        // so its whole container goes, not only the icon.
        boolean isManager = User_SP.getUserId() == auth_id;
        ((View) holder.more.getParent()).setVisibility(isManager && bean.user_id != auth_id ? View.VISIBLE : View.GONE);
        holder.name.setText(StringUtils.isEmpty(bean.nick_name));
        holder.content.setText(StringUtils.isEmpty(bean.com_title));
        holder.downloadCount.setText(String.valueOf(bean.collect_count));
        holder.downloadCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_download_mod_black, 0, 0, 0);
        GlideUtils.setPortraitImageUrl(baseUrl + bean.head_path, holder.header);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Finds the card's views once, so binding does not search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView header;
        final ImageView more;
        final TextView name;
        final TextView content;
        final TextView downloadCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.item_header);
            more = itemView.findViewById(R.id.more);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            downloadCount = itemView.findViewById(R.id.download_count);
        }
    }

    /**
     * Both callbacks get the adapter position read at tap time; onHeadClick also receives the
     * tapped avatar view.
     */
    public interface onClickListener {
        void onMoreClick(int position);

        void onHeadClick(int position, View view);
    }
}
