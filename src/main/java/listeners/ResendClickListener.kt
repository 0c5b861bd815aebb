package listeners

import android.view.View
import kz.lanvotia.broker.ui.sms.BrokerSmsFragment

/** The SMS screen's resend button: the agreement's signing is verified again, which sends a new code. */
class ResendClickListener(private val fragment: BrokerSmsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.verify()
    }
}
