package subscription;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class SubscriptionStrings {
    public static final int subscription_something_error_occurred = R.string.subscription_something_error_occurred;

    private SubscriptionStrings() {
    }
}
