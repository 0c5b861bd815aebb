/*
 * Gives the sign-contract fragment a suspending read of the access token held by sessionManager.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

suspend fun CheckoutElneDorSignContractFragment.getToken(): String? = sessionManager.fetchAccessToken()
