/*
 * Shows the current app language and lets the user switch it. On creation the view model collects
 * the language flow from the use case's data source. For each emitted language it publishes a
 * LanguageItem holding that language's title and a click action. The click action saves the
 * opposite language and then posts an Event2 to updateEvent.
 */
package kz.lanvotia.auth.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.usecase.LanguageUseCase
import event.Event2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import network.Language
import network.Languages

class LanguageViewModel(
    private val getLanguageFlowUseCase: LanguageUseCase,
    private val updateLanguageUseCase: UpdateLanguageUseCase
) :
    ViewModel() {

    private val mutableItems = MutableLiveData<LanguageItem>()
    val items: LiveData<LanguageItem> = mutableItems
    private val mutableUpdateEvent = MutableLiveData<Event2<Unit>>()
    val updateEvent: LiveData<Event2<Unit>> = mutableUpdateEvent

    /**
     * Stays null until the flow emits its first language, and is then the most recently emitted
     * one.
     */
    var currentLanguage: Language? = null
        private set

    init {
        loadCurrentLanguage()
    }

    fun loadCurrentLanguage() {
        viewModelScope.launch {
            // collectLatest keeps running for as long as viewModelScope lives, so each later
            // language change builds a new item with a new click action.
            getLanguageFlowUseCase.appInfoDataSource.getLanguageFlow().collectLatest {
                mutableItems.value = LanguageItem(
                    title = it.title,
                    clickListener = {
                        // Switches to the other of the two supported languages
                        val newLanguage = if (it == Languages.KK) Languages.RU else Languages.KK

                        viewModelScope.launch {
                            // The event is posted only after updateLanguageUseCase returns, so
                            // anything observing updateEvent runs after the update call has
                            // finished.
                            updateLanguageUseCase(newLanguage)
                            mutableUpdateEvent.value = Event2(Unit)
                        }
                    }
                )
                currentLanguage = it
            }
        }
    }

    class LanguageItem(val title: String, val clickListener: () -> Unit)
}
