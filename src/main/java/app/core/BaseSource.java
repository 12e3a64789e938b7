/*
 * Abstract base for sources that adds nothing beyond SourceContract and declares no members.
 */
package app.core;

public abstract class BaseSource implements SourceContract {}
