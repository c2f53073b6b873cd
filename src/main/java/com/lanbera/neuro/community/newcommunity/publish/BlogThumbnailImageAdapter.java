/*
 * Shows the picked images of a post as a thumbnail grid, with an add cell at the end while fewer
 * than maxSize images are held. The LocalMedia list is shared by reference: setImageList stores
 * the caller's list, deletions and drags change it in place, and onNeedDate returns that same
 * list. Taps go to a ThumbImageListener for adding, previewing and deleting. A long press vibrates
 * and starts a drag through the ItemTouchHelper, whose moves land in onItemMove.
 * setItemTouchHelper has to be called before the first long press, because the handler uses that
 * helper directly.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class BlogThumbnailImageAdapter extends RecyclerView.Adapter<BlogThumbnailImageViewHolder> implements OnCallBackNeedDate, OnItemMoveListener {
    private static final long SPACE_TIME = 100;
    //是否是添加图片类型的标志
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Cap on the number of images; once the list reaches this count, the add cell drops out of the
     * grid.
     */
    private int maxSize = 9;
    private List<LocalMedia> list = new ArrayList<>();

    private long startTime;

    private ThumbImageListener mThumbImageListener;


    public void setMaxSize(int selectMax) {
        maxSize = selectMax;
    }

    public void setImageList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * The add cell sits at the index equal to the image count: with 3 images, positions 0 to 2 are
     * pictures and 3 is the add cell. A null list counts as empty.
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    public void setThumbImageListener(ThumbImageListener listener) {
        this.mThumbImageListener = listener;
    }

    private ItemTouchHelper mItemTouchHelper;

    public interface ThumbImageListener {
        //添加图片
        void onAddImage();

        //预览图片
        void onPreviewImage(int position);

        void onDeleteImage(int adapterPosition);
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

    @Override
    public BlogThumbnailImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same layout, so onBindViewHolder must set every visibility
        // itself when holders are recycled.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blog_thumb_image, viewGroup, false);
        return new BlogThumbnailImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlogThumbnailImageViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.imgPhoto.setImageResource(R.drawable.icon_publlish);
            viewHolder.imgPhoto.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onAddImage();

                    }
                }
            });
            //最后一个的图片删除按钮
            ((View) viewHolder.imgDelete.getParent()).setVisibility(View.INVISIBLE);
            // Shown only on the add cell; the picture branch sets it back to GONE because holders
            // are reused between both types.
            viewHolder.itemView.findViewById(R.id.img_add_label).setVisibility(View.VISIBLE);
        } else {
            ((View) viewHolder.imgDelete.getParent()).setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.img_add_label).setVisibility(View.GONE);
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, since
                    // earlier deletes or moves shift indexes; NO_POSITION means the holder is no
                    // longer in the data.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The shared list changes before the listener runs, so onDeleteImage gets the
                    // index the image had, with the image already removed.
                    list.remove(adapterPosition);
                    Timber.i("" + adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    notifyDataSetChanged();
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onDeleteImage(adapterPosition);
                    }
                }
            });
            // Loads the local path center-cropped; if that fails, a default portrait cropped to a
            // circle is shown instead.
            GlideApp.with(viewHolder.imgPhoto).load(list.get(position).getPath()).centerCrop().error(GlideApp.with(viewHolder.imgPhoto).load(R.drawable.icon_portrait_default).circleCrop()).into(viewHolder.imgPhoto);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mThumbImageListener != null) {
                        mThumbImageListener.onPreviewImage(viewHolder.getAdapterPosition());
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Vibrator vibrator = (Vibrator) viewHolder.itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(Constant.VIBRATE_DURATION);
                    mItemTouchHelper.startDrag(viewHolder);
                    // Returning true consumes the long press, so the click listener does not also
                    // open a preview.
                    return true;
                }
            });

        }


    }

    @Override
    public int getItemCount() {

        // One extra slot holds the add cell only while the list is under the cap: with maxSize 9,
        // 4 images give 5 items and 9 images give 9.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public List onNeedDate() {
        return list;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target index: moving 0 to 2 in [a, b, c] gives
        // [b, c, a]. Both indexes must be picture positions, since the add cell has no list entry.
        LocalMedia lm = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, lm);
        notifyItemMoved(fromPosition, toPosition);
    }


}
