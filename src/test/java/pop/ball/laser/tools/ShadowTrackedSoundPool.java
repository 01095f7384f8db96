/*
 * Stands in for SoundPool in Robolectric. Loading returns a new id without decoding anything, and
 * each play, stop, pause and resume is appended as a text line to the static events list, which
 * NativeSoundTest reads and clears.
 */
package pop.ball.laser.tools;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Plays Android's SoundPool for asset sounds, and records what the app asks of it. */
@Implements(SoundPool.class)
public class ShadowTrackedSoundPool extends ShadowSoundPool {

    /**
     * A copy-on-write list, so it can be added to and read from different threads without locking.
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * One counter hands out both sound ids and stream ids, so none repeats within a run: after
     * loads numbered 1 and 2, the first play gets stream 3.
     */
    private static final AtomicInteger sLastId = new AtomicInteger();

    @Implementation
    protected int load(AssetFileDescriptor afd, int priority) {
        return sLastId.incrementAndGet();
    }

    @Implementation
    protected int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        int streamId = sLastId.incrementAndGet();
        // NativeSoundTest matches this line word for word and reads the stream id after the last
        // space, so its layout must not change.
        events.add("play sound " + soundID + " loop " + loop + " as stream " + streamId);
        return streamId;
    }

    @Implementation
    protected void stop(int streamID) {
        events.add("stop stream " + streamID);
    }

    @Implementation
    protected void pause(int streamID) {
        events.add("pause stream " + streamID);
    }

    @Implementation
    protected void resume(int streamID) {
        events.add("resume stream " + streamID);
    }
}
