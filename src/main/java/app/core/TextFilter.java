/*
 * Contract for one check that takes a TextView and a String and returns a boolean.
 */
package app.core;

import android.widget.TextView;

public interface TextFilter {

    boolean matches(TextView textView, String text);

}
