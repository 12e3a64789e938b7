/*
 * Picks a resolution rule for a function descriptor: resolve walks getProviders in list order. It
 * returns the first applicable rule's result, or ResolveResult.Fallback.INSTANCE when none applies
 * or the list is empty.
 */
package app.core;

import java.util.List;

import app.core.j51;
import app.core.pp1;

public abstract class FunctionResolver {
    public abstract List getProviders();

    public final ResolveResult resolve(j51 functionDescriptor) {
        pp1.l(functionDescriptor, "functionDescriptor");
        // Each element is cast to ResolveRule, so getProviders must hold only ResolveRule objects.
        for (ResolveRule rule : (List<ResolveRule>) getProviders()) {
            if (rule.isApplicable(functionDescriptor)) {
                return rule.apply(functionDescriptor);
            }
        }
        return ResolveResult.Fallback.INSTANCE;
    }
}
