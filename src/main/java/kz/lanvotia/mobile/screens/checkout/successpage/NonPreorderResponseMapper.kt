/*
 * Converts a cart response Event into Resource<Boolean>: true on success, otherwise an error
 * carrying the response's message.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import gf0.Event
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource

    object NonPreorderResponseMapper :
    Function1<Event<Resource<*>>, Resource<Boolean>> {
    override fun invoke(response: Event<Resource<*>>): Resource<Boolean> {
        // Null content falls to the ERROR branch.
        return if (response.content?.status == Status.SUCCESS) {
            Resource(Status.SUCCESS, true, null, null)
        } else {
            Resource(Status.ERROR, null, response.content?.message, null)
        }
    }
}
