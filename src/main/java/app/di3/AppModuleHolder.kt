/*
 * Holds the AppComponent the delegates read; set it before any read.
 */
package app.di3

import app.di5.AppComponent

object AppModuleHolder {
    lateinit var appModule: AppComponent
}
