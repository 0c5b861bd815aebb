/*
 * Contract for suspending until a Size2 can be produced.
 */
package size

interface SizeResolver {
    suspend fun resolveSize(): Size2
}
