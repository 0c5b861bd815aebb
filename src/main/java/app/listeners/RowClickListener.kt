/*
 * Sends each click to one of several row and dialog actions, chosen by caseIndex, with target and
 * payload cast to the types that branch expects. A wrong pairing throws ClassCastException on
 * click. Index 2 has no branch of its own, so it reaches the else branch along with every other
 * unmatched index.
 */
package app.listeners

import android.view.View
import app.feedback.adapter.FeedbackProductItem
import cloud.galvenor.mobile_sdk.inapp.presentation.view.SnackbarInAppViewHolder
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterGroupViewHolder
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.OnModerationFeedbackAdapter
import logging2.AnalyticsLogger

/** Shared click listener; [caseIndex] selects how [target] and [payload] handle the click. */
class RowClickListener(
    val caseIndex: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (caseIndex) {
            0 -> {

                // Logs with the cross view as the source, then hands the dismissal to the snackbar
                // holder.
                val closeCrossView = target as CloseCrossView
                val holder = payload as SnackbarInAppViewHolder

                AnalyticsLogger.logWarning(
                    closeCrossView,
                    "In-app dismissed by close click"
                )
                holder.h()
            }
            1 -> {
                val holder = target as CheckListFilterGroupViewHolder
                val uiModel = payload as FilterUiModel.CheckListGroupUiModel
                // title and id come from the ui model given at construction, not from the clicked
                // view.
                holder.groupClickListener.onGroupClick(uiModel.title, uiModel.id)
            }
            3 -> {
                val adapter = target as OnModerationFeedbackAdapter
                val clickedItem = payload as FeedbackProductItem
                adapter.onClickListener(clickedItem.productId)
            }
            else -> {
                // The action runs before dismiss, so it executes while the dialog is still
                // showing. A target that is not a no-argument function throws here, before either
                // step.
                val okAction = target as () -> Unit
                val dialog = payload as androidx.appcompat.app.b_2
                okAction.invoke()
                dialog.dismiss()
            }
        }
    }
}
