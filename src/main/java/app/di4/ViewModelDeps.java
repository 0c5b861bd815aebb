package app.di4;

public final class ViewModelDeps {
  /**
   * Bundles app-wide singletons with the owning activity component for view-model construction.
   */
  public final AppComponent singletons;
  public final ActivityComponentImpl activityComponent;


  public ViewModelDeps(AppComponent singletons, ActivityComponentImpl activityComponent) {
    this.singletons = singletons;
    this.activityComponent = activityComponent;
  }
}
