/*
 * Records a microphone clip into an AAC file, plays it back and hands its length and path to a
 * SoundRecordListener on confirm. The SoundRecordView drives the flow through
 * MySoundRecordListener. Starting creates a file, the MediaRecorder and a RecordCountDownTimer
 * whose ticks update recorded_time and the view's progress. Stopping ends the recording, and
 * recordEnd either accepts the clip or rejects it as too short. recordFilePath and recorded_time
 * are the shared state read by confirm, reset and playback. setFilePath, setDuration and
 * setMinDuration belong before the dialog resumes, since onResume reads the path and the maximum
 * length.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.widget.SoundRecordView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import timber.log.Timber;

public class SoundRecordDialog extends BaseDialogFragment {

    private static final String TAG = "SoundRecordDialog";

    private ViewHolder mHolder;
    private SoundRecordListener mSoundRecordListener;

    /**
     * Created for each recording in startRecord, and cancelled on stop and on pause.
     */
    private RecordCountDownTimer recordTimer;
    /**
     * Both limits are in milliseconds: a 1 s minimum and a 10 s maximum by default.
     */
    private long minRecordTime = 1000L;
    private long maxRecordTime = 10 * 1000;

    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;

    private String recordPCMPath;
    /**
     * Path of the current clip. Null or empty means no clip, which onResume and reset use to keep
     * confirm disabled.
     */
    private String recordFilePath;

    private Context mContext;

    private boolean isRecord = false;
    /**
     * Elapsed recording time in milliseconds as of the last timer tick, so it can trail the real
     * time by up to one interval. It is sent as the duration on confirm.
     */
    private int recorded_time;

    public SoundRecordDialog() {
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        recordPCMPath = Constant.GRAPHICAL_TMP_SOURCE + File.separator + "temp.pcm";
        View view = inflater.inflate(R.layout.dialog_sound_record, container, false);
        mHolder = new ViewHolder(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewClick(mHolder);
        // A maximum of 0 or less turns off the view's time limit, which matches startRecord
        // starting no timer in that case.
        mHolder.vSoundRecord.isRecordTimeLimit = maxRecordTime > 0;
        mHolder.vSoundRecord.setSoundRecordListener(new MySoundRecordListener());
        Timber.tag(TAG).d("onResume : recordFilePath :" + recordFilePath);
        // With no clip, the reset text is hidden and confirm shows the light icon and ignores
        // clicks. With a clip from setFilePath, the dialog opens with reset shown, confirm enabled
        // and the view in state 5.
        if (TextUtils.isEmpty(recordFilePath)) {
            mHolder.tvReset.setVisibility(View.GONE);
            mHolder.imgConfirm.setImageResource(R.drawable.icon_light_purple_confirm);
            mHolder.imgConfirm.setClickable(false);
        } else {
            mHolder.tvReset.setVisibility(View.VISIBLE);
            mHolder.imgConfirm.setImageResource(R.drawable.icon_purple_confirm);
            mHolder.imgConfirm.setClickable(true);
            mHolder.vSoundRecord.setState(5);
        }

    }

    @Override
    public void onPause() {
        // Releases recorder and player and cancels the timer, so no further ticks update the views
        // while the dialog is paused.
        releaseRecord();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        super.onPause();
    }

    private void onViewClick(ViewHolder holder) {
        RxView.clicks(holder.imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mSoundRecordListener != null) {
                            mSoundRecordListener.onCancelClick(SoundRecordDialog.this);
                        }
                        // Cancel informs the listener first and then dismisses the dialog itself.
                        dismiss();
                    }
                });
        RxView.clicks(holder.imgConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mSoundRecordListener != null) {
                            // The duration is recorded_time in milliseconds widened to long, sent
                            // with recordFilePath as the clip.
                            mSoundRecordListener.onConfirmClick(SoundRecordDialog.this, recorded_time, recordFilePath);
                        }
                        dismiss();
                    }
                });
        RxView.clicks(holder.tvReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Reset returns to the empty state: playback stops, the view goes to state
                        // 0 with the first tip, and confirm is disabled. Time and path are both
                        // cleared, so confirm cannot send the old clip.
                        stopPlaying();
                        mHolder.vSoundRecord.setState(0);
                        mHolder.tvTipMessage.setText(R.string.cr_gui_record_tip1);
                        mHolder.tvReset.setVisibility(View.GONE);
                        mHolder.imgConfirm.setImageResource(R.drawable.icon_light_purple_confirm);
                        mHolder.imgConfirm.setClickable(false);
                        recorded_time = 0;
                        recordFilePath = null;
                    }
                });
    }


    /**
     * Releases without calling stop and nulls both fields, so later null checks see no active
     * recorder or player.
     */
    public void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    public void startRecord(String filepath) {
        Timber.i("file path:" + filepath);
        // Mono AAC in an ADTS stream at 16 kHz, written to filepath.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioChannels(1);
        mMediaRecorder.setAudioSamplingRate(16000);
        mMediaRecorder.setOutputFile(filepath);
        // If prepare or start throws, the failure is only logged and no timer starts, so no ticks
        // arrive and recorded_time keeps its previous value.
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (maxRecordTime > 0) {
                //实时更新进度条
                recordTimer = new RecordCountDownTimer(maxRecordTime, maxRecordTime / 360L);
                recordTimer.start();
            }
            Timber.i("startRecord record succ...");
        } catch (Exception e) {
            Timber.e("startRecord record fail:" + e.toString());
        }
    }

    public void stopRecord() {
        Timber.i("stopRecord ");
        if (mMediaRecorder != null) {
            // Listeners and preview are detached before stop, so no recorder callbacks run during
            // teardown.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setOnInfoListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {
                // stop throws when too little was captured, e.g. right after start. It is caught,
                // and the recorder is released and the field nulled either way.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }

    private void startPlaying(String soundFilePath) {
        // Each call creates a new player; stopPlaying or releaseRecord frees it.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.i("onCompletion");
                // When the clip finishes, the view is set to state 8.
                mHolder.vSoundRecord.setState(8);
            }
        });
        // Only IOException is caught. A failed data source or prepare is logged, and the player
        // stays allocated until stopPlaying or releaseRecord.
        try {
            mMediaPlayer.setDataSource(soundFilePath);
            mMediaPlayer.prepare();
            mMediaPlayer.getDuration();
            mMediaPlayer.start();
        } catch (IOException e) {
            Timber.e("prepare() failed");
        }
    }

    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Keeps the path only if it names an existing regular file; a directory or missing file clears
     * recordFilePath. filePath must not be null, since new File(null) throws.
     */
    public void setFilePath(String filePath) {

        File file = new File(filePath);
        if (file.isFile()) {
            recordFilePath = filePath;
        } else {
            recordFilePath = null;
        }
    }

    /**
     * If the new maximum is below the minimum, the minimum drops to match. For example,
     * setDuration(500) with the default 1000 minimum leaves both at 500. setMinDuration makes no
     * such check, so calling it after setDuration can leave the minimum above the maximum.
     */
    public void setDuration(int maxTime) {
        maxRecordTime = maxTime;
        if (maxRecordTime < minRecordTime) {
            minRecordTime = maxRecordTime;
            Timber.d("maxTime < minTime?");
        }
    }

    public void setMinDuration(int minTime) {
        minRecordTime = minTime;
    }


    /**
     * Turns remaining time into elapsed time. For example, 4000 ms left of 10000 gives
     * recorded_time 6000 and progress 0.6.
     */
    private void updateProgress(long millis) {
        recorded_time = (int) (maxRecordTime - millis);
        mHolder.vSoundRecord.setRecordProgress((float) recorded_time / maxRecordTime);
    }

    //returns false when the recording is shorter than minRecordTime
    private boolean recordEnd() {
        boolean isRecordSuccess = true;
        // A too-short clip zeroes recorded_time, returns the view to state 0 and triggers
        // onRecordShort. Otherwise the third tip, the reset text and an enabled confirm appear.
        if (recorded_time < minRecordTime) {
            isRecordSuccess = false;
            recorded_time = 0;
            mHolder.vSoundRecord.setState(0);
            if (mSoundRecordListener != null) {
                mSoundRecordListener.onRecordShort(this);
            }
        } else {
            mHolder.tvTipMessage.setText(R.string.cr_gui_record_tip3);
            mHolder.tvReset.setVisibility(View.VISIBLE);
            mHolder.imgConfirm.setImageResource(R.drawable.icon_purple_confirm);
            mHolder.imgConfirm.setClickable(true);
        }
        return isRecordSuccess;
    }

    public void setSoundRecordListener(SoundRecordListener l) {
        mSoundRecordListener = l;
    }

    /**
     * Each callback receives the dialog itself. The duration in onConfirmClick is in milliseconds.
     */
    public interface SoundRecordListener {
        void onCancelClick(BaseDialogFragment dialogFragment);

        void onRecordShort(BaseDialogFragment dialogFragment);

        void onConfirmClick(BaseDialogFragment dialogFragment, long duration, String mFilePath);
    }

    /**
     * Holds the views of dialog_sound_record. ButterKnife.bind fills them through the matching
     * ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.img_cancel)
        ImageView imgCancel;
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.img_confirm)
        ImageView imgConfirm;
        @BindView(R.id.img_record_bg)
        ImageView imgRecordBg; // record bg effect
        @BindView(R.id.v_sound_record)
        SoundRecordView vSoundRecord;
        @BindView(R.id.tv_tip_message)
        TextView tvTipMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Counts down from maxRecordTime. onTick feeds updateProgress, and onFinish stops the recorder
     * when the maximum is reached.
     */
    private class RecordCountDownTimer extends CountDownTimer {

        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            stopRecord();
        }
    }

    /**
     * Turns the SoundRecordView's start, stop and play events into recorder and player calls on
     * this dialog.
     */
    public class MySoundRecordListener implements SoundRecordView.SoundRecordListener {

        @Override
        public void onStartRecord() {
            Timber.i("onStartRecord");
            final long currentTimeMillis = System.currentTimeMillis();
            String suffix = ".aac";
            // The name is the current time in whole seconds plus .aac, so two recordings started
            // within the same second share one path.
            String pcmName = currentTimeMillis / 1000 + suffix;
            recordFilePath = Constant.GRAPHICAL_TMP_SOURCE + File.separator + pcmName;
            startRecord(recordFilePath);
        }

        @Override
        public boolean onStopRecord() {
            Timber.i("onStopRecord");
            // The recorder stops before the timer is cancelled, and the view receives recordEnd's
            // verdict on whether the clip is kept.
            stopRecord();
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            return recordEnd();
        }

        @Override
        public void onVoiceChangeStart() {
            Timber.i("onVoiceChangeStart");
        }

        @Override
        public void onVoiceChangeFinish() {
            Timber.i("onVoiceChangeFinish");
        }

        @Override
        public void onStartPlay() {
            Timber.i("onStartPlay");
            // Playback starts only for a non-empty path that still exists on disk.
            if (!TextUtils.isEmpty(recordFilePath) && new File(recordFilePath).exists()) {
                startPlaying(recordFilePath);
            }
        }

        @Override
        public void onStopPlay() {
            Timber.i("onStopPlay");
            stopPlaying();
        }

        @Override
        public void onPausePlay() {
            Timber.i("onPausePlay");
            // Pausing releases the player just as stopping does, so the next onStartPlay plays
            // from the beginning.
            stopPlaying();
        }
    }


}
