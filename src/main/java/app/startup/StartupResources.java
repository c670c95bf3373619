/*
 * Holds one static int value, and the private constructor blocks instantiation.
 */
package app.startup;

public final class StartupResources {
    public static int androidx_startup = 2132017225;

    private StartupResources() {

    }
}
