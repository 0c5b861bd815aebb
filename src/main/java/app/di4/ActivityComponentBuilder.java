package app.di4;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder {
  /**
   * Keeps only the app singletons; nothing activity-specific is built here.
   */
  public final AppComponent singletons;

  public ActivityComponentBuilder(AppComponent singletons) {
    this.singletons = singletons;
  }

  /**
   * The holder is not kept: no binding of the retained scope reads the saved state.
   */
  @Override
  public ActivityComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(singletons);
  }
}
