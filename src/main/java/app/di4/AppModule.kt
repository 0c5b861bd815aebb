package app.di4

import analytics.AppOpenEventAnalytics
import factory.ComponentFactories

/**
 * What the fragment scope builds for itself, around the app's graph.
 */
class AppModule(val appComponent: AppComponent) {
    fun provideAppOpenEventAnalytics(): AppOpenEventAnalytics = appComponent.get()

    fun createComponentBuilder() = ComponentFactories.ComponentBuilder()
}
