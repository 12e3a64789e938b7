/*
 * Linear search over a boolean array that returns true at the first element equal to z and false
 * when none matches or the array is empty; a null array throws NullPointerException.
 */
package app.core;

public abstract class ArrayUtils {
    public static boolean contains(boolean[] zArr, boolean z) {
        boolean z2;
        int length = zArr.length;
        int i = 0;
        while (true) {
            if (i < length) {
                if (zArr[i] == z) {
                    z2 = true;
                    break;
                }
                i++;
            } else {
                z2 = false;
                break;
            }
        }
        return z2;
    }
}
