/*
 * Empty callback interface whose Default object is a member-less implementation.
 */
package kz.lanvotia.superapp.bonus.converter

interface ConvertSuccessCallbacks {
    object Default : ConvertSuccessCallbacks
}
