/*
 * Shows a dialog with up to six face pictures and plays a recorded clip when one is tapped.
 * initView inflates the layout and builds the ViewHolder, wires the exit button, then calls
 * bindData. bindData reads a JSON index from the veriface source directory and gives each entry to
 * one image slot. Each slot's click handler shares playingPosition, playingSourceInfo and
 * mMediaPlayer, so only one clip plays at a time. Tapping the playing slot again stops it, and
 * tapping another slot switches to that one. onDestroyView stops playback and clears this state.
 */
package com.lanbera.neuro.role.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.device.bean.VerifaceSourceInfo;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import timber.log.Timber;

public class RoleVerifaceDialog extends BaseDialogFragment {
    /**
     * -1 means nothing is playing. Otherwise it holds the faceIndex of the entry whose clip was
     * last started, and each tap compares against it.
     */
    public int playingPosition = -1;
    /**
     * Entry whose audioName startPlay opens. It is null while idle.
     */
    public VerifaceSourceInfo.VerifaceSourceFileInfo playingSourceInfo;
    private ViewHolder mHolder;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_role_veriface_game, container, false);
        mHolder = new ViewHolder(view);
        // mHolder must be assigned before these two calls, because both read its views.
        onViewClick(mHolder);
        bindData();
        return view;
    }

    /**
     * throttleFirst lets through only the first tap within the throttle window, so a double tap on
     * exit dismisses once.
     */
    private void onViewClick(ViewHolder mHolder) {
        RxView.clicks(mHolder.tvExit)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        dismiss();
                    }
                });
    }

    /**
     * Returns quietly when the file is missing, or when parsing gives no object or no list. Any
     * exception during reading, parsing or binding is printed, and slots not yet bound keep their
     * layout state. List order picks the slot: 0 imgLeft, 1 imgRight, 2 imgLeftTop, 3 imgRightTop,
     * 4 imgLeftBottom, 5 imgRightBottom. Entries past the sixth are ignored, so a list of three
     * fills only left, right and left-top.
     */
    public void bindData() {
        File src = new File(Constant.BRAIN_VERIFACE_SOURCE_PATH, "brain_face.json");
        if (!src.exists()) {
            return;
        }
        try {
            String data = FileManager.readFile(src);
            Timber.d("brain_face : %s", data);
            Gson gson = new Gson();
            // Gson can return null, for example for empty input, which is why the null check
            // follows.
            VerifaceSourceInfo result = gson.fromJson(data, VerifaceSourceInfo.class);
            if (result == null || result.list == null) {
                return;
            }
            int sized = result.list.size();
            if (sized > 0) {
                bindVerifaceData(result.list.get(0), mHolder.imgLeft);
            }
            if (sized > 1) {
                bindVerifaceData(result.list.get(1), mHolder.imgRight);
            }
            if (sized > 2) {
                bindVerifaceData(result.list.get(2), mHolder.imgLeftTop);
            }
            if (sized > 3) {
                bindVerifaceData(result.list.get(3), mHolder.imgRightTop);
            }
            if (sized > 4) {
                bindVerifaceData(result.list.get(4), mHolder.imgLeftBottom);
            }
            if (sized > 5) {
                bindVerifaceData(result.list.get(5), mHolder.imgRightBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture goes in the background, which leaves the foreground drawable free for the sound
     * icon shown while playing. If the bitmap cannot be loaded, the empty placeholder is set as
     * the foreground image instead. The click subscription captures both verifaceData and
     * imageView, so each slot toggles its own entry.
     */
    private void bindVerifaceData(VerifaceSourceInfo.VerifaceSourceFileInfo verifaceData, RCImageView imageView) {
        Bitmap bitmap = FileManager.getFile2Bitmap(Constant.BRAIN_VERIFACE_SOURCE_PATH, verifaceData.jpgName);
        if (bitmap != null) {
            imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
            imageView.setImageDrawable(null);
        } else {
            imageView.setBackground(null);
            imageView.setImageResource(R.drawable.icon_empty_veriface);
        }
        RxView.clicks(imageView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Example: faceIndex 2 is playing. Tapping it stops playback and clears
                        // its icon. Tapping an entry with faceIndex 4 instead stops the old
                        // player, clears the slot for 2 through resetViewOnStopPlay, then starts
                        // 4.
                        if (playingPosition == verifaceData.faceIndex) {
                            stopPlay();
                            imageView.setImageDrawable(null);
                            playingPosition = -1;
                            playingSourceInfo = null;
                        } else {
                            if (playingPosition != -1) {
                                stopPlay();
                                resetViewOnStopPlay(playingPosition);
                            }
                            // Position and entry are set before startPlay. The slot shows the
                            // sound icon even when startPlay returns without audio.
                            playingPosition = verifaceData.faceIndex;
                            playingSourceInfo = verifaceData;
                            startPlay();
                            imageView.setImageResource(R.drawable.icon_veriface_sound);
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field and receives the previous faceIndex. Values 1 to 6 map to
     * imgLeft through imgRightBottom, and any other value clears nothing.
     */
    public void resetViewOnStopPlay(int playingPosition) {
        switch (playingPosition) {
            case 1:
                mHolder.imgLeft.setImageDrawable(null);
                break;
            case 2:
                mHolder.imgRight.setImageDrawable(null);
                break;
            case 3:
                mHolder.imgLeftTop.setImageDrawable(null);
                break;
            case 4:
                mHolder.imgRightTop.setImageDrawable(null);
                break;
            case 5:
                mHolder.imgLeftBottom.setImageDrawable(null);
                break;
            case 6:
                mHolder.imgRightBottom.setImageDrawable(null);
                break;

        }
    }

    /**
     * Holds at most one player. startPlay creates it, and stopPlay releases it and sets it back to
     * null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Returns without creating a player when there is no entry or its audio file is absent.
     * prepare is synchronous, so it blocks the thread delivering the click. If setDataSource or
     * prepare fails, the unprepared player stays assigned so that stopPlay can release it.
     */
    private void startPlay() {
        if (playingSourceInfo == null) {
            return;
        }
        File src = new File(Constant.BRAIN_VERIFACE_SOURCE_PATH, playingSourceInfo.audioName);
        if (!src.exists()) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        // Completion only logs. The player is not released and playingPosition stays set until the
        // next tap or the view's destruction.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.i("onCompletion");
            }
        });
        try {
            mMediaPlayer.setDataSource(src.getPath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            Timber.e("prepare() failed");
        }
    }


    /**
     * stop() can throw when the player never reached a prepared state, for example after prepare
     * failed. That is why it is caught and the player is released and dropped anyway.
     */
    private void stopPlay() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Stopping before super.onDestroyView keeps the clip from playing on after the views are gone,
     * and the reset lets a recreated view start idle.
     */
    @Override
    public void onDestroyView() {
        stopPlay();
        playingPosition = -1;
        playingSourceInfo = null;
        super.onDestroyView();
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class. The returned
     * Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_center)
        ImageView imgCenter;
        @BindView(R.id.img_left_top)
        RCImageView imgLeftTop;
        @BindView(R.id.img_right_top)
        RCImageView imgRightTop;
        @BindView(R.id.img_left_bottom)
        RCImageView imgLeftBottom;
        @BindView(R.id.img_right_bottom)
        RCImageView imgRightBottom;
        @BindView(R.id.img_left)
        RCImageView imgLeft;
        @BindView(R.id.img_right)
        RCImageView imgRight;
        @BindView(R.id.tv_exit)
        View tvExit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
