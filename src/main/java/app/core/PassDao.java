package app.core;

/**
 * A data-access object of MWCDatabase; nothing calls it yet.
 */
public interface PassDao {
}
