/*
 * Builds a delegate that reruns the initializer on each read.
 */
package app.di3

import app.di5.AppComponent

fun <T : Any> appModule(initializer: AppComponent.() -> T): AppModuleDelegate<T> {
    return AppModuleDelegate(initializer)
}
