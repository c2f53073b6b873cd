/*
 * Shows a dialog where the user records a short WAV clip from the microphone, plays it back, then
 * confirms, resets or cancels. Events from the SoundRecordView arrive through
 * MySoundRecordListener. On start, a timestamped WAV path is chosen and a background thread
 * streams 16 kHz stereo 16-bit PCM into a temp file, while a countdown timer updates progress and
 * clears isRecord at maxRecordTime. On stop, the thread is joined after it wraps the PCM into the
 * WAV file, and recordEnd checks the take against minRecordTime. Recorder and player are released
 * in onPause and the recorder is rebuilt in onResume; results leave through SoundRecordListener.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
import com.lanbera.neuro.utils.PcmToWavUtil;
import com.lanbera.neuro.widget.SoundRecordView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

import timber.log.Timber;

public class SoundRecordDialog1 extends BaseDialogFragment {

    private static final String TAG = "SoundRecordDialog";
    private SoundRecordListener mSoundRecordListener;
    /**
     * Limits are in milliseconds: recordEnd rejects takes shorter than minRecordTime, and
     * maxRecordTime is the countdown length.
     */
    private long minRecordTime = 1000;
    private long maxRecordTime = 10000;
    private ViewHolder mHolder;
    private AudioRecord audioRecord;
    private MediaPlayer mMediaPlayer;
    /**
     * recordFilePath is the finished WAV and recordPCMPath the raw temp data; a null or empty
     * recordFilePath means there is no usable take.
     */
    private String recordFilePath, recordPCMPath;
    private Context mContext;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private static int sampleRateInHz = 16000;
    private static int channelConfig = AudioFormat.CHANNEL_IN_STEREO; //AudioFormat.CHANNEL_IN_STEREO 为双声道 AudioFormat.CHANNEL_CONFIGURATION_MONO为单声道
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Set by initAudioRecord and used both as the recorder's buffer size and as the chunk size of
     * each read.
     */
    private int bufferSizeInBytes = 0;
    /**
     * Written on the calling thread by startRecord and stopRecord and polled by the record
     * thread's loop, hence volatile.
     */
    private volatile boolean isRecord = false;
    private Thread recordThread;

    /**
     * Elapsed milliseconds of the current take, advanced only by timer ticks and reported in
     * onConfirmClick.
     */
    private int recorded_time;

    public SoundRecordDialog1() {
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // Fixed temp name, so every take overwrites the previous raw data.
        recordPCMPath = Constant.GRAPHICAL_TMP_SOURCE + File.separator + "temp.pcm";
        final View view = inflater.inflate(R.layout.dialog_sound_record, container, false);
        mHolder = new ViewHolder(view);
        // The recorder is created here. releaseRecord in onPause nulls it, and onResume
        // creates it again.
        initAudioRecord();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause released the recorder, so it is rebuilt before another take can start.
        if (audioRecord == null) initAudioRecord();
        onViewClick(mHolder);
        // The view's time limit is on only when a positive maximum is set, which is also the only
        // case in which startRecord creates a timer.
        mHolder.vSoundRecord.isRecordTimeLimit = maxRecordTime > 0;
        mHolder.vSoundRecord.setSoundRecordListener(new MySoundRecordListener());
        // A path set by setFilePath or an earlier take restores the finished look: reset shown,
        // confirm enabled and the view put in state 5.
        if (!TextUtils.isEmpty(recordFilePath)) {
            mHolder.tvReset.setVisibility(View.VISIBLE);
            mHolder.imgConfirm.setImageResource(R.drawable.icon_purple_confirm);
            mHolder.imgConfirm.setClickable(true);
            mHolder.vSoundRecord.setState(5);
        } else {
            mHolder.tvReset.setVisibility(View.GONE);
            mHolder.imgConfirm.setImageResource(R.drawable.icon_light_purple_confirm);
            mHolder.imgConfirm.setClickable(false);
        }
    }

    @Override
    public void onPause() {
        // Cancelling the timer here keeps its onFinish from calling stopRecord while the dialog is
        // paused.
        releaseRecord();
        if (recordTimer != null) recordTimer.cancel();
        super.onPause();
    }

    private void onViewClick(ViewHolder holder) {

        // throttleFirst passes the first click and drops further clicks within the throttle
        // window.
        RxView.clicks(holder.imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mSoundRecordListener != null)
                            mSoundRecordListener.onCancelClick(SoundRecordDialog1.this);
                        dismiss();
                    }
                });
        RxView.clicks(holder.imgConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Confirm is clickable only after recordEnd accepted a take or a stored
                        // file was restored, so the duration and path passed here describe that
                        // take.
                        if (mSoundRecordListener != null)
                            mSoundRecordListener.onConfirmClick(SoundRecordDialog1.this, recorded_time, recordFilePath);
                        dismiss();
                    }
                });
        RxView.clicks(holder.tvReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Reset drops the take in memory and disables confirm; the WAV file itself
                        // is not deleted here.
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

    private void initAudioRecord() {
        // The smallest buffer the device accepts for this rate, channel mask and encoding.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);

        audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);

    }

    /**
     * 结束，释放资源
     */
    public void releaseRecord() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        // The guard keeps a second start during a take from launching a second writer thread.
        if (!isRecord) {
            isRecord = true;

            if (maxRecordTime>0){
                // The tick interval is a 360th of the limit using integer division, e.g. 10000 ms
                // gives ticks every 27 ms.
                recordTimer = new RecordCountDownTimer(maxRecordTime,maxRecordTime/360);
                recordTimer.start();

            }

            recordThread = new Thread(new AudioRecordThread());
            recordThread.start();
        }

    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        Timber.i("stopRecord ");
        if (audioRecord != null) {
            // Only clears the flag; the record thread notices after its current read returns, then
            // stops, closes and converts the file.
            if (isRecord) isRecord = false;
        }
    }

    private void awaitRecordThread() {
        if (recordThread == null) return;
        try {
            // Waiting here makes the WAV conversion, or the nulling of recordFilePath on failure,
            // finish before the caller reads recordFilePath; join also makes those writes visible
            // to this thread.
            recordThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status that join cleared when it threw.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 将音频信息写入文件
     */
    private void writeDateTOFile() {
        // Runs on the record thread and blocks in the loop below until isRecord is cleared.
        audioRecord.startRecording();
        byte[] audiodata = new byte[bufferSizeInBytes];
        FileOutputStream fos = null;
        int readsize = 0;
        try {
            File file = new File(recordPCMPath);
            Log.d(TAG, "file: " + file.getAbsolutePath());
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates any earlier content, so each take starts from an empty
            // PCM file.
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
            while (isRecord == true) {
                readsize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
                // Negative values are AudioRecord error codes, and such reads are not written.
                if (readsize > 0) {
                    try {
                        fos.write(audiodata, 0, readsize);//将录音的内容放入到fos中
                        fos.flush();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.e(TAG, "run: 暂停录制");
            audioRecord.stop();
            fos.flush();
            fos.close();// 关闭写入流
            // Converted only after the stream is closed, so the converter reads all written PCM
            // data.
            addHeadData();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure clears the output path, which recordEnd treats as a failed take.
            recordFilePath = null;
        }


        try {
            // This close covers the exception path; after success the stream is already closed,
            // and closing it again has no effect.
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private class AudioRecordThread implements Runnable {
        private AudioRecordThread() {
        }

        @Override
        public void run() {
            writeDateTOFile();
        }
    }

    private void addHeadData() {
        File pcm = new File(recordPCMPath);//input
        File wav = new File(recordFilePath);//output
        // The converter gets the recorder's rate, channel mask and encoding so the WAV header
        // matches the data.
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(sampleRateInHz, channelConfig, audioFormat);
        pcmToWavUtil.pcmToWav(pcm.toString(), wav.toString());
    }

    private void startPlaying(String recordFilePath) {
        // Any earlier player is released first so only one playback exists at a time.
        stopPlaying();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Timber.i("onCompletion");
                // Playback reaching the end puts the view in state 8.
                mHolder.vSoundRecord.setState(8);
            }
        });
        try {
            mMediaPlayer.setDataSource(recordFilePath);
            mMediaPlayer.prepare();
            mMediaPlayer.getDuration();
            mMediaPlayer.start();
        } catch (IOException e) {
            // If preparing fails, the player stays assigned without playing and is freed by the
            // next stopPlaying or releaseRecord.
            Timber.e("prepare() failed");
        }
    }

    private void stopPlaying() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    public void setFilePath(String recordFilePath, int recordDuration) {
        // A missing file clears both path and duration; onResume reads the result to choose the
        // initial button state.
        if (new File(recordFilePath).exists()) {
            this.recordFilePath = recordFilePath;
            recorded_time = recordDuration;
        } else {
            this.recordFilePath = null;
            recorded_time = 0;
        }
    }

    public void setDuration(int duration) {
        // Lowers the minimum when needed, e.g. setDuration(500) with a minimum of 1000 sets the
        // minimum to 500 so a full-length take can still pass.
        maxRecordTime = duration;
        if (maxRecordTime < minRecordTime) {
            minRecordTime = maxRecordTime;
            Timber.d("maxTime < minTime?");
        }
    }

    public void setMinDuration(int duration) {
        // Unlike setDuration, this does not compare against maxRecordTime.
        minRecordTime = duration;
    }

    /**
     * onRecordShort follows a take below the minimum; onConfirmClick carries the duration in
     * milliseconds and the WAV path, which may be null.
     */
    public interface SoundRecordListener {
        void onRecordShort(BaseDialogFragment dialog);

        void onCancelClick(BaseDialogFragment dialog);

        void onConfirmClick(BaseDialogFragment dialog, long duration, String filePath);
    }

    public class MySoundRecordListener implements SoundRecordView.SoundRecordListener {

        @Override
        public void onStartRecord() {
            Timber.i("onStartRecord");
            // Named by whole seconds since the epoch, so two takes started in the same second
            // share a file.
            String recordFileName = System.currentTimeMillis() / 1000 + ".wav";
            // The path is set before startRecord because the record thread writes the WAV there
            // when the take ends.
            recordFilePath = Constant.GRAPHICAL_TMP_SOURCE + File.separator + recordFileName;
            startRecord();
        }

        @Override
        public boolean onStopRecord() {
            Timber.i("onStopRecord");
            // Order matters: clear the flag, wait for the thread to finish the file, stop the
            // timer, then judge the take; the result goes back to the view.
            stopRecord();
            awaitRecordThread();
            if (recordTimer != null) recordTimer.cancel();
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
            // Playback starts only when a take exists on disk; otherwise nothing happens.
            if (!TextUtils.isEmpty(recordFilePath) && new File(recordFilePath).exists())
                startPlaying(recordFilePath);
        }

        @Override
        public void onStopPlay() {
            Timber.i("onStopPlay");
            stopPlaying();
        }

        @Override
        public void onPausePlay() {
            Timber.i("onPausePlay");
            stopPlaying();
        }
    }


    static class ViewHolder {
        @BindView(R.id.img_cancel)
        ImageView imgCancel;
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.img_confirm)
        ImageView imgConfirm;
        @BindView(R.id.img_record_bg)
        ImageView imgRecordBg;
        @BindView(R.id.v_sound_record)
        SoundRecordView vSoundRecord;
        @BindView(R.id.tv_tip_message)
        TextView tvTipMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until the first timed take; cancelled in onPause and onStopRecord.
     */
    private RecordCountDownTimer recordTimer;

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
            // Only clears isRecord; recordEnd runs only from onStopRecord, not from here.
            stopRecord();
        }
    }

    private void updateProgress(long millisUntilFinished) {
        // With a 10000 ms limit and 7300 ms left, recorded_time becomes 2700 and the progress
        // 0.27.
        recorded_time = (int) (maxRecordTime - millisUntilFinished);
        mHolder.vSoundRecord.setRecordProgress(recorded_time / (float)maxRecordTime);
    }

    /**
     * A take whose file could not be written resets the time and view and returns false. A take
     * shorter than minRecordTime resets the time and view, reports onRecordShort and
     * returns false. Otherwise reset and confirm are enabled and true is returned.
     */
    private boolean recordEnd(){
        if (TextUtils.isEmpty(recordFilePath)) {
            recorded_time = 0;
            mHolder.vSoundRecord.setState(0);
            return false;
        }
        // Because recorded_time only advances on ticks, a take with no timer keeps it at 0 and
        // fails here whenever the minimum is positive.
        if (recorded_time<minRecordTime){
            recorded_time = 0;
            mHolder.vSoundRecord.setState(0);
            if (mSoundRecordListener != null)
                mSoundRecordListener.onRecordShort(this);
            return false;
        }
        mHolder.tvTipMessage.setText(R.string.cr_gui_record_tip3);
        mHolder.tvReset.setVisibility(View.VISIBLE);
        mHolder.imgConfirm.setImageResource(R.drawable.icon_purple_confirm);
        mHolder.imgConfirm.setClickable(true);
        return true;
    }

    public void setSoundRecordListener(SoundRecordListener soundRecordListener) {
        // Every call site checks for null, so clearing the listener is allowed.
        this.mSoundRecordListener = soundRecordListener;
    }
}
