/*
 * Holds a process-wide sound switch in a static field, set through the shared instance.
 */
package app.settings;

public final class SoundFlag {

    private SoundFlag() {
    }

    public final void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static final SoundFlag instance = new SoundFlag();

    private static boolean enabled = false;

}
