/*
 * A Flow that can be re-created with a new coroutine context and buffer settings through fuse.
 * FuserDefaults fills in omitted arguments before calling fuse.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface Fuser<T> extends Flow<T> {


    public static abstract class FuserDefaults {
        /**
         * Mask bit 1 sets EmptyCoroutineContext, bit 2 sets capacity -3, and bit 4 sets SUSPEND.
         * For example, mask 6 keeps the given context and defaults the other two. A non-null obj
         * throws.
         */
        public static Flow fuse$default(Fuser fuser, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 1) != 0) {
                    context = EmptyCoroutineContext.INSTANCE;
                }
                if ((mask & 2) != 0) {
                    capacity = -3;
                }
                if ((mask & 4) != 0) {
                    onBufferOverflow = BufferOverflow.SUSPEND;
                }
                return fuser.fuse(context, capacity, onBufferOverflow);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
        }
    }

    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
