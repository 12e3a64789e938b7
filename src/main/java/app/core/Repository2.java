package app.core;

/**
 * Looks up entries by id, registers listeners and clears entries.
 */
public interface Repository2 {

	RepositoryEntry getEntry(long id);
	void addListener(RepositoryListener listener);
	void clear();
}
