/*
 * Reads the list saved with savePreviewMediaData (the picker grid saves a copy of its selection)
 * and shows it in a horizontal RecyclerView that PagerSnapHelper snaps one full-width image at a
 * time. The start index comes from the navigation intent, and the "n/total" title follows the page
 * each time scrolling stops.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Pages through the media saved as the preview list, one at a time, from the intent's "position".
 */
public class PicturePreviewFragment extends PictureBaseFragment {

    /**
     * Start page from the intent's "position"; stays 0 when no arguments arrive.
     */
    private int position;
    private List<LocalMedia> previewList;
    private TextView tvTitle;

    @Override
    public int setContentView() {
        return R.layout.fragment_picture_preview;
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            Intent intent = PicturePreviewFragmentArgs.fromBundle(bundle).getArgumentIntent();
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getItemCount and the title both read this list, so it is taken before the adapter is
        // set.
        previewList = PictureSelectObservable.getInstance().readPreviewMediaData();
        tvTitle = mRootView.findViewById(R.id.picture_title);
        ViewClickUtils.setClick(mRootView.findViewById(R.id.picture_left_back), v -> onBackPressed());
        RecyclerView rvPreview = mRootView.findViewById(R.id.rv_preview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvPreview.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(rvPreview);
        rvPreview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Each page is as wide as the RecyclerView, which is what lets the snap helper
                // land on exactly one image.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // With no image engine configured, pages stay blank.
                if (PictureSelectionConfig.imageEngine != null) {
                    PictureSelectionConfig.imageEngine.loadImage(mContext, previewList.get(position).getPath(), (ImageView) holder.itemView);
                }
            }

            @Override
            public int getItemCount() {
                return previewList.size();
            }
        });
        rvPreview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Mid-swipe positions are skipped; the first fully visible item is -1 when
                    // none is, which showTitle ignores.
                    showTitle(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        // Out-of-range start positions, such as any on an empty list, are not scrolled to.
        if (position >= 0 && position < previewList.size()) {
            rvPreview.scrollToPosition(position);
        }
        showTitle(position);
    }

    private void showTitle(int index) {
        if (index >= 0) {
            // One-based: index 0 of a four-item list reads "1/4".
            tvTitle.setText((index + 1) + "/" + previewList.size());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        // Pops only this screen, so the grid and its selection stay as they were; true marks the
        // back press handled.
        closeActivity();
        return true;
    }
}
