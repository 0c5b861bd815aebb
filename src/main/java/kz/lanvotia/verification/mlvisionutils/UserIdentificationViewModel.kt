package kz.lanvotia.verification.mlvisionutils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.ApiResult
import timber.log.Timber

/** Sends each photo the identification screen takes to the biometric check of its session (uuid). */
class UserIdentificationViewModel(private val api: BioDataApi) : ViewModel() {

    fun processDataAndSendBioDataRequest(
        encodeBase64Photo: String,
        bioDataType: String,
        notOrderJustVerification: Boolean,
        customerIin: String,
        agreeVerificationId: String,
        customerPhone: String,
        uuid: String,
    ) {
        viewModelScope.launch {
            val result = api.sendBioData(
                mapOf(
                    "uuid" to uuid,
                    "bioDataType" to bioDataType,
                    "photo" to encodeBase64Photo,
                    "customerIin" to customerIin,
                    "customerPhone" to customerPhone,
                    "agreeVerificationId" to agreeVerificationId,
                    "notOrderJustVerification" to notOrderJustVerification,
                ),
            )
            if (result is ApiResult.Failure) Timber.e("bio data %s not sent: %s", bioDataType, result)
        }
    }
}
