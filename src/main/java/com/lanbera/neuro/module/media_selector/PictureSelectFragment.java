/*
 * Queries the media store on an IO thread in initData, keeps the rows in mediaList and shows them
 * through MediaAdapter, whose positions shift by one when the camera cell comes first. The picks
 * live in the list PictureSelectObservable holds: toggle edits it in place and every bind and
 * counter reads it, so badges and check numbers follow it. OK hands a copy of it to crop,
 * compression or onResult; back stores a null selection instead. The shared config is read
 * throughout, and the original checkbox writes to it.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The picker's grid of the device's photos and videos (as config.chooseMode asks), newest first,
 * with a camera cell first when config.isCamera. Up to config.maxSelectNum can be picked
 * (config.maxVideoSelectNum videos, and never photos with videos unless config.isWithVideoImage);
 * OK ends the pick, through the crop screen for one image when config.enableCrop.
 */
public class PictureSelectFragment extends PictureBaseFragment {

    View titleViewBg;
    TextView mTvPictureTitle;
    ImageView mIvArrow;
    TextView mTvPictureRight;
    ImageView mIvPictureLeftBack;
    TextView mTvPicturePreview;
    CheckBox mCbOriginal;
    TextView mTvPictureOk;
    TextView mTvPictureImgNum;
    RelativeLayout mBottomLayout;
    RecyclerView mPictureRecycler;
    TextView mTvEmpty;
    RelativeLayout container;

    /**
     * Only media rows, never the camera cell; adapter position minus cameraCount indexes it.
     */
    private final List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Null until initView, which updateSelectedViews checks before refreshing.
     */
    private MediaAdapter adapter;

    @Override
    public int setContentView() {
        return R.layout.fragment_picture_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any chooseMode other than video-only or image-only gets the all-media title.
        mTvPictureTitle.setText(config.chooseMode == PictureMimeType.ofVideo() ? R.string.media_all_video
                : config.chooseMode == PictureMimeType.ofImage() ? R.string.media_all_image
                : R.string.media_all);
        mIvArrow.setVisibility(View.GONE);
        mCbOriginal.setVisibility(config.isOriginalControl ? View.VISIBLE : View.GONE);
        mCbOriginal.setChecked(config.isCheckOriginalImage);
        // Writes straight into the shared config, which onConfirm reads to decide whether to
        // compress.
        mCbOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> config.isCheckOriginalImage = isChecked);
        // Math.max keeps the span count at least 1; GridLayoutManager rejects smaller values.
        mPictureRecycler.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, config.imageSpanCount)));
        adapter = new MediaAdapter();
        mPictureRecycler.setAdapter(adapter);
        ViewClickUtils.setClick(mIvPictureLeftBack, v -> onBackPressed());
        ViewClickUtils.setClick(mTvPictureRight, v -> onBackPressed());
        ViewClickUtils.setClick(mTvPictureOk, v -> onConfirm());
        ViewClickUtils.setClick(mTvPicturePreview, v -> {
            List<LocalMedia> selected = selectedList();
            if (!selected.isEmpty()) {
                // A copy is saved so later toggles on this screen do not change the list being
                // previewed; the preview starts at its first item.
                PictureSelectObservable.getInstance().savePreviewMediaData(new ArrayList<>(selected));
                Navigation.findNavController(mRootView)
                        .navigate(NavGraphMainDirections.actionGlobalToPicturePreview(new Intent().putExtra("position", 0)));
            }
        });
        // Sets the counter and button states before any media has loaded.
        updateSelectedViews();
    }

    @Override
    protected void initPictureSelectorStyle() {
        // Without style_2, and for each of its fields left at 0, the layout's own colors and icon
        // stay.
        if (config.style_2 == null) {
            return;
        }
        if (config.style_2.pictureTitleBarBackgroundColor != 0) {
            titleViewBg.setBackgroundColor(config.style_2.pictureTitleBarBackgroundColor);
        }
        if (config.style_2.pictureTitleTextColor != 0) {
            mTvPictureTitle.setTextColor(config.style_2.pictureTitleTextColor);
        }
        if (config.style_2.pictureLeftBackIcon != 0) {
            mIvPictureLeftBack.setImageResource(config.style_2.pictureLeftBackIcon);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The background query gets the application context and a copied chooseMode, so that
        // thread reads nothing else off the fragment.
        Context context = mContext.getApplicationContext();
        int chooseMode = config.chooseMode;
        add(Observable.fromCallable(() -> loadMedia(context, chooseMode))
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(list -> {
                    mediaList.clear();
                    mediaList.addAll(list);
                    // Stores the full loaded list in the shared observable as well.
                    PictureSelectObservable.getInstance().saveAllMediaData(mediaList);
                    mTvEmpty.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    Timber.e(throwable);
                    // On a failed query mediaList keeps what it had and the empty text shows.
                    mTvEmpty.setVisibility(View.VISIBLE);
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Leaves the picker with nothing picked.
     */
    @Override
    public boolean onBackPressed() {
        // A null, not an empty list, is stored as the selection.
        AppDataManager.getInstance().saveSelectedMedias(null);
        PictureSelectObservable.getInstance().clearSelectedLocalMedia();
        closePicker();
        return true;
    }

    private void onConfirm() {
        // Copied so that, if clearing the shared selection in onResult empties that list in place,
        // the list handed on is unaffected.
        List<LocalMedia> selected = new ArrayList<>(selectedList());
        // With returnEmpty an empty pick still goes on, through compressImage or onResult with an
        // empty list.
        if (selected.isEmpty() && !config.returnEmpty) {
            return;
        }
        // Crop runs only for exactly one image; two images, or one video, fall through to
        // compression or a direct result.
        if (selected.size() == 1 && config.enableCrop && PictureMimeType.eqImage(selected.get(0).getMimeType())) {
            // The uncropped path is recorded in the shared config before leaving for the crop
            // screen.
            config.originalPath = selected.get(0).getPath();
            startCrop(selected.get(0).getPath(), selected.get(0).getMimeType());
        } else if (config.isCompress && !config.isCheckOriginalImage) {
            compressImage(selected);
        } else {
            onResult(selected);
        }
    }

    private List<LocalMedia> selectedList() {
        // Callers edit the returned list directly, so picks only persist if this is the stored
        // list itself.
        return PictureSelectObservable.getInstance().readSelectLocalMedias();
    }

    /**
     * Where media stands among the picked ones, or -1.
     */
    private int selectedIndex(LocalMedia media) {
        List<LocalMedia> selected = selectedList();
        for (int i = 0; i < selected.size(); i++) {
            // Matched by media-store id, so a LocalMedia from a fresh load still finds its earlier
            // pick.
            if (selected.get(i).getId() == media.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks or unpicks media; a pick past the limits, or mixing photos with videos when that is
     * not allowed, is refused with a toast.
     */
    void toggle(LocalMedia media) {
        List<LocalMedia> selected = selectedList();
        int index = selectedIndex(media);
        // Unpicking needs no limit check.
        if (index >= 0) {
            selected.remove(index);
            updateSelectedViews();
            return;
        }
        if (config.selectionMode == PictureConfig.SINGLE) {
            // Single mode replaces the previous pick, with no limit or mixing checks.
            selected.clear();
        } else {
            // Any mime type that is not an image counts as video here.
            boolean isVideo = !PictureMimeType.eqImage(media.getMimeType());
            int videos = 0;
            for (LocalMedia item : selected) {
                if (!PictureMimeType.eqImage(item.getMimeType())) {
                    videos++;
                }
                // One item of the other kind is enough to refuse: with a photo picked and
                // isWithVideoImage false, picking a video shows media_rule.
                if (!config.isWithVideoImage && PictureMimeType.eqImage(item.getMimeType()) == isVideo) {
                    showNegativeToast(R.string.media_rule, "");
                    return;
                }
            }
            // Example: maxSelectNum 9 with 9 picked refuses anything; maxVideoSelectNum 1 with one
            // video picked refuses a second video even when the total is below 9.
            if (selected.size() >= config.maxSelectNum || (isVideo && videos >= config.maxVideoSelectNum)) {
                showNegativeToast(getString(R.string.media_max, isVideo ? config.maxVideoSelectNum : config.maxSelectNum), "");
                return;
            }
        }
        // Appended, so list order is pick order and the check numbers show it.
        selected.add(media);
        updateSelectedViews();
    }

    private void updateSelectedViews() {
        int count = selectedList().size();
        mTvPictureImgNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvPictureImgNum.setText(String.valueOf(count));
        mTvPicturePreview.setEnabled(count > 0);
        // OK stays enabled with nothing picked only when returnEmpty is set.
        mTvPictureOk.setEnabled(count > 0 || config.returnEmpty);
        if (adapter != null) {
            // Whole-grid refresh, since unpicking one item renumbers all those picked after it.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the device's media store. From Android Q on the path is the media's content:// uri and
     * the file path is kept as the real path.
     */
    static List<LocalMedia> loadMedia(Context context, int chooseMode) {
        List<LocalMedia> list = new ArrayList<>();
        // The Files table returns images and videos in one cursor, so a mixed grid keeps a single
        // date order.
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection;
        if (chooseMode == PictureMimeType.ofImage()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        // Rows are read by column index in this order (0 id through 6 duration), so reordering it
        // breaks the reads below.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE, "duration"};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor yields an empty list rather than an error.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mimeType = cursor.getString(2);
                boolean isImage = PictureMimeType.eqImage(mimeType);
                LocalMedia media = new LocalMedia();
                media.setId(id);
                media.setRealPath(cursor.getString(1));
                media.setPath(SdkVersionUtils.checkedAndroid_Q()
                        ? ContentUris.withAppendedId(isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString()
                        : cursor.getString(1));
                media.setMimeType(mimeType);
                media.setWidth(cursor.getInt(3));
                media.setHeight(cursor.getInt(4));
                media.setSize(cursor.getLong(5));
                media.setDuration(cursor.getLong(6));
                media.setChooseModel(chooseMode);
                list.add(media);
            }
        }
        return list;
    }

    class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {

        private int cameraCount() {
            // The camera cell exists only when config.isCamera, and then takes position 0.
            return config.isCamera ? 1 : 0;
        }

        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_select, parent, false);
            // Square cells.
            view.getLayoutParams().height = parent.getMeasuredWidth() / Math.max(1, config.imageSpanCount);
            return new MediaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            if (position < cameraCount()) {
                // Camera cell: no check box, a label, and a tap that opens the camera screen.
                holder.ivPicture.setImageResource(android.R.drawable.ic_menu_camera);
                holder.tvCheck.setVisibility(View.GONE);
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setText(R.string.media_camera);
                ViewClickUtils.setClick(holder.itemView, v ->
                        Navigation.findNavController(mRootView).navigate(PictureSelectFragmentDirections.actionCamera()));
                return;
            }
            // With the camera cell present, position 1 is mediaList item 0.
            LocalMedia media = mediaList.get(position - cameraCount());
            boolean isVideo = !PictureMimeType.eqImage(media.getMimeType());
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadImage(holder.itemView.getContext(), media.getPath(), holder.ivPicture);
            }
            holder.tvLabel.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // Text is set for every cell; the label only shows for videos.
            holder.tvLabel.setText(R.string.media_video);
            holder.tvCheck.setVisibility(View.VISIBLE);
            int index = selectedIndex(media);
            holder.tvCheck.setSelected(index >= 0);
            // Shows the 1-based pick order, e.g. the third pick reads 3; unpicked cells show no
            // number.
            holder.tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
            ViewClickUtils.setClick(holder.tvCheck, v -> toggle(media));
            ViewClickUtils.setClick(holder.itemView, v -> {
                // With video preview on, tapping a video opens the preview instead of picking it;
                // the check box still picks.
                if (isVideo && config.enPreviewVideo) {
                    Intent intent = new Intent().putExtra("mediaKey", media).putExtra("videoPath", media.getPath());
                    Navigation.findNavController(mRootView).navigate(PictureSelectFragmentDirections.actionVideoPreview(intent));
                } else {
                    toggle(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cameraCount() + mediaList.size();
        }
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvCheck;
        TextView tvLabel;

        MediaHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvCheck = itemView.findViewById(R.id.tv_check);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }
}
