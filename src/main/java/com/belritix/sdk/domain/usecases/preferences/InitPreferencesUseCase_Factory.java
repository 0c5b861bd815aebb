/*
 * Produces InitPreferencesUseCase objects from a preferences repository that a provider supplies,
 * keeping that provider in a final field for the factory's whole life.
 */
package com.belritix.sdk.domain.usecases.preferences;

import com.belritix.sdk.domain.repositories.PreferencesRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class InitPreferencesUseCase_Factory implements Factory<InitPreferencesUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public InitPreferencesUseCase_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public InitPreferencesUseCase get() {
    // A new use case is built on every call. Whether the repository is shared between use cases
    // depends on what the provider returns.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static InitPreferencesUseCase_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new InitPreferencesUseCase_Factory(preferencesRepositoryProvider);
  }

  public static InitPreferencesUseCase newInstance(
      PreferencesRepository preferencesRepository) {
    return new InitPreferencesUseCase(preferencesRepository);
  }
}
