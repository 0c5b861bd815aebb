/*
 * Registry of PageProvider instances, held through weak references so that being registered does
 * not keep a provider alive.
 */
package apilog

import java.lang.ref.WeakReference

object ApiLogObservers {

    @JvmField
    val observers = ArrayList<WeakReference<PageProvider>>()

    /**
     * Removes every reference whose referent equals observer, going through the iterator so
     * entries can be removed during the loop.
     */
    @JvmStatic
    fun unregister(observer: PageProvider) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.get() == observer) {
                iterator.remove()
            }
        }
    }
}
