/*
 * Broker destination whose auth requirement the caller sets; parseLink always passes true.
 */
package kz.lanvotia.mobile.linker.domain.usecase

class BrokerScreen(
    isAuthRequired: Boolean
): LinkerScreen(isAuthRequired)
