/*
 * Checks that MathUtils.clamp bounds a value and rejects min above max, and that toIntClamped
 * saturates longs to the int range.
 */
package app.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MathUtilsTest {
    @Test
    public void clampKeepsValueWithinBounds() {
        assertEquals(10, MathUtils.clamp(15, 0, 10));
        assertEquals(0, MathUtils.clamp(-3, 0, 10));
        assertEquals(7, MathUtils.clamp(7, 0, 10));
    }

    @Test
    public void clampRejectsMinAboveMax() {
        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> MathUtils.clamp(5, 10, 1));
        // The message names both bounds, min first.
        assertEquals("min (10) must be less than or equal to max (1)", e.getMessage());
    }

    @Test
    public void toIntClampedSaturates() {
        // 3000000000 exceeds Integer.MAX_VALUE, 2147483647, so it saturates instead of wrapping.
        assertEquals(Integer.MAX_VALUE, MathUtils.toIntClamped(3000000000L));
        assertEquals(Integer.MIN_VALUE, MathUtils.toIntClamped(-3000000000L));
        assertEquals(42, MathUtils.toIntClamped(42L));
    }
}
