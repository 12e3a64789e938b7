package app.core;

/**
 * Single-method supplier of a SourceStream; no ownership rule is defined here.
 */
public interface SourceProvider {
	SourceStream getSource();
}
