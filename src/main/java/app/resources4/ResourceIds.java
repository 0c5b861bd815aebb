package app.resources4;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class ResourceIds {
    public static final int bonus_exchange_finish = R.string.bonus_exchange_finish;
    public static final int bonus_exchange_rate = R.string.bonus_exchange_rate;
    public static final int bonus_exchange_rate_description = R.string.bonus_exchange_rate_description;
    public static final int bonus_history = R.string.bonus_history;
    public static final int bonus_history_description = R.string.bonus_history_description;
    public static final int bonus_how_work_it = R.string.bonus_how_work_it;
    public static final int bonus_how_work_it_description = R.string.bonus_how_work_it_description;
    public static final int enter_city_name = R.string.enter_city_name;
    public static final int enter_street = R.string.enter_street;
    public static final int go_to_shopping_super = R.string.go_to_shopping_super;
    public static final int my_bonuses = R.string.my_bonuses;
    public static final int order_history = R.string.order_history;
    public static final int ready = R.string.ready;
    public static final int super_app_orders_history = R.string.super_app_orders_history;
    public static final int super_app_profile_addresses = R.string.super_app_profile_addresses;
    public static final int super_app_profile_all_savings = R.string.super_app_profile_all_savings;
    public static final int super_app_profile_list_of_saved_addresses = R.string.super_app_profile_list_of_saved_addresses;
    public static final int super_app_profile_log_out = R.string.super_app_profile_log_out;
    public static final int super_app_profile_my_data = R.string.super_app_profile_my_data;
    public static final int super_app_profile_my_orders = R.string.super_app_profile_my_orders;
    public static final int super_app_profile_private_house = R.string.super_app_profile_private_house;
    public static final int super_app_profile_settings_and_data = R.string.super_app_profile_settings_and_data;
    public static final int super_app_profile_track_status = R.string.super_app_profile_track_status;
    public static final int transaction_limit = R.string.transaction_limit;
    public static final int transaction_limit_description = R.string.transaction_limit_description;
    public static final int view_check = R.string.view_check;
    public static final int welcome_register = R.string.welcome_register;

    private ResourceIds() {
    }
}
