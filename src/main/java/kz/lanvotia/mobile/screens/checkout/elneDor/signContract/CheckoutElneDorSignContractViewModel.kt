/*
 * Loads a loan application, its document list and one document's content, and submits the loan
 * issue request. Each public method starts a coroutine in viewModelScope, calls
 * CalculatorRepository, and posts a Resource marked SUCCESS or ERROR to its own LiveData.
 * Single-document results and issue results are wrapped in Event; application data and the
 * document list are posted bare. The methods share no state, and no call order is required.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.loan.IssueLoanModel
import app.data.repository.CalculatorRepository
import util.Event
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocument
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocumentResponse
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocumentsResponse
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import app.network.api.Resource

class CheckoutElneDorSignContractViewModel(val repository: CalculatorRepository) : ViewModel() {

    val documentsData: MutableLiveData<Resource<List<ApplicationDocument>>> =
        MutableLiveData()
    val documentData: MutableLiveData<Event<Resource<Pair<String, String>>>> =
        MutableLiveData()
    val issueLoanStatus: MutableLiveData<Event<Resource<Unit>>> =
        MutableLiveData()
    val applicationData: MutableLiveData<Resource<ElneDorApplication>> =
        MutableLiveData()
    /**
     * These getters return the same MutableLiveData instances, so observers of these properties
     * see the same values and could also write to them.
     */
    val documents get() = documentsData
    val document get() = documentData
    val issueLoanResult get() = issueLoanStatus

    fun getApplicationData(applicationId: String, applicationToken: String) {
        viewModelScope.launch {
            val response = repository.getApplication(applicationId, applicationToken)
            // A null response and an unsuccessful one both go to the else branch. For a null
            // response, response?.message yields a null error message.
            if (response != null && response.isSuccessful) {
                val data = response.body as ElneDorApplication
                applicationData.value = Resource(Status.SUCCESS, data, null, null)
            } else {
                applicationData.value = Resource(Status.ERROR, null, response?.message, null)
            }
        }
    }

    fun getDocument(applicationId: String, documentId: String, lang: String) {
        viewModelScope.launch {
            val response = repository.getDocumentByType(applicationId, lang, documentId)
            if (response != null && response.isSuccessful) {
                // The Pair sent to observers holds a format tag ("HTML" or "PDF") followed by the
                // content string.
                val responseBody = response.body as ApplicationDocumentResponse
                // The HTML version is preferred; the PDF is used only when no HTML is present.
                when {
                    // If both html and pdf are null or empty, neither branch matches and
                    // documentData keeps its previous value, so observers get no new emission.
                    !responseBody.html.isNullOrEmpty() -> {
                        documentData.value = Event(
                            Resource(Status.SUCCESS, Pair("HTML", responseBody.html), null, null)
                        )
                    }
                    !responseBody.pdf.isNullOrEmpty() -> {
                        documentData.value = Event(
                            Resource(Status.SUCCESS, Pair("PDF", responseBody.pdf), null, null)
                        )
                    }
                }
            } else {
                documentData.value = Event(
                    Resource(Status.ERROR, null, response?.message, null)
                )
            }
        }
    }

    fun getDocuments(applicationId: String, lang: String) {
        viewModelScope.launch {
            val response = repository.getApplicationDocuments(applicationId, lang)
            if (response != null && response.isSuccessful) {
                val data = response.body as ApplicationDocumentsResponse
                // The documents list from the response is posted unchanged, with no filtering or
                // sorting.
                documentsData.value = Resource(Status.SUCCESS, data.documents, null, null)
            } else {
                documentsData.value = Resource(Status.ERROR, null, response?.message, null)
            }
        }
    }

    fun issueLoan(
        applicationId: String,
        issueLoanModel: IssueLoanModel,
        issueTypeRequest: IssueLoanRequest
    ) {
        viewModelScope.launch {
            // Only loanAppId is read from issueLoanModel. The applicationId and the request object
            // are forwarded to the repository as given.
            val response = repository.issueLoan(applicationId, issueLoanModel.loanAppId, issueTypeRequest)
            if (response != null && response.isSuccessful) {
                // On success the response body is ignored, and observers receive only Unit as the
                // payload.
                issueLoanStatus.value = Event(Resource(Status.SUCCESS, Unit, null, null))
            } else {
                issueLoanStatus.value = Event(
                    Resource(Status.ERROR, null, response?.message, null)
                )
            }
        }
    }
}
