package app.core;

/**
 * The DAO type of MessageDao (the message table's insert and delete adapters), as MWCDatabase_Impl
 * builds it; its implementation declares no query of its own.
 */
public interface MessageDaoContract {
}
