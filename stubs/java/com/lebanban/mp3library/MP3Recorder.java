// Stand-in for the mp3library's com.lebanban.mp3library.MP3Recorder (not served; the real one encodes with native LAME).
// A plain stand-in with no MP3 encoder: it records 16-bit mono PCM from the microphone through AudioRecord and, when
// given a file, writes it there as a WAV stream (which Android's MediaPlayer plays whatever the file's extension).
package com.lebanban.mp3library;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;

    private final File file;
    private final boolean broadcast;
    private volatile boolean recording;
    private AudioRecord audioRecord;
    private Thread thread;

    /**
     * @param file      where the recording is written, or null to record without keeping it
     * @param broadcast true when the recording feeds a live broadcast rather than a saved file
     */
    public MP3Recorder(File file, boolean broadcast) {
        this.file = file;
        this.broadcast = broadcast;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording on a background thread; does nothing if already recording. */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5 * 2);
        final RandomAccessFile out;
        if (file != null) {
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            writeWavHeader(out, 0);
        } else {
            out = null;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            if (out != null) {
                out.close();
            }
            throw new IOException("AudioRecord could not start", e);
        }
        recording = true;
        final AudioRecord record = audioRecord;
        final byte[] buffer = new byte[bufferSize];
        thread = new Thread(() -> {
            int dataBytes = 0;
            try {
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n > 0 && out != null) {
                        out.write(buffer, 0, n);
                        dataBytes += n;
                    }
                }
            } catch (IOException ignore) {
                // the file is closed below with what was written
            } finally {
                try {
                    record.stop();
                } catch (IllegalStateException ignore) {
                    // already stopped
                }
                record.release();
                if (out != null) {
                    try {
                        writeWavHeader(out, dataBytes);
                        out.close();
                    } catch (IOException ignore) {
                        // nothing more to keep
                    }
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    /** Stops recording and waits until the file is complete. */
    public void stop() {
        recording = false;
        Thread t = thread;
        thread = null;
        if (t != null) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void writeWavHeader(RandomAccessFile out, int dataBytes) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataBytes));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataBytes));
        out.seek(out.length());
    }
}
