package com.belritix.di;

import a40.c_2;

import android.content.Context;

import nr.b_2;

public final class AppModule_ProvideContextFactory implements b_2<Context> {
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
    // The provided context goes through this check before being returned, so a null never reaches
    // dependents unnoticed.
    c_2.q(context);
    return context;
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }
}
