/*
 * Holds one public static resource identifier that can be reassigned.
 */
package app.resource.ids;

public abstract class AppIds {
    public static int resourceId = 2131099746;
}
