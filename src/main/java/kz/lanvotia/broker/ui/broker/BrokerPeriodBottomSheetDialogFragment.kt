/*
 * Bottom sheet that lists the month periods passed in the "PERIODS" argument array. Each number
 * becomes a MonthOption labelled with the term_month string. Tapping an option passes its number
 * to onClickPeriod and then dismisses the sheet.
 */
package kz.lanvotia.broker.ui.broker

import android.os.Bundle
import android.view.View
import app.broker.model.MonthOption
import sheet.BaseBottomSheetDialogFragment
import kz.lanvotia.broker.adapter.BrokerAdapter
import kz.lanvotia.broker.databinding.FragmentBrokerPeriodBinding
import kz.lanvotia.mobile.R

class BrokerPeriodBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<FragmentBrokerPeriodBinding>(FragmentBrokerPeriodBinding::inflate) {

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    private val periods: IntArray by lazy {
        // A missing argument gives an empty list rather than an error.
        arguments?.getIntArray("PERIODS") ?: intArrayOf()
    }

    private val onClickPeriod: (Int) -> Unit = {}

    private val periodAdapter = BrokerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        periods.map {
            MonthOption(
                month = getString(R.string.term_month, it),
                onClick = {
                    onClickPeriod(it)
                    dismiss()
                }
            )
        }.also {
            periodAdapter.items = it
        }

        // The adapter lives as long as the fragment, so a recreated view reattaches it with
        // freshly built items.
        binding.periodsRV.adapter = periodAdapter
    }
}
