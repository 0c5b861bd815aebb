package app.di3

import app.di5.AppComponent
import kotlin.reflect.KProperty

// Runs the initializer against the current app module on every read.
class AppModuleDelegate<out T : Any>(val initializer: AppComponent.() -> T) {
    /**
     * Nothing is cached, so a reassigned component is picked up on the next read.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T = initializer(AppModuleHolder.appModule)
}
