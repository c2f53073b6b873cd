/*
 * Confirms a scan with a short tone and a vibration. updatePrefs decides whether a beep is
 * possible, creating a tone generator on the music stream or releasing it through close.
 * playBeepSoundAndVibrate uses whatever generator exists at that moment. No tone sounds until
 * updatePrefs has created one, and close frees it. All three methods synchronize on the instance,
 * so a release cannot overlap a beep.
 */
package com.lanbera.neuro.device.qr_code.assit;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import timber.log.Timber;

/**
 * The beep and the vibration that confirm a scanned code. The beep sounds only when the caller
 * wants it and the ringer is in normal mode.
 */
public class BeepManager {
    private static final int BEEP_MS = 200;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private final boolean needBeep;
    private final boolean needVibration;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity, boolean needBeep, boolean needVibration) {
        this.activity = activity;
        this.needBeep = needBeep;
        this.needVibration = needVibration;
    }

    public synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The ringer mode is checked on each call, so a ringer switched to silent or vibrate
        // releases the generator at the next updatePrefs.
        boolean playBeep = needBeep && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (!playBeep) {
            close();
        } else if (toneGenerator == null) {
            // The hardware volume keys then adjust the music stream, the same stream the tone
            // plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                // The tone generator can be refused when the audio system has none left.
                Timber.w(e, "no beep");
            }
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator != null) {
            // startTone returns at once, so the 200 ms tone and the vibration run together.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        // Vibration depends only on the constructor flag, never on the ringer mode.
        if (needVibration) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
