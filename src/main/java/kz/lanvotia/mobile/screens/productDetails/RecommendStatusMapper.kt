/*
 * Maps a cart event to a boolean Resource: SUCCESS with true or ERROR with a message.
 */
package kz.lanvotia.mobile.screens.productDetails

import event.Event2
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource

internal object RecommendStatusMapper : (Event2<*>) -> Resource<Boolean> {
    override fun invoke(it: Event2<*>): Resource<Boolean> {
        // Null content, or any status other than SUCCESS, becomes ERROR. The message is carried
        // over, or is null when there is no content.
        val resource = it.content as Resource<*>?
        return if (resource?.status == Status.SUCCESS) {
            Resource(Status.SUCCESS, true, null, null)
        } else {
            Resource(Status.ERROR, null, resource?.message, null)
        }
    }
}
