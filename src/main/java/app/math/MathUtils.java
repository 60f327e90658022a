/*
 * Integer helpers that keep values inside a range instead of letting them wrap.
 */
package app.math;

import util.Checks;

public abstract class MathUtils extends MathConstants {
    public static int clamp(int value, int min, int max) {
        Checks.checkArgument(
                min <= max, "min (%s) must be less than or equal to max (%s)", min, max);
        // Raises value to min, then lowers it to max: clamp(15, 0, 10) gives 10, and clamp(-3, 0,
        // 10) gives 0.
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Saturates rather than truncating: 3000000000L becomes Integer.MAX_VALUE, where a plain cast
     * would wrap to a negative number.
     */
    public static int toIntClamped(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
