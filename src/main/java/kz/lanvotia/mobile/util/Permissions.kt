package kz.lanvotia.mobile.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import events.Event

/**
 * Runtime permission requests that wait for the system's answer: each pending request (recorded by
 * PermissionsCheckLambda) is answered once, through its LiveData, when the screen hands the result
 * on from onRequestPermissionsResult.
 */
object Permissions {

    enum class Result { GRANT, DENY }

    class Request(
        val activity: FragmentActivity,
        val requestCode: Int,
        val liveData: MutableLiveData<Event<Result>>,
    )

    val requests = mutableListOf<Request>()

    /** Answers (and forgets) the requests of [activity] made with [requestCode]. */
    fun onRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, granted: Boolean) {
        val answered = requests.filter { it.activity.javaClass == activity.javaClass && it.requestCode == requestCode }
        requests.removeAll(answered)
        answered.forEach { it.liveData.value = Event(if (granted) Result.GRANT else Result.DENY) }
    }
}
