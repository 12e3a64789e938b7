/*
 * Supplies a state value built only from defaultValue; scope and key are checked but not used to
 * find a stored value.
 */
package app.core;

public final class DefaultValueProvider implements SavedStateFlowProvider {

    @Override // app.core.SavedStateFlowProvider
    public StateValue create(HasCoroutineContext scope, String key, Object defaultValue) {
        Checks.checkParameter(scope, "scope");
        Checks.checkParameter(key, "key");
        return ChannelStates.toStateValue(defaultValue);
    }
}
