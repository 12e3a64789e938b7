package app.core;

/**
 * Declares a marker interface that adds no members to FunctionDeclaration.
 */
public interface ContentMarker extends FunctionDeclaration {
}
