/*
 * Modifier node that registers with its requester on attach and unregisters on detach, but only
 * when that requester is a BringIntoViewRequesterImpl.
 */
package app.bringintoview

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl

internal class BringIntoViewRequesterNode(var requester: BringIntoViewRequester) :
    BringIntoViewNodeBase() {

    override fun onAttach() {
        // Re-registers this node with the current requester.
        val current = requester
        // previous and current hold the same requester, so attaching calls m and then b on that
        // one object's a.
        val previous = requester
        if (previous is BringIntoViewRequesterImpl) {
            previous.a.m(this)
        }
        if (current is BringIntoViewRequesterImpl) {
            current.a.b(this)
        }
        requester = current
    }

    override fun onDetach() {
        // Unregisters this node from the requester.
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.a.m(this)
        }
    }
}
