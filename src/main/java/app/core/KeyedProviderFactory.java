package app.core;

import app.core.ES0;

/**
 * Factory that builds a {@link ServiceBundle} from five providers.
 */
public final class KeyedProviderFactory implements ES0 {
  public final Provider2 firstProvider;
  public final Provider2 secondProvider;
  public final Provider2 thirdProvider;
  public final Provider2 fourthProvider;
  public final Provider2 fifthProvider;

  public KeyedProviderFactory(Provider2 first, Provider2 second, Provider2 third, Provider2 fourth, Provider2 fifth) {
    this.firstProvider = first;
    this.secondProvider = second;
    this.thirdProvider = third;
    this.fourthProvider = fourth;
    this.fifthProvider = fifth;
  }

  public static KeyedProviderFactory create(
      Provider2 first,
      Provider2 second,
      Provider2 third,
      Provider2 fourth,
      Provider2 fifth) {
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
    return newInstance(
        (AppFactory) this.firstProvider.get(),
        (TokenProvider) this.secondProvider.get(),
        (Pair2) this.thirdProvider.get(),
        (NetworkSource) this.fourthProvider.get(),
        (ContextChain) this.fifthProvider.get());
  }
}
