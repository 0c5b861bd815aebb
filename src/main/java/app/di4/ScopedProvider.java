package app.di4;

/**
 * Carries the app and activity scopes for a.
 */
public final class ScopedProvider implements hr.a_2 {
    public final AppComponent singletons;
    public final ActivityComponentImpl activityComponent;

    public ScopedProvider(AppComponent singletons, ActivityComponentImpl activityComponent) {
        this.singletons = singletons;
        this.activityComponent = activityComponent;
    }

}
