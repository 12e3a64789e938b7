/*
 * On each invoke, asks the Koin root scope's get for the type given by
 * Reflection.b(DateFormatter.class), passing the stored qualifier and parameters supplier. The
 * resolver keeps no result, so every invoke repeats the lookup.
 */
package app.core;

public final class DateFormatterResolver implements Function0 {
  public final KoinComponent koinComponent;
  public final Qualifier2 qualifier;
  public final Function0 parameters;

  public DateFormatterResolver(final KoinComponent koinComponent, final Qualifier2 qualifier, final Function0 parameters) {
    this.koinComponent = koinComponent;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    return this.koinComponent.getKoin().getScopeRegistry().getRootScope().get(Reflection.b(DateFormatter.class), this.qualifier, this.parameters);
  }
}
