package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding
import app.order.models.StatusGraph

import statusmapping.findDynamicStatus
import statusmapping.isDynamicStatus

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrderStatusAdapter
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import orders.details.OrdersDetailsClickListener

internal class StatusesObserver(
    private val fragment: OrdersDetailsFragment
) : (StatusGraph) -> Unit {

    override fun invoke(value: StatusGraph) {
        val statuses = value.statuses
        val current = value.current

        var dynamicStatuses: List<DynamicStatus> = emptyList()
        var currentFound = false

        if (statuses.isNotEmpty()) {
            // The first status marked current decides the format: a dynamic key yields only that
            // one status with its title, otherwise every status is mapped.
            val oldFormatStatus = statuses.find { it.isCurrent }
            if (oldFormatStatus != null) {
                val key = oldFormatStatus.dynamicStatus

                if (isDynamicStatus(key)) {
                    val dynamicStatus = DynamicStatus.values().find { it.value == key }
                    if (dynamicStatus != null) {
                        dynamicStatus.title = oldFormatStatus.title
                        dynamicStatuses = listOf(dynamicStatus)
                    }
                } else {
                    dynamicStatuses = statuses
                        .map {
                            DynamicStatus.values()
                                .find { s -> s.value == it.dynamicStatus }
                                ?.apply {
                                    description = it.description
                                    isCurrent = it.isCurrent
                                    title = it.title
                                }
                        }
                        .filterNotNull()
                }

                // Set even if nothing matched, so the fallback below is skipped whenever any
                // status is marked current, and the list may stay empty.
                currentFound = true
            }
        }

        // Only when no status is marked current, fall back to the current status value
        if (!currentFound) {
            // If current is not a recognised dynamic status, the list stays empty.
            if (isDynamicStatus(current)) {
                val dynamicStatus = findDynamicStatus(current)
                if (dynamicStatus != null) {
                    dynamicStatuses = listOf(dynamicStatus)
                }
            }
        }

        var isActiveStages = false
        // Entries before the first current one become finished, while later ones do not: for [A,
        // B(current), C], A is finished and C is not.
        dynamicStatuses.forEach {
            if (it.isCurrent) {
                isActiveStages = true

            } else {
                it.isCurrent = false
                it.isFinished = !isActiveStages
            }
        }

        // Exactly one status means repeat-order mode, and zero statuses fall into list mode with
        // an empty adapter.
        fragment.isRepeatOrderMode = dynamicStatuses.size == 1

        val binding = fragment.binding as OrdersDetailsFragmentBinding

        if (fragment.isRepeatOrderMode) {
            binding.buttonRepeatOrder.text = fragment.getString(R.string.repeat_order)
            binding.buttonRepeatOrder.setOnClickListener {
                OrdersDetailsClickListener(fragment, 0).onClick(it)
            }
        }

        // The button is visible only in repeat mode, which is also the only case where its
        // listener is set.
        binding.buttonRepeatOrder.isVisible = fragment.isRepeatOrderMode

        if (fragment.isRepeatOrderMode) {
            // Never null here, because repeat mode means the list has exactly one entry.
            val status = dynamicStatuses.firstOrNull()

            binding.rvStatuses.visibility = View.GONE
            fragment.setStatus(status)

        } else {
            // INVISIBLE keeps the done icon and text in the layout while hiding them.
            binding.ivDone.visibility = View.INVISIBLE
            binding.tvDone.visibility = View.INVISIBLE

            binding.rvStatuses.visibility = View.VISIBLE
            binding.rvStatuses.adapter = OrderStatusAdapter()
                .apply { updateItems(dynamicStatuses) }

            // Payment actions are checked against the graph's current value, not against the
            // mapped list.
            fragment.checkActionsPayment(findDynamicStatus(current))
        }

        val cancelled = DynamicStatus.ORDER_CANCELLED
        // Runs after either branch, so a cancelled order hides the cancel section regardless of
        // mode.
        if (current == cancelled.value) {
            binding.cancelOrderLayout.visibility = View.GONE
        }

        val navData = fragment.getArgs()
        val orderId = navData.orderId
        val isSuccess = navData.isSuccessful

        if (orderId != null && navData.openSuccessPage && fragment.needsInitialLoad) {
            // Cleared before navigating, so later graph emissions do not open the success page
            // again.
            fragment.needsInitialLoad = false

            fragment.findNavController()
                .navigate(
                    R.id.successPageFragment,
                    bundleOf(
                        "orderId" to orderId,
                        "isSuccessful" to isSuccess
                    )
                )
        }
    }
}
