package u20

import analytics4.AnalyticsApi
import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.model.weldevio.LoanApprovedRequest
import kz.lanvotia.mobile.model.weldevio.LoanApprovedRequestJsonAdapter
import org.json.JSONObject

/**
 * The report of a client's approved credit (the offers view model's constructor takes it, the broker
 * component hands it on): its loanApprovedEvent posts the request to the store's events service
 * (AppModule's provideWeldevioApi: weldevio/api/v1/events/), under the request's event name.
 */
class LoanApprovedAnalytics(private val api: AnalyticsApi, private val moshi: Moshi) {
    suspend operator fun invoke(request: LoanApprovedRequest) {
        api.postEvent(request.event, JSONObject(LoanApprovedRequestJsonAdapter(moshi).toJson(request)))
    }
}
