/*
 * Checks NativeSound's asset sound playback against ShadowTrackedSoundPool, which records each
 * play, pause, resume and stop as a text line. Setup waits for the background loading and reads
 * the two sound ids from NativeSound's private soundsMap. The tests then compare the recorded
 * lines, using stream ids read back with lastStream.
 */
package pop.ball.laser.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pop.ball.laser.main.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NativeSoundTest {

    private int pop;
    private int laser;

    /** The app starts and its sounds finish loading in the background. */
    @Before
    public void soundsLoaded() throws InterruptedException {
        AppHost.start();
        // Polls the private initDone flag every 10 ms, up to 500 times (about 5 seconds), because
        // loading runs off the test thread; if the flag never turns true, the size check below
        // fails.
        for (int i = 0; i < 500 && !ReflectionHelpers.<Boolean>getStaticField(NativeSound.class, "initDone"); i++) {
            Thread.sleep(10);
        }
        Map<String, Integer> sounds = ReflectionHelpers.getStaticField(NativeSound.class, "soundsMap");
        assertEquals(2, sounds.size());
        pop = sounds.get("sounds_ogg/pop.ogg");
        laser = sounds.get("sounds_ogg/laser.ogg");
        // The event list is static and shared by all tests, so lines left by earlier tests are
        // dropped here.
        ShadowTrackedSoundPool.events.clear();
    }

    private static String lastStream() {
        String last = ShadowTrackedSoundPool.events.get(ShadowTrackedSoundPool.events.size() - 1);
        // Takes the text after the last space, which for a play line is the new stream id: "play
        // sound 2 loop -1 as stream 4" gives "4".
        return last.substring(last.lastIndexOf(' ') + 1);
    }

    @Test
    public void everyAssetSoundPlaysPausesResumesAndStops() {
        NativeSound.playSoundEffect("sounds_ogg/pop.ogg", false);
        NativeSound.playSoundEffect("sounds_ogg/laser.ogg", true);
        String loop = lastStream();
        NativeSound.pauseAllEffects();
        NativeSound.resumeAllEffects();
        NativeSound.stopAllEffects();

        List<String> events = ShadowTrackedSoundPool.events;
        assertEquals(5, events.size());
        // Only the one-shot's sound and loop 0 are checked, not its stream id; the pause, resume
        // and stop lines that follow name only the looping stream.
        assertTrue(events.get(0).startsWith("play sound " + pop + " loop 0 "));
        assertEquals(List.of("play sound " + laser + " loop -1 as stream " + loop,
                "pause stream " + loop, "resume stream " + loop, "stop stream " + loop), events.subList(1, 5));
    }

    @Test
    public void unknownKeyPlaysNothing() {
        NativeSound.playSoundEffect("sounds_ogg/missing.ogg", false);
        assertEquals(List.of(), ShadowTrackedSoundPool.events);
    }

    @Test
    public void stopEndsALoopButNotAOneShot() {
        NativeSound.playSoundEffect("sounds_ogg/pop.ogg", false);
        NativeSound.stopSoundEffect("sounds_ogg/pop.ogg");
        // Stopping a one-shot records nothing, so the count stays at its single play line.
        assertEquals(1, ShadowTrackedSoundPool.events.size());

        NativeSound.playSoundEffect("sounds_ogg/laser.ogg", true);
        NativeSound.playSoundEffect("sounds_ogg/laser.ogg", true);
        String loop = lastStream();
        // Playing a loop that is already playing adds no second play line.
        assertEquals(2, ShadowTrackedSoundPool.events.size());
        NativeSound.stopSoundEffect("sounds_ogg/laser.ogg");
        assertEquals("stop stream " + loop, ShadowTrackedSoundPool.events.get(2));
    }
}
