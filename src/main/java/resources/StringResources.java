package resources;

import kz.lanvotia.mobile.R;

/**
 * The string ids that the code names through this class; each is the app's R.string id of the same name.
 */
public final class StringResources {
    public static final int got_it = R.string.got_it;
    public static final int add_receiver_title = R.string.add_receiver_title;
    public static final int edit_receiver_button = R.string.edit_receiver_button;
    public static final int first_last_name = R.string.first_last_name;
    public static final int phone = R.string.phone;
    public static final int save = R.string.save;
    public static final int super_app_profile_make_main = R.string.super_app_profile_make_main;
    public static final int super_app_profile_remove_contact = R.string.super_app_profile_remove_contact;

    private StringResources() {
    }
}
