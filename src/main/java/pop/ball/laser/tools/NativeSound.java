package pop.ball.laser.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class NativeSound {
    private float actVolume, maxVolume, volume;
    private AudioManager audioManager;
    /**
     * At most 32 streams can play at the same time in the pool.
     */
    private int maxStreams = 32;
    private String[] sounds;
    private Activity activity;
    /**
     * Static so that the static play methods can reach it; each new instance replaces the pool of
     * the previous one.
     */
    private static SoundPool soundPool;
    private static HashMap<String, Integer> soundsMap;
    /**
     * Maps a key to the stream ID of a looping play; one-shot plays are never recorded here.
     */
    private static HashMap<String, Integer> currentLoopingStreamsMap;
    /**
     * Volatile because it is written on the AsyncTask worker thread and read by play calls on
     * other threads.
     */
    private static volatile boolean initDone = false;

    public NativeSound(Activity activity) {
        // Reset so that static calls are ignored while the new pool and maps are being built.
        initDone = false;
        this.activity = activity;
        new loadSounds().execute();
    }

    static public void playSoundEffect(String key, boolean isLoop) {
        if (!initDone)
            return;
        // In SoundPool, -1 repeats forever and 0 plays once.
        int loopCount = isLoop ? -1 : 0;
        // A key that is already looping is not started again. One-shot keys are never in the map,
        // so repeated one-shot plays can overlap.
        if (!currentLoopingStreamsMap.containsKey(key)) {
            Integer soundID = soundsMap.get(key);
            if(soundID != null) {
                // Full left and right volume, priority 1, normal rate 1f.
                Integer streamID = soundPool.play(soundID, 1, 1, 1, loopCount, 1f);
                if(loopCount == -1) {
                    currentLoopingStreamsMap.put(key, streamID);
                }
            }
        }
    }

    static public void stopSoundEffect(String key) {
        if (!initDone)
            return;
        // A key that is unknown or was played only once finds no stream here, and nothing happens.
        Integer streamID = currentLoopingStreamsMap.get(key);
        if (streamID != null) {
            soundPool.stop(streamID);
            currentLoopingStreamsMap.remove(key);
        }
    }

    static public void stopAllEffects() {
        if (!initDone)
            return;
        // stopSoundEffect removes entries, so iterate over a copy of the keys
        for (String key : new ArrayList<String>(currentLoopingStreamsMap.keySet())) {
            stopSoundEffect(key);
        }
    }

    static public void resumeAllEffects() {
        if (!initDone)
            return;
        // Only looping streams are resumed or paused, because one-shot streams are not tracked.
        for (Integer value : currentLoopingStreamsMap.values()) {
            soundPool.resume(value);
        }
    }

    static public void pauseAllEffects() {
        if (!initDone)
            return;
        for (Integer value : currentLoopingStreamsMap.values()) {
            soundPool.pause(value);
        }
    }

    private class loadSounds extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d("sounds", "Loading sounds started");

        }

        @Override
        protected Void doInBackground(Void... params) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The ratio of current to maximum music volume, for example 5 of 15 gives about 0.33.
            volume = actVolume / maxVolume;
            // Null when listing fails; sounds.length then throws, the outer catch logs it, and
            // loading ends with an empty map.
            sounds = listFiles("sounds_ogg");
            // Set up the Sound Pool; the one of an earlier instance is released first.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            if (soundPool != null)
                soundPool.release();

            // SoundPool.Builder needs API 21; older devices use the deprecated constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                createNewSoundPool();
            else
                createOldSoundPool();

            soundsMap = new HashMap<String, Integer>();
            currentLoopingStreamsMap = new HashMap<String, Integer>();
            try {
                for (int i = 0; i < sounds.length; i++) {
                    // A file that fails to open is skipped, and the files after it still load.
                    try (AssetFileDescriptor afd = activity.getAssets().openFd("sounds_ogg/" + sounds[i])) {
                        // The returned ID is what play() takes. The key stored below keeps the
                        // folder prefix, so callers must pass "sounds_ogg/name".
                        int soundId = soundPool.load(afd, 1);
                        soundsMap.put("sounds_ogg/" + sounds[i], soundId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set even when listing or loading failed, so the play calls then simply find no ID
            // for a key.
            initDone = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("sounds", "Loading sounds finished");

        }
    }

    /**
     * Returns null, not an empty array, when the asset folder cannot be listed.
     */
    private String[] listFiles(String path) {
        String[] array = null;
        try {
            array = activity.getAssets().list(path);
        } catch (Exception e) {
            e.printStackTrace();
            array = null;
        }
        return array;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool() {

        // Marks the audio as game sound effects for the system's audio routing.
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

        soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(maxStreams).build();
    }

    private void createOldSoundPool() {
        // Music stream, with a sample-rate quality of 0.
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }
}
