/*
 * Records microphone audio as AAC in an MPEG-4 container to a file, through one shared instance
 * from getInstance. The recording flag makes repeated start or stop calls no-ops. filePath is kept
 * between recordings: startRecording() with no argument generates a path only when the field is
 * empty. Later recordings therefore reuse and overwrite the same file unless the path is set or
 * generated again.
 */
package com.zaltalio.common.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import com.zaltalio.common.utils.kotlin.AppUtils;

import java.io.File;
import java.io.IOException;

public class HlAudioRecorder {
    public MediaRecorder recorder;
    public static HlAudioRecorder instance;
    public String filePath = "";
    public boolean recording = false;

    public static HlAudioRecorder getInstance() {
        if (instance == null) {
            instance = new HlAudioRecorder();
        }
        return instance;
    }

    /**
     * Delete recorded file
     */
    public void deleteRecordedFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * generate file path for audio to be recorded
     */
    public void generateAudioFilePath() {
        String fileName = AppUtils.getRandomFileName() + ".mp3";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File file = new File(extStorageDirectory, "/ZaltaLioNow/");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.filePath = new File(file, fileName).getAbsolutePath();
    }

    /**
     * Returns the filepath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Set filepath for audio to be recorded
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }



    /**
     * Start recording
     *
     * @param filePath File path where the audio needs to be recorded
     */
    public void startRecording(String filePath) {
        // The path is replaced even while recording, but startRecording() then returns early, so
        // call this only when stopped if filePath must name the file being written.
        this.filePath = filePath;
        startRecording();
    }

    /**
     * Stop recording and discard it
     */
    public void stopAndDiscardRecording() {
        stopRecording();
        deleteRecordedFile();
    }

    /**
     * Stop recording
     */
    public void stopRecording() {

        try {
            if( ! recording )
                return;
            // Cleared before stop() so the state reads not-recording even if stop() throws; the
            // finally block still releases the recorder, and the outer catch discards the
            // exception.
            recording = false;
            try {
                recorder.stop();
            } finally {
                recorder.release();
                recorder = null;
            }
        } catch( Exception e ) {

        }
    }

    /**
     * Stop recording and return the recorded file path
     */
    public String stopRecordingAndGetFilePath() {
        stopRecording();
        return getFilePath();
    }

    /**
     * Start recording
     */
    public void startRecording() {

        if( recording )
            return;


        if (TextUtils.isEmpty(filePath))
            generateAudioFilePath();

        // MediaRecorder requires this order: audio source, then output format, then encoder and
        // output file, then prepare before start.
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile( filePath );
            recorder.prepare();
            recorder.start();
            // Set only after start() succeeds; on IOException the recorder is released and the
            // flag stays false.
            recording = true;

        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }
}
