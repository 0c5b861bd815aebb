/*
 * A suspending function with an empty body that returns at once.
 */
package kz.lanvotia.mobile.screens.main.selectcity

internal suspend fun selectCityFindByGeo() { }
