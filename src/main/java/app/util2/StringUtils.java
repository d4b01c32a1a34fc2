/*
 * Null-safe emptiness check that returns true for null or a zero-length string.
 */
package app.util2;

@Deprecated
public final class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
