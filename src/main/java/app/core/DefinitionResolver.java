package app.core;

import org.koin.core.error.NoDefinitionFoundException;
import org.koin.core.instance.ResolutionContext;
import org.koin.core.scope.Scope;

/**
 * Implementations resolve within the given scope and may throw NoDefinitionFoundException.
 */
public interface DefinitionResolver {

    /**
     * Resolves a definition within the given scope.
     */
    Object resolve(Scope scope, ResolutionContext context) throws NoDefinitionFoundException;
}
