/*
 * Builds InitializeAdvertisingIdUseCase objects from two dependencies, an advertising repository
 * and a user settings repository, each read from a provider stored in a final field at
 * construction. Callers get the factory from create or the constructor and call get when a use
 * case is needed. newInstance takes both repositories directly.
 */
package com.belritix.sdk.domain.usecases.userSettings;

import com.belritix.sdk.domain.repositories.AdvertisingRepository;
import com.belritix.sdk.domain.repositories.UserSettingsRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class InitializeAdvertisingIdUseCase_Factory implements Factory<InitializeAdvertisingIdUseCase> {
  private final Provider<AdvertisingRepository> advertisingRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public InitializeAdvertisingIdUseCase_Factory(
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.advertisingRepositoryProvider = advertisingRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public InitializeAdvertisingIdUseCase get() {
    // Arguments are evaluated left to right, so the advertising provider is asked before the user
    // settings provider. Every call builds a new use case.
    return newInstance(advertisingRepositoryProvider.get(), userSettingsRepositoryProvider.get());
  }

  public static InitializeAdvertisingIdUseCase_Factory create(
      Provider<AdvertisingRepository> advertisingRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new InitializeAdvertisingIdUseCase_Factory(advertisingRepositoryProvider, userSettingsRepositoryProvider);
  }

  public static InitializeAdvertisingIdUseCase newInstance(
      AdvertisingRepository advertisingRepository,
      UserSettingsRepository userSettingsRepository) {
    return new InitializeAdvertisingIdUseCase(advertisingRepository, userSettingsRepository);
  }
}
