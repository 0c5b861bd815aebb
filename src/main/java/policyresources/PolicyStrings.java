package policyresources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class PolicyStrings {
    public static final int link_agreegment = R.string.link_agreegment;
    public static final int link_policy = R.string.link_policy;
    public static final int policy_and_agreegment = R.string.policy_and_agreegment;

    private PolicyStrings() {
    }
}
