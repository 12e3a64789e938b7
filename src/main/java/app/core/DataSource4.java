/*
 * Declares a source that loads message snapshots and message pages for a query.
 */
package app.core;

public interface DataSource4 extends Source {
    Object loadSnapshot(MessageQuery query, PageRequest request, TypeBase type);

    Object loadMessages(MessageQuery query, PageRequest request, TypeBase type);
}
