/*
 * Holds the bonus screen state: balances per client, a paged bonus history and the conversion
 * limit. Each is fetched in a viewModelScope coroutine from its use case and published through
 * state flows. A failed result leaves the earlier values in place.
 */
package kz.lanvotia.superapp.bonus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.superapp.bonus.BonusUi
import bonusmodels.BonusHistoryEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.superapp.domain.SuperAppClient
import manager.SuperAppManager
import result.ApiResult
import usecase.CartState
import usecase.CategoryItem
import usecase.FeedbackPage

class SuperAppBonusViewModel(
    private val superAppBonusesUseCase: CartState,
    private val superAppBonusHistoryUseCase: FeedbackPage,
    private val superAppBonusLimitUseCase: CategoryItem,
    private val superAppManager: SuperAppManager,
) : ViewModel() {

    private val mutableBonuses = MutableStateFlow<List<BonusUi>>(emptyList())
    val bonuses = mutableBonuses.asStateFlow()

    private val mutableHistory = MutableStateFlow<List<BonusHistoryEntry>>(emptyList())
    val history = mutableHistory.asStateFlow()
    /**
     * Shared by loadBonuses, loadHistory and checkLimit; each sets it true before its request and
     * false once its own result arrives.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Starts true, so conversion reads as allowed until checkLimit gets a success, and stays that
     * way if that call fails.
     */
    private val mutableCanConvert = MutableStateFlow(true)
    val canConvert = mutableCanConvert.asStateFlow()

    /**
     * limit stays 0 until a successful checkLimit; page is only read here, by both history
     * loaders, which ask for that page with 20 entries.
     */
    var limit = 0
    var page = 1


    /**
     * Follows the last page fetched: a page with entries sets it true, and an empty page sets it
     * false.
     */
    val canPaginate = MutableStateFlow(false)

    fun loadBonuses() {
        viewModelScope.launch {
            isLoading.value = true
            when (val bonusResult = superAppBonusesUseCase()) {
                is ApiResult.Success -> {

                    val nonNullBonuses = bonusResult.data

                    val bonus = listOf(
                        BonusUi(
                            client = SuperAppClient.LANVOTIA,
                            bonus = nonNullBonuses.tdBonus.toInt(),
                        ),
                        BonusUi(
                            client = SuperAppClient.FRESH,
                            bonus = nonNullBonuses.freshBonus.toInt(),
                        ),
                        BonusUi(
                            client = SuperAppClient.AIRBA,
                            bonus = nonNullBonuses.aribaBonus.toInt(),
                        ),
                    )
                        .filter {
                            when (it.client) {
                                // AIRBA stays only when the manager reports it both enabled and
                                // available; with FRESH disabled and AIRBA unavailable, the list
                                // holds just the LANVOTIA entry.
                                SuperAppClient.AIRBA -> {
                                    superAppManager.isAirbaEnabled() &&
                                            superAppManager.isAirbaAvailable()
                                }

                                else -> true
                            }
                        }
                        .filter {
                            // FRESH stays only when enabled, so with everything on the list holds
                            // three entries in LANVOTIA, FRESH, AIRBA order.
                            when (it.client) {
                                SuperAppClient.FRESH -> {
                                    superAppManager.isFreshEnabled()
                                }

                                else -> true
                            }
                        }


                    mutableBonuses.value = bonus
                    isLoading.value = false
                }

                else -> {
                    // On failure the balances published earlier stay as they were.
                    isLoading.value = false
                }
            }
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            isLoading.value = true
            when (val historyResult = superAppBonusHistoryUseCase(page, 20)) {
                is ApiResult.Success -> {
                    val items = historyResult.data
                    // Replaces the whole list, so this call restarts the history from the current
                    // page.
                    mutableHistory.value = items
                    canPaginate.value = items.isNotEmpty()
                }

                else -> {

                }
            }

            isLoading.value = false
        }
    }

    fun loadHistoryNext() {
        viewModelScope.launch {
            // Does not touch isLoading, so fetching the next page leaves the loading indicator as
            // it is.
            when (val historyResult = superAppBonusHistoryUseCase(page, 20)) {
                is ApiResult.Success -> {
                    val items = historyResult.data
                    // Appends the fetched page to the entries already shown, so the list order
                    // follows the order of calls.
                    mutableHistory.value = mutableHistory.value + items
                    canPaginate.value = items.isNotEmpty()
                }

                else -> {
                }
            }
        }
    }


    fun checkLimit() {
        viewModelScope.launch {
            isLoading.value = true
            when (val limitResult = superAppBonusLimitUseCase()) {
                is ApiResult.Success -> {
                    limit = limitResult.data.limit
                    mutableCanConvert.value = limitResult.data.canConvert
                }

                else -> {}
            }
            isLoading.value = false
        }
    }
}
