package resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringIds {
    public static final int authorization_required_for_wishlist = R.string.authorization_required_for_wishlist;
    public static final int cart = R.string.cart;
    public static final int go_to_shopping = R.string.go_to_shopping;
    public static final int no_thanks = R.string.no_thanks;
    public static final int onboarding_notification_description = R.string.onboarding_notification_description;
    public static final int onboarding_notification_title = R.string.onboarding_notification_title;
    public static final int rate_later = R.string.rate_later;
    public static final int save = R.string.save;
    public static final int super_app_profile_my_data = R.string.super_app_profile_my_data;
    public static final int turn_on_notification = R.string.turn_on_notification;
    public static final int turn_on_notification_description = R.string.turn_on_notification_description;
    public static final int turn_on_notification_title = R.string.turn_on_notification_title;
    public static final int welcome_auth = R.string.welcome_auth;

    private StringIds() {
    }
}
