/*
 * Shows a loan's payment calendar in a Compose screen, starting the load once the view exists and
 * rendering whatever result the view model reports. onViewCreated passes the loan id to the view
 * model, and onCreateView's content switches on the Result2 case in loanState: a loading
 * indicator, nothing, or a header above a three-column grid of grouped items.
 */
package kz.lanvotia.mobile.technoinstallments.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import base.BaseFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import result.Result2

internal class ElneDorCalendarFragment : BaseFragment() {

    /**
     * A missing arguments bundle or a missing key gives an empty id rather than null.
     */
    private val loanIdLazy = lazy { arguments?.getString("loanId").orEmpty() }
    private val viewModel by viewModels<ElneDorCalendarViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setContent {
        // The state is read inside the composable, and loading starts only in onViewCreated, which
        // runs after this, so the first composition sees the state from before the load request.
        when (val state = viewModel.loanState.value) {
            is Result2.Idle -> {
                // Nothing is shown in this state.
            }

            is Result2.Error -> {
                // Nothing is shown in this state.
            }

            is Result2.Loading -> LoadingView()
            is Result2.Success -> {
                val calendar = state.value

                Column {
                    // The header takes the calendar's total and its debt, which it receives under
                    // the name firstTaxValue.
                    CalendarPageHeader(
                        totalCount = calendar.total,
                        firstTaxValue = calendar.debt,
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(PDSTheme.colors.background.primary, RectangleShape),
                    ) {
                        // Each year becomes a header row, its items in three columns, then a
                        // spacer, so years never share a grid row.
                        calendar.groupedByYear.forEach { monthToCalendarItems ->
                            header {
                                Text(
                                    text = monthToCalendarItems.key.toString(),
                                    modifier = Modifier.padding(16.dp),
                                    color = PDSTheme.colors.text.secondary,
                                    style = PDSTheme.typography.regular.body,
                                )
                            }
                            // Each item fills one cell, so a group of 7 items fills rows of 3, 3
                            // and 1.
                            items(monthToCalendarItems.value) { item -> CalendarItem(item) }
                            item {
                                Spacer(modifier = Modifier.padding(bottom = 8.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id from loanIdLazy is read here for the first time, so the arguments are looked up
        // only after the view is created.
        viewModel.loadLoan(loanIdLazy.value)
    }
}
