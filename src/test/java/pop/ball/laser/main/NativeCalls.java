package pop.ball.laser.main;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the game's native side received: the test shadows of the app's native methods record each
 * call here, as "name" or "name[arguments]".
 */
public final class NativeCalls {

    /**
     * Thread-safe list, so a callback can record while a test reads or clears it.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void record(String name, Object... args) {
        // No arguments gives the bare name; record("x", 1, true) gives "x[1, true]".
        calls.add(args.length == 0 ? name : name + Arrays.toString(args));
    }
}
