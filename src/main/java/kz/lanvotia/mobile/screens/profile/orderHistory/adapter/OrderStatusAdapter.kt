/*
 * Binds one step of an order's status timeline into a list row, setting its connector lines, icon
 * and texts from the step's isCurrent and isFinished flags. The row's position decides which
 * connector lines show, and the flags pick one of three looks: current, finished or pending. The
 * current step's icon fades in through an ObjectAnimator kept in that icon view's tag, and the
 * next bind of the same row cancels it.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter

import android.animation.ObjectAnimator
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ItemOrderStatusBinding
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter

internal class OrderStatusAdapter : BindingBasicRvAdapter<DynamicStatus, ItemOrderStatusBinding>(ItemOrderStatusBinding::inflate) {
    override fun bindItem(
        item: DynamicStatus,
        binding: ItemOrderStatusBinding,
        adapterPosition: Int,
    ) {
        super.bindItem(item, binding, adapterPosition)

        // The first row hides its top connector and the last row hides its bottom one. isInvisible
        // keeps their layout space. The else branches restore rows recycled from an edge position.
        // With a single item, position 0 is also items.size - 1, so both lines are hidden.
        if (adapterPosition == 0) {
            binding.statusTopLine.isInvisible = true
        } else {
            binding.statusTopLine.isVisible = true
        }

        if (adapterPosition == items.size - 1) {
            binding.statusBottomLine.isInvisible = true
        } else {
            binding.statusBottomLine.isVisible = true
        }

        // A recycled row's running fade is stopped before the row shows its new step.
        (binding.currentStatusIcon.tag as? ObjectAnimator)?.cancel()
        // isCurrent is tested first, so a step flagged both current and finished is drawn as
        // current.
        when {
            item.isCurrent -> {
                binding.statusIcon.setImageResource(R.drawable.ic_status_current)
                // The static icon is hidden so only the fading current icon shows in this row.
                binding.statusIcon.isInvisible = true
                // Fades currentStatusIcon from alpha 0 to 1 over 500 ms. The animator is kept in
                // the tag so the cancel above can stop it when the row is bound again.
                binding.currentStatusIcon.tag = ObjectAnimator.ofFloat(binding.currentStatusIcon, "alpha", 0f, 1f).apply {
                    duration = 500
                    start()
                }
                // Above the current step the line takes the finished colour, and below it the line
                // takes the pending colour.
                binding.statusTopLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_30),
                )
                binding.statusBottomLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_10),
                )

                binding.tvStatusText.apply {
                    isVisible = item.description.isNotEmpty()
                    text = item.description
                }
            }

            item.isFinished -> {
                // A cancelled fade leaves alpha wherever it stopped, so finished and pending rows
                // set it to 0 to hide the current icon.
                binding.currentStatusIcon.alpha = 0f
                binding.statusIcon.isVisible = true
                binding.statusIcon.setImageResource(R.drawable.ic_gray_check)
                binding.statusTopLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_30),
                )
                binding.statusBottomLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_30),
                )
            }

            else -> {
                binding.currentStatusIcon.alpha = 0f
                binding.statusIcon.isVisible = true
                binding.statusIcon.setImageResource(R.drawable.ic_not_ready)
                binding.statusTopLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_10),
                )
                binding.statusBottomLine.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.pds_grey_10),
                )
            }
        }

        // Runs for every state: the title is always set, and the description view is hidden when
        // the description is empty.
        with(binding) {
            tvStatusTitle.text = item.title
            tvStatusText.apply {
                isVisible = item.description.isNotEmpty()
                text = item.description
            }
        }
    }
}
