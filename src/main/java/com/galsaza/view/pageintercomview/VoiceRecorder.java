/*
 * Records mono 16-bit PCM from the microphone on an AsyncTask and passes each buffer, numbered
 * from 1, to two methods of the attached fragment. The shared instance holds the fragment, the
 * mode and the recording flag. setFragment and setRecording(true) come before startRecording, and
 * setRecording(false) ends the loop. The mode picks 8000 Hz or 16000 Hz and is set separately from
 * IntercomSender's mode.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.galsaza.action.log.LogManager;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonVoice;

public class VoiceRecorder {
    private static VoiceRecorder instance = null;
    private RecordTask recordTask = null;
    /**
     * This is the loop condition of RecordTask; if it is false when the task starts, nothing is
     * recorded and the task ends at once.
     */
    private boolean recording = false;
    private Fragment fragment = null;
    private int mode = 0;
    private VoiceRecorder(){};

    public static VoiceRecorder getInstance(){
        if(instance == null){
            instance = new VoiceRecorder();
        }
        return instance;
    }

    /**
     * Does the same as stopTask. The loop tests only recording, so cancelling alone does not make
     * it exit.
     */
    public void cancelTask(){
        if(null != recordTask){
            recordTask.cancel(true);
            recordTask = null;
        }
    }
    public void setFragment(Fragment f){
        fragment = f;
    }
    public void setRecording(boolean b){
        recording = b;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void startRecording(){
        // A call while a task is held does nothing, and a finished task is not cleared, so
        // cancelTask or stopTask must run before a new recording.
        if(null == recordTask){
            recordTask = new RecordTask();
            recordTask.execute();
        }
    }

    public void stopTask(){
        if(null != recordTask){
            recordTask.cancel(true);
            recordTask = null;
        }
    }

    class RecordTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            AudioRecord audioRecord = null;
            try {
                int rate = 8000;
                if (mode == 1) {
                    rate = 16000;
                }
                // The buffer is the platform minimum for the chosen rate, and each read asks for a
                // full buffer.
                int bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

                byte[] audioData = new byte[bufferSize];
                int readBytes = 0;

                LogManager.logger.e("AMAZON-ALEXA", "startRecording: "+System.currentTimeMillis());
                audioRecord.startRecording();
                LogManager.logger.e("AMAZON-ALEXA", "after startRecording: "+System.currentTimeMillis());
                int seq = 1;
                while (recording) {
                    // readBytes can be smaller than the buffer or a negative error code, and it is
                    // passed on unchanged with seq.
                    readBytes = audioRecord.read(audioData, 0, bufferSize);
                    ((FragAmazonVoice) fragment).updateVolumeFromPcm(audioData, readBytes, seq);
                    ((FragAmazonVoice) fragment).feedAudio(audioData, readBytes, seq);
                    publishProgress(seq);
                    seq++;
                }
                // Reached once recording turns false; the finally block releases the recorder both
                // here and after an exception.
                audioRecord.stop();
                LogManager.logger.e("AMAZON-ALEXA", "stopRecording: "+System.currentTimeMillis());
            }
            catch (Exception e) {
                // Any failure, such as a recorder that cannot start or a fragment of another type,
                // ends the loop and is reported to the fragment's upload-error method.
                e.printStackTrace();
                LogManager.logger.e("AMAZON-ALEXA", "Exception: "+e.getLocalizedMessage());
                ((FragAmazonVoice) fragment).postUploadError();
            }
            finally {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        /**
         * Each publishProgress(seq) lands here on the UI thread, where nothing beyond the default
         * happens.
         */
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
