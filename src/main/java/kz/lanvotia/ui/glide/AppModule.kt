/*
 * Glide module that, when Glide calls registerComponents, passes the context, Glide instance and
 * registry to each listed component in list order, so adding an entry to the list is enough to
 * register it.
 */
package kz.lanvotia.ui.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import glidecomponents.GlideComponent
import glidemodule.BaseGlideModule
import glideregistrations.DefaultGlideComponent

class AppModule: BaseGlideModule() {
    private val components: ArrayList<GlideComponent> = arrayListOf(DefaultGlideComponent())

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        for (component in components) {
            component.registerComponents(context, glide, registry)
        }
    }
}
