/*
 * Empty subclass of ListenerSupport that adds no members or behavior.
 */
package app.core;

public class ListenerBase extends ListenerSupport {}
