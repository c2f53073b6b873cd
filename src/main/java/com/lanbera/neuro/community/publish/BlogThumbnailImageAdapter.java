/*
 * Shows picked images as thumbnails, followed by a trailing add cell while fewer than maxSize
 * images are present. The add cell asks the listener to add images. A photo cell previews on
 * click, deletes through its delete button and starts a drag through the ItemTouchHelper on long
 * press; onItemMove then reorders the list as the drag proceeds. The adapter works on the list
 * given to setImageList without copying it. Deletions and moves therefore change the caller's
 * list, which onNeedDate also returns.
 */
package com.lanbera.neuro.community.publish;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.module.media_selector.OnItemMoveListener;
import com.lanbera.neuro.widget.page.OnCallBackNeedDate;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BlogThumbnailImageAdapter extends RecyclerView.Adapter<BlogThumbnailImageViewHolder>
        implements OnCallBackNeedDate, OnItemMoveListener {

    //两次点击的间隔
    private static final long SPACE_TIME = 100;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Starts empty, so before setImageList the adapter shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    private ThumbImageListener mThumbImageListener;
    public interface ThumbImageListener{
        void onAddImage();
        void onPreviewImage(int adapterPosition);
        void onDeleteImage(int adapterPosition);
    }
    /**
     * Defaults to 9. Once the list reaches this size, the add cell is no longer counted.
     */
    private int maxSize = 9;
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
    private long startTime;

    public BlogThumbnailImageAdapter() {
    }

    public void setImageList(List<LocalMedia> list) {
        this.list = list;
    }

    //判断是否显示添加item
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    public void setThumbImageListener(ThumbImageListener thumbImageListener) {
        mThumbImageListener = thumbImageListener;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public BlogThumbnailImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog_thumb_image, parent, false);
        return new BlogThumbnailImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BlogThumbnailImageViewHolder viewHolder, final int position) {
        // Holders are reused between the two cell kinds, so each branch sets the delete container
        // and add label visibility again. The add cell uses INVISIBLE so the delete container
        // keeps its space.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.imgPhoto.setImageResource(R.drawable.icon_add_cross);
            viewHolder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.imgPhoto.setBackgroundResource(R.drawable.bg_rect_dotted_white_alpha_66);
            viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onAddImage();
                    }
                }
            });
            ((View) viewHolder.imgDelete.getParent()).setVisibility(View.INVISIBLE);
            viewHolder.itemView.findViewById(R.id.img_add_label).setVisibility(View.VISIBLE);
        } else {
            ((View) viewHolder.imgDelete.getParent()).setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.img_add_label).setVisibility(View.GONE);
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time instead of using the bound position,
                    // because earlier deletes and drags shift items after binding. NO_POSITION,
                    // returned while the holder's position cannot be determined, makes the click
                    // do nothing.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The image is removed from the shared list before notifying, and the listener
                    // then receives the index the image had.
                    list.remove(position);
                    Timber.i("" + position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onDeleteImage(position);
                    }
                }
            });
            // A path that fails to load falls back to the default portrait, circle-cropped.
            GlideApp.with(viewHolder.imgPhoto)
                    .load(list.get(position).getPath())
                    .centerCrop()
                    .error(GlideApp.with(viewHolder.imgPhoto)
                            .load(R.drawable.icon_portrait_default)
                            .circleCrop()
                    )
                    .into(viewHolder.imgPhoto);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onPreviewImage(viewHolder.getAdapterPosition());
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Vibrates for Constant.VIBRATE_DURATION and starts the drag, which requires
                    // setItemTouchHelper to have been called.
                    Vibrator vib = (Vibrator) viewHolder.itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(Constant.VIBRATE_DURATION); //振动200毫秒
                    mItemTouchHelper.startDrag(viewHolder);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With maxSize 9, 3 images give 4 items (3 photos plus the add cell), while 9 images give
        // 9 and no add cell.
        if (list.size() < maxSize) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }


    @Override
    public List onNeedDate() {
        return list;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes, then inserts at toPosition; moving from 0 to 2 in [A, B, C] yields [B, C, A].
        LocalMedia item = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }
}
