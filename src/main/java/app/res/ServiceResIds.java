package app.res;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class ServiceResIds {
    public static final int add_gift_no = R.string.add_gift_no;
    public static final int add_gift_yes = R.string.add_gift_yes;
    public static final int add_gifts = R.string.add_gifts;
    public static final int black_status = R.string.black_status;
    public static final int cart_new_promotion_message = R.string.cart_new_promotion_message;
    public static final int cart_new_promotion_title = R.string.cart_new_promotion_title;
    public static final int cart_summary_order_receive_block_title = R.string.cart_summary_order_receive_block_title;
    public static final int cascade = R.string.cascade;
    public static final int change = R.string.change;
    public static final int choose = R.string.choose;
    public static final int close = R.string.close;
    public static final int delivery = R.string.delivery;
    public static final int free = R.string.free;
    public static final int gift_from_lanvotia = R.string.gift_from_lanvotia;
    public static final int hide = R.string.hide;
    public static final int in_showcase = R.string.in_showcase;
    public static final int instalmments_descriptions_show_more = R.string.instalmments_descriptions_show_more;
    public static final int local_or_credit = R.string.local_or_credit;
    public static final int not_available = R.string.not_available;
    public static final int not_available_title = R.string.not_available_title;
    public static final int not_available_title_male_ending = R.string.not_available_title_male_ending;
    public static final int pickup = R.string.pickup;
    public static final int pickup_points_count = R.string.pickup_points_count;
    public static final int plus_gift = R.string.plus_gift;
    public static final int plus_set = R.string.plus_set;
    public static final int present_gift = R.string.present_gift;
    public static final int share_cart_with_you = R.string.share_cart_with_you;
    public static final int techno_service = R.string.techno_service;
    public static final int techno_service_about_link = R.string.techno_service_about_link;
    public static final int techno_service_plus = R.string.techno_service_plus;
    public static final int techno_service_plus_about = R.string.techno_service_plus_about;
    public static final int techno_service_plus_nofitication_description = R.string.techno_service_plus_nofitication_description;
    public static final int techno_service_plus_price = R.string.techno_service_plus_price;
    public static final int techno_service_toolbar_new = R.string.techno_service_toolbar_new;
    public static final int technoservice_and_installations_button_added_title = R.string.technoservice_and_installations_button_added_title;
    public static final int technoservice_and_installations_button_title = R.string.technoservice_and_installations_button_title;
    public static final int technoservice_demonstration_description = R.string.technoservice_demonstration_description;
    public static final int technoservice_demonstration_title = R.string.technoservice_demonstration_title;
    public static final int technoservice_discount_available = R.string.technoservice_discount_available;
    public static final int tecno_service_notification_description = R.string.tecno_service_notification_description;
    public static final int to_favourites = R.string.to_favourites;

    private ServiceResIds() {
    }
}
