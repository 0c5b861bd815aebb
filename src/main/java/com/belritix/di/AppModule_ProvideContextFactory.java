/*
 * Supplies the Context exposed by AppModule to the dependency graph: get and the static
 * provideContext both call the module's provideContext and reject a null result.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppModule instance) {
    Context context = instance.provideContext();
    // Throws NullPointerException if the module returned null, so consumers never receive a null
    // Context.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }
}
