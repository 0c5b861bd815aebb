/*
 * Builds ExecuteQueueTasksUseCase objects on a NetworkRepository taken from a provider. A factory
 * from create resolves that provider on each get and delegates construction to newInstance, which
 * can also be called directly.
 */
package com.belritix.sdk.domain.usecases.network;

import com.belritix.sdk.domain.repositories.NetworkRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class ExecuteQueueTasksUseCase_Factory implements Factory<ExecuteQueueTasksUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  public ExecuteQueueTasksUseCase_Factory(Provider<NetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public ExecuteQueueTasksUseCase get() {
    // Nothing is cached, so two gets return two use cases. They see the same repository only if
    // the provider returns the same one.
    return newInstance(networkRepositoryProvider.get());
  }

  public static ExecuteQueueTasksUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new ExecuteQueueTasksUseCase_Factory(networkRepositoryProvider);
  }

  public static ExecuteQueueTasksUseCase newInstance(NetworkRepository networkRepository) {
    return new ExecuteQueueTasksUseCase(networkRepository);
  }
}
