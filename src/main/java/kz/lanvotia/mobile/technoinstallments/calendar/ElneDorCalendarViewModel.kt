/*
 * Exposes a Compose state for a loan's payment calendar and fills it from a repository call
 * launched in viewModelScope, so the call is cancelled when the view model is cleared.
 */
package kz.lanvotia.mobile.technoinstallments.calendar

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import finmodels.CalendarData
import result.ApiResult
import result.Result2 as Result
import usecase.AirbaPayLoanCalendarUseCase

class ElneDorCalendarViewModel(
    private val syraRenLoanCalendarUseCase: AirbaPayLoanCalendarUseCase,
) : ViewModel() {

    val loanState = mutableStateOf<Result<CalendarData>>(Result.Loading(null))

    fun loadLoan(loanId: String) {
        viewModelScope.launch {
            // The state starts as Loading(null); Success stores the CalendarData, Failure switches
            // to Idle without any error detail, and any other result leaves the state as it was.
            val result = syraRenLoanCalendarUseCase.repository.syraRenLoanCalendar(loanId)
            if (result is ApiResult.Success) {
                loanState.value = Result.Success(result.value)
            }
            if (result is ApiResult.Failure) {
                loanState.value = Result.Idle()
            }
        }
    }

}
