/*
 * Combines Future with ImageTarget2 into one type and adds no methods of its own.
 */
package app.core;

import java.util.concurrent.Future;

public interface TaskFuture extends Future, ImageTarget2 {
}
