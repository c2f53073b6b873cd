/*
 * Builds one row per RoleGameAudio when the view is created, and keeps at most one MediaPlayer
 * together with the index of the playing row. Each row tap first stops any playback, then starts
 * the tapped row unless it was the one playing, so tapping the same row toggles it off. The
 * playing row is highlighted, and stopping resets its color. setDanceSourceList must be called
 * before the view is built, because rows are created only in initView. Playback also stops on
 * completion and when the view is destroyed.
 */
package com.lanbera.neuro.role.dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.role.bean.RoleInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The role's dance game: one row per dance music. Tapping a row plays its audio, tapping it again
 * stops it, and only one plays at a time.
 */
public class DanceGameDialog extends BaseDialogFragment {
    /**
     * A null list passed in becomes an empty one, so the loop in initView never sees null.
     */
    private List<RoleInfo.RoleGameAudio> mDanceSourceList = new ArrayList<>();
    /**
     * Row i always shows mDanceSourceList entry i, so one index serves both lists.
     */
    private final List<TextView> mRows = new ArrayList<>();
    /**
     * -1 means no row is playing.
     */
    private int playingPosition = -1;
    private MediaPlayer mMediaPlayer;

    public void setDanceSourceList(List<RoleInfo.RoleGameAudio> danceSourceList) {
        mDanceSourceList = danceSourceList == null ? new ArrayList<>() : danceSourceList;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dance_game, container, false);
        LinearLayout llList = view.findViewById(R.id.ll_dance_list);
        // Clearing keeps a rebuilt view from holding rows of an earlier one.
        mRows.clear();
        for (int i = 0; i < mDanceSourceList.size(); i++) {
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.item_dance_audio, llList, false);
            row.setText(mDanceSourceList.get(i).audioName);
            RxView.clicks(row).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                    .subscribe(unit -> onRowClick(position));
            mRows.add(row);
            llList.addView(row);
        }
        RxView.clicks(view.findViewById(R.id.tv_dance_exit))
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> dismiss());
        return view;
    }

    private void onRowClick(int position) {
        // Example: with row 1 playing, tapping row 1 stops it and starts nothing, while tapping
        // row 2 stops row 1 and starts row 2.
        int previous = playingPosition;
        stopPlay();
        if (previous != position) {
            startPlay(position);
        }
    }

    /** A missing or unreadable file plays nothing and leaves the row unmarked. */
    private void startPlay(int position) {
        // audioPath is read as a local file path.
        File src = new File(mDanceSourceList.get(position).audioPath);
        if (!src.exists()) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        // On completion, stopPlay releases the player and restores the row's color.
        mMediaPlayer.setOnCompletionListener(mp -> stopPlay());
        try {
            mMediaPlayer.setDataSource(src.getPath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            Timber.e("prepare() failed");
            // After a failure, playingPosition stays -1, since stopPlay already reset it before
            // this call.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        playingPosition = position;
        mRows.get(position).setTextColor(ContextCompat.getColor(requireContext(), R.color.base_dialog_confirm));
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            try {
                // stop() can throw in some player states; it is caught so that release() still
                // runs.
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The bounds check skips recoloring when the row list no longer holds that index.
        if (playingPosition != -1 && playingPosition < mRows.size()) {
            mRows.get(playingPosition).setTextColor(ContextCompat.getColor(requireContext(), R.color.base_dialog_text));
        }
        playingPosition = -1;
    }

    @Override
    public void onDestroyView() {
        // Stopping here releases the player and clears the highlight before the view goes away.
        stopPlay();
        super.onDestroyView();
    }
}
