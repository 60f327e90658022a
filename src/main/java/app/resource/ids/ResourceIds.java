/*
 * Groups fifteen public static resource identifiers. The fields are not final, so any code can
 * reassign them at runtime.
 */
package app.resource.ids;

public abstract class ResourceIds {

    /**
     * Because they are not final, each use reads the current value, and every later reader sees a
     * reassignment.
     */
    public static int resourceIdA = 2131558440;
    public static int resourceIdB = 2131558441;
    public static int resourceIdC = 2131558442;
    public static int resourceIdD = 2131558443;
    public static int resourceIdE = 2131558444;
    public static int resourceIdF = 2131558445;
    public static int resourceIdG = 2131558446;
    public static int resourceIdH = 2131558447;
    public static int resourceIdI = 2131558449;
    public static int resourceIdJ = 2131558450;
    public static int resourceIdK = 2131558451;
    public static int resourceIdL = 2131558452;
    public static int resourceIdM = 2131558453;
    public static int resourceIdN = 2131558454;
    public static int resourceIdO = 2131558455;

}
