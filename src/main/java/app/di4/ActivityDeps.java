package app.di4;

public final class ActivityDeps {
  public final AppComponent singletons;
  /**
   * The activity component argument is accepted but not stored.
   */
  public final RootComponentImpl rootComponent;


  public ActivityDeps(AppComponent singletons, ActivityComponentImpl activityComponent, RootComponentImpl rootComponent) {
    this.singletons = singletons;
    this.rootComponent = rootComponent;
  }
}
