/*
 * Returns one AmplitudeRegistry per instance name, each with its own AmplitudeStorage. Creation
 * happens under a shared lock, so concurrent callers using the same name get the same object.
 */
package app.analytics10

class AmplitudeRegistry {
    val storage = AmplitudeStorage()

    companion object Factory {
        private val lock = Any()
        private val instances = LinkedHashMap<String, Any>()

        fun getInstance(instanceName: String): AmplitudeRegistry {
            synchronized(lock) {
                var instance = instances.get(instanceName)
                if (instance == null) {
                    instance = AmplitudeRegistry()
                    instances.put(instanceName, instance)
                }

                return (instance as AmplitudeRegistry?)!!
            }
        }
    }
}
