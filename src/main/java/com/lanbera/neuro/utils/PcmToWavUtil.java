/*
 * Copies a raw PCM file into a WAV file: it writes a 44-byte header built from the stored format,
 * then copies the samples unchanged in 8 KB chunks. Any channel config other than mono counts as 2
 * channels, and any encoding other than 8-bit counts as 16 bits. An I/O failure is logged and
 * rethrown as a RuntimeException.
 */
package com.lanbera.neuro.utils;

import android.media.AudioFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import timber.log.Timber;

/**
 * Wraps raw PCM in a WAV header for the rate, channel layout and encoding it was recorded with.
 */
public class PcmToWavUtil {

    private final int sampleRate;
    private final int channels;
    private final int bitsPerSample;

    public PcmToWavUtil(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        this.bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public void pcmToWav(String inFilename, String outFilename) {
        try (FileInputStream in = new FileInputStream(inFilename);
             FileOutputStream out = new FileOutputStream(outFilename)) {
            // The header needs the data size before any sample is copied, so it comes from the
            // input file's channel size.
            long dataLength = in.getChannel().size();
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e, "pcmToWav %s", inFilename);
            throw new RuntimeException("pcmToWav failed: " + inFilename, e);
        }
    }

    /** The 44-byte RIFF/WAVE header, little-endian. */
    byte[] header(long dataLength) {
        // For example, 16000 Hz mono 16-bit gives 16000 * 1 * 16 / 8 = 32000 bytes per second.
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after this field: the 36 header bytes that follow plus
        // the data.
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (dataLength + 36));
        b.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        // The format code 1 marks uncompressed PCM.
        b.putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(byteRate);
        // This is the block align, the bytes in one sample frame, e.g. 2 channels of 16 bits give
        // 4.
        b.putShort((short) (channels * bitsPerSample / 8)).putShort((short) bitsPerSample);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataLength);
        return b.array();
    }
}
