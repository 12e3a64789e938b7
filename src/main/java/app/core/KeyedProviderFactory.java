/*
 * Dependency-injection factory that builds a ServiceBundle from five providers. create only stores
 * the providers; each get call asks all five for a value in order and passes them to newInstance,
 * which can also be called directly with ready values.
 */
package app.core;

import javax.inject.Provider;

import app.core.ES0;

/**
 * Factory that builds a {@link ServiceBundle} from five providers.
 */
public final class KeyedProviderFactory implements ES0 {
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;
  public final Provider fourthProvider;
  public final Provider fifthProvider;

  public KeyedProviderFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth) {
    this.firstProvider = first;
    this.secondProvider = second;
    this.thirdProvider = third;
    this.fourthProvider = fourth;
    this.fifthProvider = fifth;
  }

  public static KeyedProviderFactory create(
      Provider first,
      Provider second,
      Provider third,
      Provider fourth,
      Provider fifth) {
    return new KeyedProviderFactory(first, second, third, fourth, fifth);
  }

  public static ServiceBundle newInstance(
      AppFactory appFactory,
      TokenProvider tokenProvider,
      Pair2 pair,
      NetworkSource networkSource,
      ContextChain contextChain) {
    return new ServiceBundle(appFactory, tokenProvider, pair, networkSource, contextChain);
  }

  @Override
  public ServiceBundle get() {
    // Each provider's result is cast to the matching parameter type, so a provider that yields
    // another type fails here with ClassCastException; whether repeated calls share instances
    // depends on the providers.
    return newInstance(
        (AppFactory) this.firstProvider.get(),
        (TokenProvider) this.secondProvider.get(),
        (Pair2) this.thirdProvider.get(),
        (NetworkSource) this.fourthProvider.get(),
        (ContextChain) this.fifthProvider.get());
  }
}
