/*
 * Mutable static defaults: an empty placeholder string and -1 as the default index.
 */
package app.util2;

@Deprecated
public final class Defaults {
    public static String placeholder = "";
    public static int defaultIndex = -1;
}
