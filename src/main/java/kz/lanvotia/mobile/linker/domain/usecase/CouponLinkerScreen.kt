/*
 * Auth-requiring singleton; parseLink does not return it, because COUPONS links become
 * UriLinkerScreen.
 */
package kz.lanvotia.mobile.linker.domain.usecase

data object CouponLinkerScreen : LinkerScreen(isAuthRequired = true)
