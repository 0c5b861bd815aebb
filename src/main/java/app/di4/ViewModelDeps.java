/*
 * Activity-component builder: activity() stores the activity and returns this for chaining, and
 * build() creates a RootComponentImpl from the app singletons and the retained
 * ActivityComponentImpl.
 */
package app.di4;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ViewModelDeps implements ActivityComponentBuilder {
  public final AppComponent singletons;
  public final ActivityComponentImpl activityComponent;
  public Activity activity;


  public ViewModelDeps(AppComponent singletons, ActivityComponentImpl activityComponent) {
    this.singletons = singletons;
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewModelDeps activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public RootComponentImpl build() {
    // Each build() makes a new RootComponentImpl.
    return new RootComponentImpl(singletons, activityComponent);
  }
}
