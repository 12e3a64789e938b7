package app.core;

/**
 * A row type of a MWCDatabase data-access object; nothing reads or writes its fields.
 */
public final class QueueEntity2 {
}
