/*
 * Singleton DataResult that carries no value, typed as DataResult<Any>.
 */
package app.datastore

internal object EmptyData : DataResult<Any>()
