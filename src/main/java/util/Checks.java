package util;

public abstract class Checks {
    /**
     * Throws an IllegalArgumentException with the template's %s filled in by args when the
     * expression is false.
     */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            // Formatting happens only on failure, so passing checks never build the message.
            throw new IllegalArgumentException(String.format(template, args));
        }
    }
}
