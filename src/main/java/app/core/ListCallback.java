/*
 * Declares a single-method callback that receives a raw List result.
 */
package app.core;

import java.util.List;

public interface ListCallback {

    void onResult(List list);
}
