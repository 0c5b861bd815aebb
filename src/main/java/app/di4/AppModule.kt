package app.di4

/**
 * What the fragment scope builds for itself, around the app's graph.
 */
class AppModule(val appComponent: AppComponent)
