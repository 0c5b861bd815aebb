/*
 * Supplies AddTaskToQueueUseCase instances wired to a NetworkRepository obtained through a
 * provider. get resolves the provider and calls newInstance. create is the static entry for
 * building the factory.
 */
package com.belritix.sdk.domain.usecases.network;

import com.belritix.sdk.domain.repositories.NetworkRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class AddTaskToQueueUseCase_Factory implements Factory<AddTaskToQueueUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public AddTaskToQueueUseCase_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public AddTaskToQueueUseCase get() {
    // Produces a fresh use case per call. Because this factory keeps no instance, any sharing of
    // the repository across use cases must come from the provider's scope.
    return newInstance(networkRepositoryProvider.get());
  }

  public static AddTaskToQueueUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new AddTaskToQueueUseCase_Factory(networkRepositoryProvider);
  }

  public static AddTaskToQueueUseCase newInstance(NetworkRepository networkRepository) {
    return new AddTaskToQueueUseCase(networkRepository);
  }
}
