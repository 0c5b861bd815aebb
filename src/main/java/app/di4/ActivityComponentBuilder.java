package app.di4;

public final class ActivityComponentBuilder {
  /**
   * Keeps only the app singletons; nothing activity-specific is built here.
   */
  public final AppComponent singletons;

  public ActivityComponentBuilder(AppComponent singletons) {
    this.singletons = singletons;
  }
}
