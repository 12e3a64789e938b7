/*
 * Defines a Koin module with a single factory definition for EventListViewModel. The static
 * initializer builds the module once by passing buildModule to KoinDsl.module. buildModule
 * registers, in the root scope, a factory whose lambda calls createEventListViewModel. That method
 * fetches AppControllers from the scope and requires the caller to supply a Long parameter.
 */
package app.core;

import java.util.List;

import org.koin.core.error.DefinitionParameterException;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class ViewModelModules
{
    public static final KoinModule module = KoinDsl.module(false, koinModule -> buildModule((KoinModule) koinModule), 1, null);

    public static final KoinModule getModule()
    {
        return module;
    }

    public static final Unit buildModule(KoinModule module)
    {
        Function2 function2 = (scope, params) -> createEventListViewModel((Scope2) scope, (ParametersHolder) params);
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        InstanceKind kind = InstanceKind.Factory;
        List list = KotlinCollections.emptyList();
        // A factory kind runs the lambda again on each resolution, so every request gets a new
        // instance.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(EventListViewModel.class), null, function2, kind, list, null, 64, null);
        FactoryDefinition factoryDefinition = new FactoryDefinition(beanDefinition);
        module.indexPrimaryType(factoryDefinition);
        new InstanceReference(module, factoryDefinition);
        return Unit.INSTANCE;
    }

    public static final EventListViewModel createEventListViewModel(Scope2 scope, ParametersHolder params)
    {
        try
        {
            AppControllers controllers = (AppControllers) scope.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
            Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Long.class));
            // A missing Long parameter fails resolution with a DefinitionParameterException that
            // names the expected type.
            if (value == null)
            {
                String s = "No value found for type '" + KClassNames.getFullName(Reflection.getOrCreateKotlinClass(Long.class)) + "'";
                throw new DefinitionParameterException(s);
            }
            long longValue = ((Number) value).longValue();
            return new EventListViewModel(controllers, longValue);
        }
        catch (Throwable thrown)
        {
            // Any throwable, including the parameter error above, propagates unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
