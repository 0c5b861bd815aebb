package app.di4;

public final class ServiceComponentBuilder {
  /**
   * Keeps only the app singletons for building service-scoped injectors.
   */
  public final AppComponent singletons;

  public ServiceComponentBuilder(AppComponent singletons) {
    this.singletons = singletons;
  }
}
