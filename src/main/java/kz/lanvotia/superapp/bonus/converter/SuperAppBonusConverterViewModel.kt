/*
 * Drives a screen that converts bonus balances between super app clients. loadBonuses fills the
 * balance list and may preselect the source client. setFrom, setTo and reverse reset the pair's
 * rate and result, then call loadCourse, which fetches a rate and on success calls calculate.
 * setFromSum calls calculate directly, and convert submits the chosen pair and amount. Every
 * change goes through the single state flow, while isLoading and isCalculating are separate
 * progress flags.
 */
package kz.lanvotia.superapp.bonus.converter

import app.util.toIntOrZero
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fe0.SuperAppManager
import je0.SuperAppBonusCalculationUseCase
import je0.SuperAppBonusConverterUseCase
import je0.SuperAppBonusRateUseCase
import je0.SuperAppBonusesUseCase
import app.snackbar.AppManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult as Result
import xd0.ConverterState
import app.superapp.bonus.BonusUi

class SuperAppBonusConverterViewModel(
    private val superAppBonusesUseCase: SuperAppBonusesUseCase,
    private val superAppBonusRateUseCase: SuperAppBonusRateUseCase,
    private val superAppBonusCalculationUseCase: SuperAppBonusCalculationUseCase,
    private val superAppBonusConverterUseCase: SuperAppBonusConverterUseCase,
    private val appManager: AppManager,
    private val superAppManager: SuperAppManager
) : ViewModel() {
    /**
     * The buffered channel holds a success event sent while nothing collects it, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val convertChannel = Channel<ConvertSuccessCallbacks>(Channel.BUFFERED)
    val convertEvents = convertChannel.receiveAsFlow()

    val isLoading = MutableStateFlow(false)

    val isCalculating = MutableStateFlow(false)

    /**
     * Holds the latest calculation so the next call to calculate can cancel it before starting
     * another.
     */
    private var calculateJob: Job? = null

    val state = MutableStateFlow(ConverterState())

    /**
     * Eagerly starts collecting when the view model is created, so the value is current before the
     * UI subscribes; false is only the starting value.
     */
    val canConvert = state.map { it.canConvert }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Which clients the sheets offer: Airba and Fresh by the super app's flags. */
    val clientSettings: SuperAppManager get() = superAppManager
    private val currentState get() = state.value

    /**
     * Each change is built as a copy of the current state.
     */
    private fun setState(action: ConverterState.() -> ConverterState) {
        state.value = action(state.value)
    }

    fun loadBonuses(currentClient: String?) {
        viewModelScope.launch {
            isLoading.value = true

            when (val result = superAppBonusesUseCase.getBonuses()) {
                is Result.Success -> {
                    // Balances are listed as Lanvotia, Fresh, then Airba, and toInt drops any
                    // fractional part of each amount.
                    val bonuses = result.data.run {
                        listOf(
                            BonusUi(SuperAppClient.LANVOTIA, lanvotia.toInt()),
                            BonusUi(SuperAppClient.FRESH, fresh.toInt()),
                            BonusUi(SuperAppClient.AIRBA, airba.toInt()),
                        )
                    }.filterNot {
                        // Airba bonuses are offered only when Airba is enabled
                        it.client == SuperAppClient.AIRBA && !superAppManager.isAirbaEnabled()
                    }
                    setState {
                        copy(
                            bonuses = bonuses,
                            from = bonuses.find { it.client?.key == currentClient }
                        )
                    }
                }

                is Result.Failure -> {}
                else -> {}
            }

            isLoading.value = false
        }
    }

    fun setFrom(from: BonusUi?, to: BonusUi?) {
        setState {
            // The old result and rate are cleared so the new pair never shows figures from the
            // previous pair while loadCourse runs.
            copy(from = from, to = to, toSum = "", rate = null)
        }
        loadCourse()
    }

    fun setTo(from: BonusUi?, to: BonusUi?) {
        setState {
            copy(from = from, to = to, toSum = "", rate = null)
        }
        loadCourse()
    }

    fun setFromSum(text: String) {
        // Text that does not parse as an Int gives null to toIntOrZero; calculate then clears
        // toSum whenever fromSum is zero or less.
        setState { copy(fromSum = text.toIntOrNull().toIntOrZero(), toSum = "") }
        calculate()
    }

    fun reverse() {
        setState {
            // The old source is kept in a local because copy overwrites both sides at once.
            val from = currentState.from
            copy(from = currentState.to, to = from, toSum = "", rate = null)
        }
        loadCourse()
    }

    fun loadCourse() {
        // No rate can be requested without both sides, so nothing starts and isLoading is left
        // unchanged.
        if (currentState.from == null || currentState.to == null) return
        viewModelScope.launch {
            isLoading.value = true
            val result = superAppBonusRateUseCase.getRate(
                fromClient = currentState.from?.client ?: return@launch,
                toClient = currentState.to?.client ?: return@launch,
            )
            when (result) {
                is Result.Failure -> setState { copy(rate = null) }
                is Result.Success -> {
                    val value = result.data.toDouble()
                    setState { copy(rate = value) }
                    // A new rate makes the current target amount stale, so it is recomputed for
                    // the same fromSum.
                    calculate()
                }
                else -> {}
            }
            isLoading.value = false
        }
    }

    private fun calculate() {
        // Cancelling first means that typing 1, 12 and then 120 leaves only the job for 120
        // running.
        calculateJob?.cancel()
        // Without both sides and a positive amount, there is nothing to compute, so the result is
        // cleared.
        if (currentState.from == null || currentState.to == null || currentState.fromSum <= 0) {
            setState { copy(toSum = "") }
            isCalculating.value = false
            return
        }

        calculateJob = viewModelScope.launch {
            isCalculating.value = true
            val result = superAppBonusCalculationUseCase.calculate(
                fromClient = currentState.from?.client ?: return@launch,
                toClient = currentState.to?.client ?: return@launch,
                amount = currentState.fromSum,
            )
            when (result) {
                is Result.Failure -> {}
                is Result.Success -> {
                    val value = result.data.toDouble()
                    // A zero result shows as empty text, and toInt truncates the rest, so 12.9
                    // becomes "12".
                    setState { copy(toSum = if (value == 0.0) "" else value.toInt().toString()) }
                }
                else -> {}
            }

            isCalculating.value = false
        }
    }

    fun convert() {
        viewModelScope.launch {
            isLoading.value = true
            val result = superAppBonusConverterUseCase.convert(
                fromClient = currentState.from?.client ?: return@launch,
                toClient = currentState.to?.client ?: return@launch,
                amount = currentState.fromSum
            )
            if (result is Result.Success) {
                // Success sends exactly one Default event, and failures send none.
                convertChannel.send(ConvertSuccessCallbacks.Default)
            }
            isLoading.value = false
            // Only an HTTP error shows a snackbar, with its own message; any other failure ends
            // silently after isLoading is cleared.
            if (result is Result.Failure.HttpError) {
                appManager.showSnackBar(
                    text = result.message,
                    type = SnackBarType.ERROR
                )
            }
        }
    }
}
