/*
 * Contract for scheduling a list under a size-bounded configuration, which returns a node.
 */
package app.core;

import java.util.List;

public interface TaskScheduler {
    ExpandableNode schedule(List list, SizeBoundedConfig sizeBoundedConfig);
}
