/*
 * Shows each entry of the given list as one row inflated from item_official_home, with the entry's
 * localized model name, a thumbnail and a background that marks the selected entry. Clicks are
 * reported by adapter position to a single listener, which may be set after the rows exist because
 * it is read at click time. The list is held as passed, so the owner must call a notify method
 * after changing it.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * The playground's catalogue of official models: thumbnail and name, the selected one marked.
 */
public class OfficialHomeAdapter extends RecyclerView.Adapter<OfficialHomeAdapter.ViewHolder> {
    private final List<OfficialConfiguration2> configurationList;
    private OnItemClickLisenter onItemClickLisenter;

    public OfficialHomeAdapter(List<OfficialConfiguration2> configurationList) {
        this.configurationList = configurationList;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter listener) {
        this.onItemClickLisenter = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_home, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The position is read when clicked, not when bound, so it follows moves; for a row being
        // removed it can be RecyclerView.NO_POSITION (-1).
        ViewClickUtils.setClick(view, v -> {
            if (onItemClickLisenter != null) {
                onItemClickLisenter.onItemClickLisen(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfficialConfiguration2 configuration = configurationList.get(position);
        // A null entry returns early and leaves the row showing whatever it was last bound to.
        if (configuration == null) {
            return;
        }
        holder.itemView.setBackgroundResource(configuration.isSelect ? R.drawable.bg_official_glow_selected : R.drawable.bg_official_glow_normal);
        holder.name.setText(StringUtils.isEmpty(LanguageUtils.castLanguage(configuration.model_name, "model_name_")));
        // The offline copy first, else the file host.
        String thumbPath = Constant.getOfficialPath("") + configuration.directory_thumb_pic;
        // For a directory_thumb_pic of "a/b.png" the local path is the official folder followed by
        // that text; when no such file exists, the same text is appended to the base file URL
        // instead.
        if (!FileManager.isFileExist(thumbPath)) {
            thumbPath = AppDataManager.getInstance().getBaseFileUrl() + configuration.directory_thumb_pic;
        }
        GlideUtils.setImageUrl(thumbPath, holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return configurationList == null ? 0 : configurationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClickLisenter {
        void onItemClickLisen(int position);
    }
}
