/*
 * Binds each HeaderDataList as one tile from item_official_header_media, loading its image from
 * the base file URL plus video_pic and showing the play mark for videos. A click hands the
 * listener both the position and the whole list, so the receiver can open the item among its
 * neighbours.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.home.bean.HeaderDataList;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * The official model's videos (type 1, with a play mark) and pictures (type 2) in a row; video_pic
 * holds the cover or the picture, a path on the file host.
 */
public class officialHomeBottomHeaderAdapter extends RecyclerView.Adapter<officialHomeBottomHeaderAdapter.ViewHolder> {
    private final List<HeaderDataList> headerDataLists;
    /**
     * Read once in the constructor, so every tile uses the URL current at construction.
     */
    private final String baseUrl;
    private OnItemClickLisener onItemClickLisener;

    public officialHomeBottomHeaderAdapter(List<HeaderDataList> headerDataLists) {
        this.headerDataLists = headerDataLists;
        baseUrl = AppDataManager.getInstance().getBaseFileUrl();
    }

    public void setOnItemClickLisener(OnItemClickLisener listener) {
        this.onItemClickLisener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_header_media, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        ViewClickUtils.setClick(view, v -> {
            if (onItemClickLisener != null) {
                // The position is taken at click time and can be RecyclerView.NO_POSITION (-1) for
                // a row being removed; the list passed is the one this adapter holds.
                onItemClickLisener.onItemClickLisenter(holder.getAdapterPosition(), headerDataLists);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HeaderDataList data = headerDataLists.get(position);
        if (data == null) {
            return;
        }
        // Only type 1 shows the mark; type 2 and any other value hide it, and setting GONE
        // explicitly matters because rows are reused.
        holder.play.setVisibility(data.type == 1 ? View.VISIBLE : View.GONE);
        GlideUtils.setImageUrl(baseUrl + data.video_pic, holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return headerDataLists == null ? 0 : headerDataLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView play;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.img_play);
        }
    }

    public interface OnItemClickLisener {
        void onItemClickLisenter(int position, List<HeaderDataList> headerDataLists);
    }
}
