/*
 * Builds SendNetworkMethodUseCase instances around a NetworkRepository from an injected provider.
 * get resolves the provider and passes the repository to newInstance, the same constructor path
 * available to direct callers.
 */
package com.belritix.sdk.domain.usecases.network;

import com.belritix.sdk.domain.repositories.NetworkRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SendNetworkMethodUseCase_Factory implements Factory<SendNetworkMethodUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public SendNetworkMethodUseCase_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public SendNetworkMethodUseCase get() {
    // Each call yields a new use case. Whether its repository is shared with other network use
    // cases depends solely on the provider passed to create.
    return newInstance(networkRepositoryProvider.get());
  }

  public static SendNetworkMethodUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new SendNetworkMethodUseCase_Factory(networkRepositoryProvider);
  }

  public static SendNetworkMethodUseCase newInstance(NetworkRepository networkRepository) {
    return new SendNetworkMethodUseCase(networkRepository);
  }
}
