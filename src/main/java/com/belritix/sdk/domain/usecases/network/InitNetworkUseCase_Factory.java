/*
 * Produces InitNetworkUseCase objects, each wrapping the NetworkRepository its provider returns
 * when get runs. create wires the provider, and newInstance performs the constructor call.
 */
package com.belritix.sdk.domain.usecases.network;

import com.belritix.sdk.domain.repositories.NetworkRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class InitNetworkUseCase_Factory implements Factory<InitNetworkUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public InitNetworkUseCase_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public InitNetworkUseCase get() {
    // The repository lookup happens here rather than at factory construction, so the provider must
    // be usable by the time the first get is made.
    return newInstance(networkRepositoryProvider.get());
  }

  public static InitNetworkUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new InitNetworkUseCase_Factory(networkRepositoryProvider);
  }

  public static InitNetworkUseCase newInstance(NetworkRepository networkRepository) {
    return new InitNetworkUseCase(networkRepository);
  }
}
