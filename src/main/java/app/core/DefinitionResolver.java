package app.core;

import org.koin.core.error.NoDefinitionFoundException;

/**
 * Implementations resolve within the given scope and may throw NoDefinitionFoundException.
 */
public interface DefinitionResolver {

    /**
     * Resolves a definition within the given scope.
     */
    Object resolve(Scope2 scope, ResolutionContext context) throws NoDefinitionFoundException;
}
