package app.serialization

import java.io.Serializable

interface ResultConverter {
    /**
     * Suspends so an implementation can do its conversion work off the caller's thread before
     * returning a Serializable.
     */
    suspend fun toSerializable(): Serializable
}
