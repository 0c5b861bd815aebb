/*
 * Maps names to fixed int identifiers: each public static final int field holds one number, and
 * callers name the field rather than the literal wherever such an identifier is expected. Nearly
 * all fields get their value where they are declared, which makes them compile-time constants that
 * the Java compiler copies into any class that reads them. Four fields, get, link_agreegment,
 * link_policy and policy_and_agreegment, are blank finals that the static block at the end fills
 * in when the class is initialized. Read in declaration order, with those four placed where they
 * are declared, the values climb strictly from 2132017179 to 2132019355, but with holes, so
 * neighbouring names do not always differ by one. There are no methods and no mutable state; the
 * class is a flat table of values.
 */
package app.resources2;

/**
 * Declared final, so no subclass can be made; no constructor is written, so Java supplies a public
 * no-argument one, and an instance holds nothing because every member is static. Access goes
 * through the class name, as in StringIds.about.
 */
public final class StringIds {

    /**
     * A literal assigned to a static final int makes this a constant variable: a class reading
     * StringIds.about stores 2132017179 in its own compiled code and neither loads nor initializes
     * StringIds to get it. A changed number here therefore reaches only classes compiled again
     * afterwards, and the same holds for each field below that is initialized on its own line.
     */
    public static final int about=2132017179;

    /**
     * From about at 2132017179 through alert_delete_card at 2132017238 the values rise by exactly
     * one per field, sixty fields in a row, so this second field is 2132017179 + 1 = 2132017180.
     */
    public static final int about_app=2132017180;

    public static final int about_order=2132017181;

    public static final int about_promotion=2132017182;

    public static final int about_rollback=2132017183;

    public static final int activate=2132017184;

    public static final int activate_promo=2132017185;

    public static final int activation_key_desc=2132017186;

    public static final int activation_key_will_be_sent=2132017187;

    public static final int activation_key_will_be_sent2=2132017188;

    public static final int active_until=2132017189;

    public static final int add=2132017190;

    public static final int add_address_error=2132017191;

    public static final int add_card=2132017192;

    public static final int add_different_cert=2132017193;

    public static final int add_feedback_error=2132017194;

    public static final int add_gift=2132017195;

    public static final int add_gift_no=2132017196;

    public static final int add_gift_yes=2132017197;

    public static final int add_gifts=2132017198;

    public static final int add_initial_payment=2132017199;

    public static final int add_initial_payment_text=2132017200;

    public static final int add_installation=2132017201;

    public static final int add_location=2132017202;

    public static final int add_location_title=2132017203;

    public static final int add_new_address=2132017204;

    public static final int add_new_card=2132017205;

    public static final int add_new_receiver=2132017206;

    public static final int add_photo_and_video=2132017207;

    public static final int add_promo_code=2132017208;

    public static final int add_promo_title=2132017209;

    public static final int add_receiver=2132017210;

    public static final int add_receiver_button=2132017211;

    public static final int add_receiver_title=2132017212;

    public static final int add_review=2132017213;

    public static final int add_selected=2132017214;

    public static final int add_to_calendar=2132017215;

    public static final int add_to_cart=2132017216;

    public static final int add_to_cart_short=2132017217;

    public static final int add_to_compare_list=2132017218;

    public static final int added=2132017219;

    public static final int added_to_cart=2132017220;

    public static final int additional_info=2132017221;

    public static final int address=2132017222;

    public static final int address_added=2132017223;

    public static final int address_clarifications=2132017224;

    public static final int address_edited=2132017225;

    public static final int address_example=2132017226;

    public static final int address_not_found=2132017227;

    public static final int address_with_example=2132017228;

    public static final int addresses=2132017229;

    public static final int addresses_and_receivers=2132017230;

    public static final int advantages=2132017231;

    public static final int advantages_text=2132017232;

    public static final int agreement_confirm=2132017233;

    public static final int airba_fresh_call_center=2132017234;

    public static final int airba_fresh_goods=2132017235;

    public static final int airba_zendesk=2132017236;

    public static final int alert=2132017237;

    public static final int alert_delete_card=2132017238;

    /**
     * The value jumps from 2132017238 on alert_delete_card to 2132017244 here, so 2132017239
     * through 2132017243 belong to no field in this class; the next one-step run covers alert_no
     * through amount_to_pay, ending at 2132017261.
     */
    public static final int alert_no=2132017244;

    public static final int alert_yes=2132017245;

    public static final int alfabank=2132017246;

    public static final int all=2132017247;

    public static final int all_about_delivery=2132017248;

    public static final int all_feedbacks=2132017249;

    public static final int all_lowercase=2132017250;

    public static final int all_notifications=2132017251;

    public static final int all_products=2132017252;

    public static final int all_specs=2132017253;

    public static final int almaty=2132017254;

    public static final int amount=2132017255;

    public static final int amount_bonuses=2132017256;

    public static final int amount_for_month=2132017257;

    public static final int amount_of_bonuses=2132017258;

    public static final int amount_of_bonuses_left_part1=2132017259;

    public static final int amount_of_bonuses_left_part2=2132017260;

    public static final int amount_to_pay=2132017261;

    /**
     * apartment resumes at 2132017265 after amount_to_pay's 2132017261, skipping three numbers.
     * Deriving one identifier from another by adding an offset could land on 2132017262 to
     * 2132017264, which nothing here names.
     */
    public static final int apartment=2132017265;

    public static final int apartment_floor=2132017266;

    public static final int apartment_short=2132017267;

    /**
     * Two numbers, 2132017268 and 2132017269, are passed over between apartment_short and
     * application_cancelled; from here one-step increments continue to available_today at
     * 2132017298.
     */
    public static final int application_cancelled=2132017270;

    public static final int application_name=2132017271;

    public static final int apply=2132017272;

    public static final int apply_to_kaspi=2132017273;

    public static final int are_you_from_almaty=2132017274;

    public static final int around_2_hours=2132017275;

    public static final int article=2132017276;

    public static final int at_showcase=2132017277;

    public static final int at_the_store=2132017278;

    public static final int auth_invalid_phone_number_format=2132017279;

    public static final int auth_promotion=2132017280;

    public static final int auth_to_see_bonus=2132017281;

    public static final int authorization_required=2132017282;

    public static final int authorization_required_for_compare=2132017283;

    public static final int authorization_required_for_preorder=2132017284;

    public static final int authorization_required_for_react_review=2132017285;

    public static final int authorization_required_for_use_promocode=2132017286;

    public static final int authorization_required_for_wishlist=2132017287;

    public static final int authorize=2132017288;

    public static final int authorize2=2132017289;

    public static final int authorize_link=2132017290;

    public static final int available=2132017291;

    public static final int available_colors=2132017292;

    public static final int available_for_payment=2132017293;

    public static final int available_for_pickup_at=2132017294;

    public static final int available_gifts=2132017295;

    public static final int available_in_n_stores=2132017296;

    public static final int available_payment_methods=2132017297;

    public static final int available_today=2132017298;

    /**
     * back_to opens a long unbroken run at 2132017306, eight above available_today, leaving
     * 2132017299 to 2132017305 unnamed; the run goes one step per field through
     * bonuses_and_discounts at 2132017376.
     */
    public static final int back_to=2132017306;

    public static final int back_to_profile=2132017307;

    public static final int back_to_purchase=2132017308;

    public static final int bad_sms_error=2132017309;

    public static final int bank=2132017310;

    public static final int bank_airba=2132017311;

    public static final int bank_altyn=2132017312;

    public static final int bank_bic=2132017313;

    public static final int bank_card_payment=2132017314;

    public static final int bank_eurasian=2132017315;

    public static final int bank_freedom=2132017316;

    public static final int bank_jysan=2132017317;

    public static final int bank_kaspi=2132017318;

    public static final int bank_offers=2132017319;

    public static final int bank_rbk=2132017320;

    public static final int bank_sber=2132017321;

    public static final int bank_statement_added=2132017322;

    public static final int bank_statement_attach=2132017323;

    public static final int bank_statement_description=2132017324;

    public static final int bank_statement_header=2132017325;

    public static final int bank_statement_increase_approval=2132017326;

    public static final int bank_statement_instruction=2132017327;

    public static final int bank_statement_instruction_1=2132017328;

    public static final int bank_statement_instruction_2=2132017329;

    public static final int bank_statement_instruction_3=2132017330;

    public static final int bank_statement_load=2132017331;

    public static final int bank_statement_size_error=2132017332;

    public static final int bank_statement_success_header=2132017333;

    public static final int bank_statement_title=2132017334;

    public static final int bank_statement_type_error=2132017335;

    public static final int bank_statement_warning=2132017336;

    public static final int banner=2132017337;

    public static final int banner_airba=2132017338;

    public static final int banner_fresh=2132017339;

    public static final int banner_lanvotia=2132017340;

    public static final int barcode=2132017341;

    public static final int basket_has_digital_product=2132017342;

    public static final int before_status_confirmed=2132017343;

    public static final int between_101_250=2132017344;

    public static final int between_10_50=2132017345;

    public static final int between_51_100=2132017346;

    public static final int black=2132017347;

    public static final int black_status=2132017348;

    public static final int bonus_activated=2132017349;

    public static final int bonus_amount_invalid=2132017350;

    public static final int bonus_auth=2132017351;

    public static final int bonus_balance=2132017352;

    public static final int bonus_card=2132017353;

    public static final int bonus_converted=2132017354;

    public static final int bonus_empty_convertation=2132017355;

    public static final int bonus_exchange=2132017356;

    public static final int bonus_exchange_charge=2132017357;

    public static final int bonus_exchange_finish=2132017358;

    public static final int bonus_exchange_finish_info=2132017359;

    public static final int bonus_exchange_from=2132017360;

    public static final int bonus_exchange_rate=2132017361;

    public static final int bonus_exchange_rate_description=2132017362;

    public static final int bonus_exchange_receiver=2132017363;

    public static final int bonus_exchange_to=2132017364;

    public static final int bonus_exchanging=2132017365;

    public static final int bonus_expire_amount=2132017366;

    public static final int bonus_expire_date=2132017367;

    public static final int bonus_history=2132017368;

    public static final int bonus_history_description=2132017369;

    public static final int bonus_how_work_it=2132017370;

    public static final int bonus_how_work_it_description=2132017371;

    public static final int bonus_not_auth=2132017372;

    public static final int bonus_title=2132017373;

    public static final int bonus_total=2132017374;

    public static final int bonus_used=2132017375;

    public static final int bonuses_and_discounts=2132017376;

    /**
     * bottom_sheet_use_bonus_message is 2132017382, six above bonuses_and_discounts, and pairs
     * with bottom_sheet_use_bonus_title at 2132017383; the five numbers before it have no field
     * here.
     */
    public static final int bottom_sheet_use_bonus_message=2132017382;

    public static final int bottom_sheet_use_bonus_title=2132017383;

    /**
     * brand starts at 2132017389 after the title above at 2132017383, leaving 2132017384 through
     * 2132017388 without a field; increments of one then hold to call_center_number at 2132017418.
     */
    public static final int brand=2132017389;

    public static final int bring_here=2132017390;

    public static final int broker_approved=2132017391;

    public static final int broker_choose_period=2132017392;

    public static final int broker_offer_sum=2132017393;

    public static final int broker_offer_sum_s=2132017394;

    public static final int broker_offer_time_out=2132017395;

    public static final int broker_partners=2132017396;

    public static final int broker_priority_popular_choice=2132017397;

    public static final int broker_priority_lanvotia_choice=2132017398;

    public static final int broker_rejected=2132017399;

    public static final int broker_type=2132017400;

    public static final int broker_wait_offer=2132017401;

    public static final int broker_waiting_offer=2132017402;

    public static final int button_approve=2132017403;

    public static final int button_cancel=2132017404;

    public static final int button_close=2132017405;

    public static final int button_continue=2132017406;

    public static final int button_no=2132017407;

    public static final int button_other_credit=2132017408;

    public static final int button_pay=2132017409;

    public static final int button_yes=2132017410;

    public static final int buy=2132017411;

    public static final int buy_now=2132017412;

    public static final int buying_for_myself=2132017413;

    public static final int buying_now=2132017414;

    public static final int by_ratings=2132017415;

    public static final int call=2132017416;

    public static final int call_1717_for_delivery=2132017417;

    public static final int call_center_number=2132017418;

    /**
     * camera_permissions is 2132017427, nine above call_center_number, so 2132017419 to 2132017426
     * are unnamed; the values from here rise one per field to changing_payment_method_invalid at
     * 2132017517.
     */
    public static final int camera_permissions=2132017427;

    public static final int cancel=2132017428;

    public static final int cancel_order=2132017429;

    public static final int cancel_order_confirmation=2132017430;

    public static final int cancel_order_error_header=2132017431;

    public static final int cancel_order_error_message=2132017432;

    public static final int cancel_order_success_message=2132017433;

    public static final int cancel_purchase=2132017434;

    public static final int cant_parse_deeplink=2132017435;

    public static final int capital_letters=2132017436;

    public static final int caption_your_cart_is_empty=2132017437;

    public static final int card_added=2132017438;

    public static final int card_deleted=2132017439;

    public static final int card_expiration=2132017440;

    public static final int card_expired=2132017441;

    public static final int card_orders_available=2132017442;

    public static final int card_orders_onboarding=2132017443;

    public static final int card_pay=2132017444;

    public static final int cards_info=2132017445;

    public static final int cards_info_warning=2132017446;

    public static final int cards_not_found=2132017447;

    public static final int cart=2132017448;

    public static final int cart_auth=2132017449;

    public static final int cart_auth_end=2132017450;

    public static final int cart_auth_start=2132017451;

    public static final int cart_bonuses_amount=2132017452;

    public static final int cart_bonuses_ending=2132017453;

    public static final int cart_cascades_button=2132017454;

    public static final int cart_cascades_help=2132017455;

    public static final int cart_cascades_title=2132017456;

    public static final int cart_choose_promotion=2132017457;

    public static final int cart_choose_promotion_title=2132017458;

    public static final int cart_empty=2132017459;

    public static final int cart_new_promotion_message=2132017460;

    public static final int cart_new_promotion_title=2132017461;

    public static final int cart_not_available=2132017462;

    public static final int cart_not_available_sticker=2132017463;

    public static final int cart_pay_privacy=2132017464;

    public static final int cart_pay_privacy_end=2132017465;

    public static final int cart_pay_privacy_start=2132017466;

    public static final int cart_promotion_auth=2132017467;

    public static final int cart_recommend_adding=2132017468;

    public static final int cart_remove=2132017469;

    public static final int cart_remove_some=2132017470;

    public static final int cart_report_receipt=2132017471;

    public static final int cart_rules1=2132017472;

    public static final int cart_rules2=2132017473;

    public static final int cart_rules3=2132017474;

    public static final int cart_rules4=2132017475;

    public static final int cart_subscribe_accessories=2132017476;

    public static final int cart_subscribe_accessories_title=2132017477;

    public static final int cart_subscribe_description=2132017478;

    public static final int cart_subscribe_send_application=2132017479;

    public static final int cart_subscribe_sender_already_exists=2132017480;

    public static final int cart_subscribe_success_button_text=2132017481;

    public static final int cart_subscribe_success_message1=2132017482;

    public static final int cart_subscribe_success_message2=2132017483;

    public static final int cart_summary_bonuses=2132017484;

    public static final int cart_summary_bonuses_number=2132017485;

    public static final int cart_summary_conclusion=2132017486;

    public static final int cart_summary_discount_on_product=2132017487;

    public static final int cart_summary_discount_title=2132017488;

    public static final int cart_summary_order_receive_block_title=2132017489;

    public static final int cart_summary_product_count=2132017490;

    public static final int cart_summary_title=2132017491;

    public static final int cart_techno_service_count=2132017492;

    public static final int cascade=2132017493;

    public static final int cascade_description=2132017494;

    public static final int cascade_saving=2132017495;

    public static final int cascade_title=2132017496;

    public static final int cash_not_available=2132017497;

    public static final int cashback=2132017498;

    public static final int cashback_5_percentage=2132017499;

    public static final int cashback_title=2132017500;

    public static final int catalog=2132017501;

    public static final int categories=2132017502;

    public static final int cert=2132017503;

    public static final int cert_code=2132017504;

    public static final int cert_not_avaialable=2132017505;

    public static final int certificate_warning_description=2132017506;

    public static final int certificate_warning_title=2132017507;

    public static final int change=2132017508;

    public static final int change_data=2132017509;

    public static final int change_iin_phone_text=2132017510;

    public static final int change_iin_text=2132017511;

    public static final int change_iin_text_broker=2132017512;

    public static final int change_payment_method=2132017513;

    public static final int change_payment_method_to=2132017514;

    public static final int change_shipping_address=2132017515;

    public static final int changes_saved=2132017516;

    public static final int changing_payment_method_invalid=2132017517;

    /**
     * characteristics, at 2132017521, comes four above changing_payment_method_invalid; the run
     * restarted here climbs by one to city_value at 2132017618.
     */
    public static final int characteristics=2132017521;

    public static final int cheapest_first=2132017522;

    public static final int cheapest_first_colored=2132017523;

    public static final int check_technobonus=2132017524;

    public static final int checking_document=2132017525;

    public static final int checking_document_descrption_back=2132017526;

    public static final int checking_document_descrption_front=2132017527;

    public static final int checking_person=2132017528;

    public static final int checking_person_descrption=2132017529;

    public static final int checkot_qr_number_copied=2132017530;

    public static final int checkout_agree_resend_sms=2132017531;

    public static final int checkout_agree_sms_code=2132017532;

    public static final int checkout_agree_sms_code_action_description=2132017533;

    public static final int checkout_bank_description=2132017534;

    public static final int checkout_bank_title=2132017535;

    public static final int checkout_bonus_used=2132017536;

    public static final int checkout_bonus_used_successful=2132017537;

    public static final int checkout_broker_agreement_confirm=2132017538;

    public static final int checkout_broker_agreement_end=2132017539;

    public static final int checkout_broker_agreement_middle=2132017540;

    public static final int checkout_broker_agreement_middle_2=2132017541;

    public static final int checkout_broker_agreement_middle_3=2132017542;

    public static final int checkout_broker_agreement_start=2132017543;

    public static final int checkout_broker_agreement_title=2132017544;

    public static final int checkout_broker_all_proposals=2132017545;

    public static final int checkout_broker_all_proposals_select=2132017546;

    public static final int checkout_broker_bank=2132017547;

    public static final int checkout_broker_empty_credit_info=2132017548;

    public static final int checkout_broker_load_offers=2132017549;

    public static final int checkout_broker_loading_countdown=2132017550;

    public static final int checkout_broker_resubmit_otp=2132017551;

    public static final int checkout_broker_select_min_one_agreement=2132017552;

    public static final int checkout_cascade_used=2132017553;

    public static final int checkout_counsultant=2132017554;

    public static final int checkout_drive_through=2132017555;

    public static final int checkout_drive_through_decription=2132017556;

    public static final int checkout_drive_through_decription_link=2132017557;

    public static final int checkout_electronic_product_will_be_sent_to_email_xs=2132017558;

    public static final int checkout_giftcard_used=2132017559;

    public static final int checkout_offers_loan_and_installment=2132017560;

    public static final int checkout_offers_state_approved=2132017561;

    public static final int checkout_offers_state_none=2132017562;

    public static final int checkout_offers_state_none_timeout=2132017563;

    public static final int checkout_offers_state_rejected=2132017564;

    public static final int checkout_payment_error=2132017565;

    public static final int checkout_payment_system_title=2132017566;

    public static final int checkout_pick_up_requires_id_alert=2132017567;

    public static final int checkout_promocode_used=2132017568;

    public static final int checkout_qr_buyer=2132017569;

    public static final int checkout_qr_check_created=2132017570;

    public static final int checkout_qr_check_number=2132017571;

    public static final int checkout_qr_check_vcreated=2132017572;

    public static final int checkout_qr_copy_receipt=2132017573;

    public static final int checkout_qr_counsultant=2132017574;

    public static final int checkout_qr_counsultant_barcode=2132017575;

    public static final int checkout_qr_counsultant_verified=2132017576;

    public static final int checkout_qr_delivery_or_pickup=2132017577;

    public static final int checkout_qr_pay=2132017578;

    public static final int checkout_qr_pay_title=2132017579;

    public static final int checkout_qr_register_client=2132017580;

    public static final int checkout_qr_repeat_sms=2132017581;

    public static final int checkout_qr_send_sms=2132017582;

    public static final int checkout_qr_to_pay=2132017583;

    public static final int checkout_step_customer=2132017584;

    public static final int checkout_step_delivery=2132017585;

    public static final int checkout_step_delivery_courier=2132017586;

    public static final int checkout_step_only_installation=2132017587;

    public static final int checkout_step_payment=2132017588;

    public static final int checkout_step_promotion=2132017589;

    public static final int checkout_title=2132017590;

    public static final int choose=2132017591;

    public static final int choose_another_gift=2132017592;

    public static final int choose_bank=2132017593;

    public static final int choose_city=2132017594;

    public static final int choose_city_descrption=2132017595;

    public static final int choose_communication_method=2132017596;

    public static final int choose_delivery_address=2132017597;

    public static final int choose_delivery_date_time=2132017598;

    public static final int choose_delivery_method=2132017599;

    public static final int choose_from_gallery=2132017600;

    public static final int choose_gift=2132017601;

    public static final int choose_gift_category=2132017602;

    public static final int choose_gift_certificate=2132017603;

    public static final int choose_installation_address=2132017604;

    public static final int choose_language=2132017605;

    public static final int choose_nominal=2132017606;

    public static final int choose_on_the_map=2132017607;

    public static final int choose_other_gift=2132017608;

    public static final int choose_payment_method=2132017609;

    public static final int choose_payment_type=2132017610;

    public static final int choose_pickup_place=2132017611;

    public static final int choose_pickup_point=2132017612;

    public static final int choose_set=2132017613;

    public static final int choose_something=2132017614;

    public static final int choose_time=2132017615;

    public static final int chosen_gift=2132017616;

    public static final int city=2132017617;

    public static final int city_value=2132017618;

    /**
     * close takes 2132017620, one past the skipped 2132017619, and close_your_eyes below jumps
     * again to 2132017623, so these two neighbouring fields are not consecutive numbers.
     */
    public static final int close=2132017620;

    /**
     * From close_your_eyes at 2132017623 the step is one through collapse at 2132017626; colon
     * then skips 2132017627.
     */
    public static final int close_your_eyes=2132017623;

    public static final int cod_not_available=2132017624;

    public static final int code_get_updated_after=2132017625;

    public static final int collapse=2132017626;

    /**
     * colon at 2132017628 begins a three-field run ending with color_colon at 2132017630, after
     * which the numbering leaps by forty-three.
     */
    public static final int colon=2132017628;

    public static final int color=2132017629;

    public static final int color_colon=2132017630;

    /**
     * communication_method sits at 2132017673, forty-three above color_colon's 2132017630, so the
     * hole 2132017631 to 2132017672 holds no field of this class; one-step increments follow to
     * confirm_changing_payment_method at 2132017688.
     */
    public static final int communication_method=2132017673;

    public static final int compare=2132017674;

    public static final int compare_error=2132017675;

    public static final int compare_list=2132017676;

    public static final int compare_smth=2132017677;

    public static final int compare_with_other_product=2132017678;

    public static final int comparing=2132017679;

    public static final int competitor_stores_list=2132017680;

    public static final int complete_order=2132017681;

    public static final int concat_with_comma=2132017682;

    public static final int conditions=2132017683;

    public static final int conf_policy_url=2132017684;

    public static final int confidence=2132017685;

    public static final int confidentiality=2132017686;

    public static final int confidentiality_service=2132017687;

    public static final int confirm_changing_payment_method=2132017688;

    /**
     * 2132017689 is skipped between confirm_changing_payment_method and confirm_new_password; from
     * 2132017690 the run continues to contract at 2132017699.
     */
    public static final int confirm_new_password=2132017690;

    public static final int congrats=2132017691;

    public static final int congrats_desc=2132017692;

    public static final int congratulations=2132017693;

    public static final int consent_to_collection_and_processing_data=2132017694;

    public static final int consistency=2132017695;

    public static final int contact_to_selled=2132017696;

    public static final int contact_with_us_by_number=2132017697;

    public static final int continue_shopping=2132017698;

    public static final int contract=2132017699;

    /**
     * cost resumes at 2132017701 after the unnamed 2132017700; the one-step run from here ends at
     * dashes with 2132017758.
     */
    public static final int cost=2132017701;

    public static final int could_not_found_city=2132017702;

    public static final int could_not_found_city2=2132017703;

    public static final int count_month=2132017704;

    public static final int count_people=2132017705;

    public static final int countdown_minutes=2132017706;

    public static final int countdown_seconds=2132017707;

    public static final int courier_comment=2132017708;

    public static final int courier_delivery=2132017709;

    public static final int create_feedback_file_count_warning=2132017710;

    public static final int create_feedback_fule_upload_error=2132017711;

    public static final int create_feedback_title=2132017712;

    public static final int create_new_password=2132017713;

    public static final int create_order=2132017714;

    public static final int created_at=2132017715;

    public static final int credit__installment_prepayment=2132017716;

    public static final int credit_additional_info_needed=2132017717;

    public static final int credit_agree=2132017718;

    public static final int credit_agree2=2132017719;

    public static final int credit_alternative_sum_title=2132017720;

    public static final int credit_alternative_term_and_program_type_title=2132017721;

    public static final int credit_alternative_term_title=2132017722;

    public static final int credit_bank=2132017723;

    public static final int credit_break_request=2132017724;

    public static final int credit_cancelled=2132017725;

    public static final int credit_confirmed=2132017726;

    public static final int credit_contract=2132017727;

    public static final int credit_hkb_agree=2132017728;

    public static final int credit_iin=2132017729;

    public static final int credit_iin_error=2132017730;

    public static final int credit_installment_continue_status=2132017731;

    public static final int credit_installment_in_kaspi=2132017732;

    public static final int credit_installment_in_kaspi_description=2132017733;

    public static final int credit_installments=2132017734;

    public static final int credit_kaspi=2132017735;

    public static final int credit_limit_price=2132017736;

    public static final int credit_limit_price_offline=2132017737;

    public static final int credit_loan_calculator_empty_programs=2132017738;

    public static final int credit_loan_continue_status=2132017739;

    public static final int credit_loan_not_available=2132017740;

    public static final int credit_loans=2132017741;

    public static final int credit_memo=2132017742;

    public static final int credit_must_agree=2132017743;

    public static final int credit_not_available=2132017744;

    public static final int credit_offers_available=2132017745;

    public static final int credit_onboarding=2132017746;

    public static final int credit_payment_template=2132017747;

    public static final int credit_period=2132017748;

    public static final int credit_schedule=2132017749;

    public static final int credit_send_to_bank=2132017750;

    public static final int credit_sended_to_bank=2132017751;

    public static final int credit_sending_to_bank=2132017752;

    public static final int credit_statement=2132017753;

    public static final int credit_sum_limit=2132017754;

    public static final int credit_type=2132017755;

    public static final int credits_and_installments=2132017756;

    public static final int dash=2132017757;

    public static final int dashes=2132017758;

    /**
     * days, at 2132017790, lies thirty-two above dashes; 2132017759 to 2132017789 belong to no
     * field here, and default_location below skips two more.
     */
    public static final int days=2132017790;

    /**
     * default_location at 2132017793 and default_notification_channel_id at 2132017794 form a
     * short pair bounded by holes on both sides, 2132017791 to 2132017792 before and 2132017795 to
     * 2132017796 after.
     */
    public static final int default_location=2132017793;

    public static final int default_notification_channel_id=2132017794;

    /**
     * delete restarts the sequence at 2132017797; the run then steps by one through desired_date
     * at 2132017827.
     */
    public static final int delete=2132017797;

    public static final int delete_address_error=2132017798;

    public static final int delete_address_text=2132017799;

    public static final int delete_address_title=2132017800;

    public static final int delete_all=2132017801;

    public static final int delete_promo_button=2132017802;

    public static final int delivery=2132017803;

    public static final int delivery_address=2132017804;

    public static final int delivery_addresses=2132017805;

    public static final int delivery_at=2132017806;

    public static final int delivery_colon=2132017807;

    public static final int delivery_date=2132017808;

    public static final int delivery_in_2_hours=2132017809;

    public static final int delivery_in_2_hours_cart=2132017810;

    public static final int delivery_in_2_hours_free=2132017811;

    public static final int delivery_in_2_hours_free_cart=2132017812;

    public static final int delivery_info=2132017813;

    public static final int delivery_method=2132017814;

    public static final int delivery_method_courier=2132017815;

    public static final int delivery_method_courier_v2=2132017816;

    public static final int delivery_method_express=2132017817;

    public static final int delivery_method_pickup=2132017818;

    public static final int delivery_not_available=2132017819;

    public static final int delivery_not_available_showcase=2132017820;

    public static final int delivery_policy=2132017821;

    public static final int delivery_time=2132017822;

    public static final int delivery_to_city_unavailable=2132017823;

    public static final int delivery_unavailable=2132017824;

    public static final int delivery_wishes=2132017825;

    public static final int description=2132017826;

    public static final int desired_date=2132017827;

    /**
     * dev_environment is 2132017829, skipping 2132017828, and the count rises by one to
     * dhl_website at 2132017833.
     */
    public static final int dev_environment=2132017829;

    public static final int dhl_delivery_part_1=2132017830;

    public static final int dhl_delivery_part_2=2132017831;

    public static final int dhl_tracking_copied=2132017832;

    public static final int dhl_website=2132017833;

    /**
     * digital_key at 2132017835 leaves 2132017834 unnamed; consecutive values follow to
     * download_photo_constraints at 2132017856.
     */
    public static final int digital_key=2132017835;

    public static final int digital_key_sent=2132017836;

    public static final int digital_product=2132017837;

    public static final int digital_product_send=2132017838;

    public static final int digital_products=2132017839;

    public static final int digits=2132017840;

    public static final int disadvantages=2132017841;

    public static final int disadvantages_text=2132017842;

    public static final int discount=2132017843;

    public static final int discount_90_percent=2132017844;

    public static final int discount_cart_string=2132017845;

    public static final int discount_desc=2132017846;

    public static final int discount_first=2132017847;

    public static final int discount_promo_string=2132017848;

    public static final int dob=2132017849;

    public static final int doc_back_side=2132017850;

    public static final int doc_front_side=2132017851;

    public static final int documents=2132017852;

    public static final int download_pdf=2132017853;

    public static final int download_pdf_certificate=2132017854;

    public static final int download_pdf_error=2132017855;

    public static final int download_photo_constraints=2132017856;

    /**
     * e_mail is 2132017858, so 2132017857 has no field; the run continues to
     * equipment_installation at 2132017914.
     */
    public static final int e_mail=2132017858;

    public static final int early_repayment=2132017859;

    public static final int edit=2132017860;

    public static final int edit_location=2132017861;

    public static final int edit_location_title=2132017862;

    public static final int edit_profile_toolbar=2132017863;

    public static final int edit_receiver_button=2132017864;

    public static final int email=2132017865;

    public static final int email_error=2132017866;

    public static final int email_in_use_error=2132017867;

    public static final int email_label=2132017868;

    public static final int email_not_set=2132017869;

    public static final int email_subscription=2132017870;

    public static final int empty_addresses=2132017871;

    public static final int empty_compare_message=2132017872;

    public static final int empty_favore=2132017873;

    public static final int empty_favourite=2132017874;

    public static final int empty_favourite_click=2132017875;

    public static final int empty_history=2132017876;

    public static final int empty_locations=2132017877;

    public static final int empty_notifications=2132017878;

    public static final int empty_offers=2132017879;

    public static final int empty_offers_screen_approve_rate_text=2132017880;

    public static final int empty_password=2132017881;

    public static final int empty_phone_number=2132017882;

    public static final int empty_receivers=2132017883;

    public static final int empty_search=2132017884;

    public static final int endless_products=2132017885;

    public static final int enter=2132017886;

    public static final int enter_address=2132017887;

    public static final int enter_apartment=2132017888;

    public static final int enter_city=2132017889;

    public static final int enter_city_name=2132017890;

    public static final int enter_delivery_date=2132017891;

    public static final int enter_email=2132017892;

    public static final int enter_email_desc=2132017893;

    public static final int enter_email_v2=2132017894;

    public static final int enter_floor=2132017895;

    public static final int enter_fname=2132017896;

    public static final int enter_fname_desc=2132017897;

    public static final int enter_gender=2132017898;

    public static final int enter_house=2132017899;

    public static final int enter_installation_date=2132017900;

    public static final int enter_lname=2132017901;

    public static final int enter_name=2132017902;

    public static final int enter_password=2132017903;

    public static final int enter_phone_number=2132017904;

    public static final int enter_profile=2132017905;

    public static final int enter_promocode=2132017906;

    public static final int enter_shop=2132017907;

    public static final int enter_sms_code=2132017908;

    public static final int enter_street=2132017909;

    public static final int entry=2132017910;

    public static final int entry_desc=2132017911;

    public static final int epay_epay_method=2132017912;

    public static final int epay_sperpay_method=2132017913;

    public static final int equipment_installation=2132017914;

    /**
     * error_connection at 2132017916 and error_no_details at 2132017918 each follow a single
     * skipped number, 2132017915 and 2132017917.
     */
    public static final int error_connection=2132017916;

    /**
     * From error_no_details at 2132017918 the step is one up to exchange_with_tradein at
     * 2132017928.
     */
    public static final int error_no_details=2132017918;

    public static final int error_no_notifications=2132017919;

    /**
     * error_occured (2132017920) and error_occurred (2132017921) are two separate fields with
     * adjacent values; naming one instead of the other compiles either way but hands the caller a
     * different identifier.
     */
    public static final int error_occured=2132017920;

    public static final int error_occurred=2132017921;

    public static final int error_preorder_submission=2132017922;

    public static final int error_try_again=2132017923;

    public static final int error_unknown=2132017924;

    public static final int error_while_wishlist=2132017925;

    public static final int evaluate_device=2132017926;

    public static final int evaluate_smartphone=2132017927;

    public static final int exchange_with_tradein=2132017928;

    /**
     * expand jumps to 2132017982, fifty-four above exchange_with_tradein, so 2132017929 to
     * 2132017981 is the largest hole up to this point; the run from here ends at expire_date,
     * 2132017986.
     */
    public static final int expand=2132017982;

    public static final int expanded=2132017983;

    public static final int expensive_first=2132017984;

    public static final int expensive_first_colored=2132017985;

    public static final int expire_date=2132017986;

    /**
     * express at 2132017988 skips 2132017987; consecutive values then reach
     * express_info_message_part2 at 2132017997.
     */
    public static final int express=2132017988;

    public static final int express_60_min=2132017989;

    public static final int express_delivery=2132017990;

    public static final int express_delivery_not_allowed=2132017991;

    public static final int express_delivery_time=2132017992;

    public static final int express_delivery_time_history=2132017993;

    public static final int express_delivery_time_label=2132017994;

    public static final int express_delivery_time_label_free=2132017995;

    public static final int express_info_message_part1=2132017996;

    public static final int express_info_message_part2=2132017997;

    /**
     * facebook_app_id crosses into the 2132018000 range after skipping 2132017998 and 2132017999;
     * facebook_client_token follows directly at 2132018001.
     */
    public static final int facebook_app_id=2132018000;

    public static final int facebook_client_token=2132018001;

    /**
     * fall_price stands alone at 2132018003, with 2132018002 skipped before it and 2132018004 to
     * 2132018006 skipped after it.
     */
    public static final int fall_price=2132018003;

    /**
     * fast_delivery restarts at 2132018007, and the one-step run reaches favourites at 2132018023.
     */
    public static final int fast_delivery=2132018007;

    public static final int fast_delivery_condition_1=2132018008;

    public static final int fast_delivery_condition_2=2132018009;

    public static final int fast_delivery_condition_3=2132018010;

    public static final int fast_delivery_condition_4=2132018011;

    public static final int fast_delivery_cost=2132018012;

    public static final int fast_delivery_dhl=2132018013;

    public static final int fast_delivery_dhl_tracking_1=2132018014;

    public static final int fast_delivery_dhl_tracking_2=2132018015;

    public static final int fast_delivery_dhl_tracking_3=2132018016;

    public static final int fast_delivery_dhl_tracking_4=2132018017;

    public static final int fast_delivery_dhl_with_icon=2132018018;

    public static final int fast_delivery_dhl_without_icon=2132018019;

    public static final int fast_delivery_period=2132018020;

    public static final int fast_delivery_with_icon=2132018021;

    public static final int fast_type=2132018022;

    public static final int favourites=2132018023;

    /**
     * fcm_message at 2132018025 follows the unnamed 2132018024; the run continues to
     * find_by_params at 2132018042.
     */
    public static final int fcm_message=2132018025;

    public static final int feedback_exists_error=2132018026;

    public static final int feedback_in_brackets=2132018027;

    public static final int feedback_on_moderation=2132018028;

    public static final int feedback_sending_failed=2132018029;

    public static final int feedback_sent_moderation=2132018030;

    public static final int feedback_successfully_send_to_moderation=2132018031;

    public static final int feedbacks_help_customers_to_choose_product=2132018032;

    public static final int female=2132018033;

    public static final int file_count_warning=2132018034;

    public static final int file_size_warning=2132018035;

    public static final int filter=2132018036;

    public static final int filter_by_bank=2132018037;

    public static final int filter_by_period=2132018038;

    public static final int filter_load_error=2132018039;

    public static final int filters=2132018040;

    public static final int find_by_geolocation=2132018041;

    public static final int find_by_params=2132018042;

    /**
     * first_last_name at 2132018051 comes nine above find_by_params; from here the step is one
     * until gb at 2132018076.
     */
    public static final int first_last_name=2132018051;

    public static final int five=2132018052;

    public static final int flat=2132018053;

    public static final int flat_value=2132018054;

    public static final int floor=2132018055;

    public static final int floor_value=2132018056;

    public static final int fname=2132018057;

    public static final int food_nutrition=2132018058;

    /**
     * for_amnount (2132018059) and for_amount (2132018060) are distinct fields with adjacent
     * values, so the spelling a caller uses decides which identifier it passes.
     */
    public static final int for_amnount=2132018059;

    public static final int for_amount=2132018060;

    public static final int forgot_password=2132018061;

    public static final int forgot_pin=2132018062;

    public static final int forte_bank_agreement_url=2132018063;

    public static final int found_cheaper=2132018064;

    public static final int four=2132018065;

    public static final int free=2132018066;

    public static final int free_around_2_hours=2132018067;

    public static final int frequent_questions=2132018068;

    public static final int fresh_zendesk=2132018069;

    /**
     * from (2132018070) and from_ (2132018071) differ only by the trailing underscore; each
     * carries its own value, so picking the other one compiles yet passes a different identifier.
     */
    public static final int from=2132018070;

    public static final int from_=2132018071;

    public static final int from_another_city=2132018072;

    public static final int from_any_store=2132018073;

    public static final int from_new_categories=2132018074;

    public static final int from_only=2132018075;

    public static final int gb=2132018076;

    /**
     * general_monthly_payment_title, 2132018078, sits after the unnamed 2132018077; the next
     * field, get, has no initializer here and receives its value in the static block.
     */
    public static final int general_monthly_payment_title=2132018078;

    /**
     * Declared without an initializer, so Java requires the static block below to assign it
     * exactly once, and it is not a constant variable. It cannot serve as a switch case label or
     * an annotation element value, callers read it at run time instead of copying it, and the
     * first such read from another class triggers initialization of StringIds. Its assigned
     * 2132018082 sits between general_monthly_payment_title (2132018078) and get_cities_error
     * (2132018083), leaving 2132018079 to 2132018081 unnamed.
     */
    public static final int get;

    /**
     * get_cities_error at 2132018083 follows get's 2132018082 directly, and the run carries on to
     * go_to_shopping_super at 2132018108.
     */
    public static final int get_cities_error=2132018083;

    public static final int get_sms=2132018084;

    public static final int gift=2132018085;

    public static final int gift_available_only_once=2132018086;

    public static final int gift_cart_code_sms=2132018087;

    public static final int gift_carts_bonuses=2132018088;

    public static final int gift_carts_payment_methods=2132018089;

    public static final int gift_depend_price=2132018090;

    public static final int gift_for_product=2132018091;

    public static final int gift_from_lanvotia=2132018092;

    public static final int gift_number=2132018093;

    public static final int gift_title=2132018094;

    public static final int gift_to_purchase=2132018095;

    public static final int give_feedback=2132018096;

    public static final int global_profile=2132018097;

    public static final int go_to_bank_offers=2132018098;

    public static final int go_to_card_payment=2132018099;

    public static final int go_to_main=2132018100;

    public static final int go_to_main_offers=2132018101;

    public static final int go_to_main_page=2132018102;

    public static final int go_to_my_feedbacks=2132018103;

    public static final int go_to_order=2132018104;

    public static final int go_to_order_history=2132018105;

    public static final int go_to_profile=2132018106;

    public static final int go_to_shopping=2132018107;

    public static final int go_to_shopping_super=2132018108;

    /**
     * got_it at 2132018113 is five above go_to_shopping_super, leaving 2132018109 to 2132018112
     * unnamed; gps_network_not_enabled then skips 2132018114.
     */
    public static final int got_it=2132018113;

    /**
     * gps_network_not_enabled begins a run at 2132018115 that ends with halykbank at 2132018119.
     */
    public static final int gps_network_not_enabled=2132018115;

    public static final int gps_network_not_enabled_notif=2132018116;

    public static final int greeting=2132018117;

    public static final int grid_sign=2132018118;

    public static final int halykbank=2132018119;

    /**
     * has_promo at 2132018121 skips 2132018120; the following one-step run ends at hide with
     * 2132018127.
     */
    public static final int has_promo=2132018121;

    public static final int has_update=2132018122;

    public static final int help_desk=2132018123;

    public static final int help_desk_number=2132018124;

    public static final int help_service_number=2132018125;

    public static final int here=2132018126;

    public static final int hide=2132018127;

    /**
     * hide_notification is 2132018129, leaving 2132018128 unnamed after hide; one-step increments
     * follow to i_want_to_find at 2132018136.
     */
    public static final int hide_notification=2132018129;

    public static final int hide_showcase=2132018130;

    public static final int history_search=2132018131;

    public static final int homecredit=2132018132;

    public static final int hour_short=2132018133;

    public static final int house_num=2132018134;

    public static final int i_pickup=2132018135;

    public static final int i_want_to_find=2132018136;

    /**
     * iin at 2132018138 skips 2132018137; the run goes on to in_loan at 2132018148.
     */
    public static final int iin=2132018138;

    public static final int iin_change_condition=2132018139;

    public static final int iin_invalid=2132018140;

    public static final int iin_is_already_in_use=2132018141;

    public static final int iin_is_already_verified=2132018142;

    public static final int in_100_gramm=2132018143;

    public static final int in_60_min=2132018144;

    public static final int in_cart=2132018145;

    public static final int in_favourites=2132018146;

    public static final int in_installment=2132018147;

    public static final int in_loan=2132018148;

    /**
     * in_set at 2132018150 follows the unnamed 2132018149; values then rise by one to
     * incorrect_iin at 2132018156.
     */
    public static final int in_set=2132018150;

    public static final int in_showcase=2132018151;

    public static final int in_stock=2132018152;

    public static final int in_stock_colon=2132018153;

    public static final int in_stock_how_much=2132018154;

    public static final int incoming_otp_sms=2132018155;

    public static final int incorrect_iin=2132018156;

    /**
     * indrive_delivery_tracking at 2132018158 skips 2132018157, starting a run that ends at
     * installation_available with 2132018167.
     */
    public static final int indrive_delivery_tracking=2132018158;

    public static final int information_about_product=2132018159;

    public static final int information_about_product_2_lines=2132018160;

    public static final int input_sms_code=2132018161;

    public static final int insert_another_number=2132018162;

    public static final int insert_new_address=2132018163;

    public static final int install=2132018164;

    public static final int installation=2132018165;

    public static final int installation_address=2132018166;

    public static final int installation_available=2132018167;

    /**
     * installation_date at 2132018169 follows a skipped 2132018168, and the run continues through
     * installation_desc at 2132018171.
     */
    public static final int installation_date=2132018169;

    public static final int installation_delivery_address_same=2132018170;

    public static final int installation_desc=2132018171;

    /**
     * installation_unavailable at 2132018173 and installations at 2132018174 sit between two
     * single-number holes, 2132018172 and 2132018175.
     */
    public static final int installation_unavailable=2132018173;

    public static final int installations=2132018174;

    /**
     * installment begins a run at 2132018176 that reaches item at 2132018195.
     */
    public static final int installment=2132018176;

    public static final int installment_approved=2132018177;

    public static final int installment_credit=2132018178;

    public static final int installment_desc=2132018179;

    public static final int installment_desc_markup=2132018180;

    public static final int installment_endorsed=2132018181;

    public static final int installment_issuance_denied=2132018182;

    public static final int installment_issuance_denied_credit=2132018183;

    public static final int installment_paid=2132018184;

    public static final int installment_period=2132018185;

    public static final int installment_prefix=2132018186;

    public static final int installment_sum=2132018187;

    public static final int installment_term=2132018188;

    public static final int instalmments_descriptions_show_more=2132018189;

    public static final int into_cart=2132018190;

    public static final int is_comment_useful=2132018191;

    public static final int is_expecting_payment=2132018192;

    public static final int is_open=2132018193;

    public static final int it_may_interest=2132018194;

    public static final int item=2132018195;

    /**
     * jyson_bank_agreement_url at 2132018197 skips 2132018196; the run continues to letters at
     * 2132018205.
     */
    public static final int jyson_bank_agreement_url=2132018197;

    public static final int kaspi=2132018198;

    public static final int kazakh=2132018199;

    public static final int key_will_be_sent_to_shown_email=2132018200;

    public static final int key_will_be_sent_to_this_email=2132018201;

    public static final int language=2132018202;

    public static final int largerThan9=2132018203;

    public static final int less_than_10=2132018204;

    public static final int letters=2132018205;

    /**
     * A blank final like get, filled in by the static block with 2132018207; letters holds
     * 2132018205, so 2132018206 has no field here. Callers read this value at run time rather than
     * copying it at compile time, so a changed number reaches them without recompiling them.
     */
    public static final int link_agreegment;

    /**
     * Assigned 2132018208 in the static block, one above link_agreegment and one below lname at
     * 2132018209, so these three form an unbroken run even though lname is initialized inline. As
     * a blank final it cannot be a switch case label.
     */
    public static final int link_policy;

    /**
     * lname at 2132018209 continues directly from link_policy; from here increments of one reach
     * low_price_garanty at 2132018236.
     */
    public static final int lname=2132018209;

    public static final int loan=2132018210;

    public static final int loan_amount=2132018211;

    public static final int loan_approved=2132018212;

    public static final int loan_endorsed=2132018213;

    public static final int loan_installment_not_match_with_using_bonus=2132018214;

    public static final int loan_or_installment=2132018215;

    public static final int loan_period=2132018216;

    public static final int loan_prefix=2132018217;

    public static final int loan_sum=2132018218;

    public static final int loan_term=2132018219;

    public static final int local_or_credit=2132018220;

    public static final int location=2132018221;

    public static final int location_recover=2132018222;

    public static final int login=2132018223;

    public static final int login_form=2132018224;

    public static final int login_pin=2132018225;

    public static final int login_retry_in_md_sd=2132018226;

    public static final int login_retry_in_sd=2132018227;

    public static final int login_with_password=2132018228;

    public static final int login_with_sms=2132018229;

    public static final int login_with_sms_new=2132018230;

    public static final int logout_from_profile=2132018231;

    public static final int logout_from_profile_question=2132018232;

    public static final int logout_no=2132018233;

    public static final int logout_yes=2132018234;

    public static final int lottie_address=2132018235;

    public static final int low_price_garanty=2132018236;

    /**
     * main_characteristics at 2132018254 leaves 2132018237 to 2132018253 unnamed; the run
     * continues to matches_not_found at 2132018263.
     */
    public static final int main_characteristics=2132018254;

    public static final int make_favourite=2132018255;

    public static final int make_purchase_and_send_feedback=2132018256;

    public static final int making_an_order=2132018257;

    public static final int male=2132018258;

    public static final int manage_service_from_cart=2132018259;

    public static final int map_gps=2132018260;

    public static final int map_wrong_address=2132018261;

    public static final int marketing_unavailable=2132018262;

    public static final int matches_not_found=2132018263;

    /**
     * max_products at 2132018286 and max_rating at 2132018287 form a pair surrounded by holes of
     * twenty-two numbers before and forty after.
     */
    public static final int max_products=2132018286;

    public static final int max_rating=2132018287;

    /**
     * memory is 2132018328, the first value after the forty-number hole; one-step increments
     * follow to menu_profile_in at 2132018333.
     */
    public static final int memory=2132018328;

    public static final int menu_cart=2132018329;

    public static final int menu_catalog=2132018330;

    public static final int menu_main=2132018331;

    public static final int menu_profile=2132018332;

    public static final int menu_profile_in=2132018333;

    /**
     * mfo_airba_title at 2132018335 skips 2132018334; the run ends at min_short, 2132018339.
     */
    public static final int mfo_airba_title=2132018335;

    public static final int mightbe_interesting=2132018336;

    public static final int million_tenge=2132018337;

    public static final int min_8_symbols=2132018338;

    public static final int min_short=2132018339;

    /**
     * model at 2132018342 follows two unnamed numbers, 2132018340 and 2132018341; consecutive
     * values reach move_to_history_orders at 2132018357.
     */
    public static final int model=2132018342;

    public static final int moderation_start=2132018343;

    public static final int money_saved=2132018344;

    public static final int month_short=2132018345;

    public static final int month_short_with_value=2132018346;

    public static final int monthly_overpayment=2132018347;

    public static final int monthly_payment=2132018348;

    public static final int monthly_payment_date=2132018349;

    public static final int monthly_payment_title=2132018350;

    public static final int monthly_payment_until=2132018351;

    public static final int monthly_payment_until_overdue=2132018352;

    public static final int more=2132018353;

    public static final int more_about_bonuses=2132018354;

    public static final int more_info=2132018355;

    public static final int more_than_250=2132018356;

    public static final int move_to_history_orders=2132018357;

    /**
     * my_address_not_found jumps to 2132018420, sixty-three above move_to_history_orders; the run
     * then climbs to na at 2132018430.
     */
    public static final int my_address_not_found=2132018420;

    public static final int my_addresses=2132018421;

    public static final int my_addresses_and_receivers=2132018422;

    public static final int my_bonuses=2132018423;

    public static final int my_caps=2132018424;

    public static final int my_cards=2132018425;

    public static final int my_coupon=2132018426;

    public static final int my_feedbacks=2132018427;

    public static final int my_orders=2132018428;

    public static final int my_shops=2132018429;

    public static final int na=2132018430;

    /**
     * near restarts at 2132018434 after three skipped numbers; the step is one through not_paid at
     * 2132018476.
     */
    public static final int near=2132018434;

    public static final int nearest_burn_amount=2132018435;

    public static final int nearest_burn_date=2132018436;

    public static final int nearest_expire_date_and_sum=2132018437;

    public static final int nearest_expire_date_and_sum_value=2132018438;

    public static final int need_to_complete=2132018439;

    public static final int negative=2132018440;

    public static final int new_feedback_tab=2132018441;

    public static final int new_password=2132018442;

    public static final int new_product=2132018443;

    public static final int new_store=2132018444;

    public static final int new_uppercase=2132018445;

    public static final int new_user=2132018446;

    public static final int newest_first=2132018447;

    public static final int newest_first_colored=2132018448;

    public static final int next_step=2132018449;

    public static final int next_to_bank_offers=2132018450;

    public static final int no_address=2132018451;

    public static final int no_app_to_show_pdf=2132018452;

    public static final int no_certificates=2132018453;

    public static final int no_characteristics=2132018454;

    public static final int no_feedback=2132018455;

    public static final int no_iin=2132018456;

    public static final int no_inventory=2132018457;

    public static final int no_map_error=2132018458;

    public static final int no_negative_reviews=2132018459;

    public static final int no_offers_yet=2132018460;

    public static final int no_positive_reviews=2132018461;

    public static final int no_product_title=2132018462;

    public static final int no_products=2132018463;

    public static final int no_rating=2132018464;

    public static final int no_review=2132018465;

    public static final int no_reviews_with_photo=2132018466;

    public static final int no_thanks=2132018467;

    public static final int non_showcase=2132018468;

    /**
     * not_available, not_available1, not_available_title, not_available_title_male_ending and
     * not_availalbe take five consecutive values, 2132018469 to 2132018473; each is its own field,
     * so the exact spelling a caller names decides which identifier it gets.
     */
    public static final int not_available=2132018469;

    public static final int not_available1=2132018470;

    public static final int not_available_title=2132018471;

    public static final int not_available_title_male_ending=2132018472;

    public static final int not_availalbe=2132018473;

    public static final int not_in_zone=2132018474;

    public static final int not_now=2132018475;

    public static final int not_paid=2132018476;

    /**
     * nothing_was_found at 2132018478 sits alone between the unnamed 2132018477 and a seven-number
     * hole ending at 2132018485.
     */
    public static final int nothing_was_found=2132018478;

    /**
     * notifications resumes at 2132018486, and the run reaches number_not_found at 2132018490.
     */
    public static final int notifications=2132018486;

    public static final int notify_lower_price=2132018487;

    public static final int notify_on_admission=2132018488;

    public static final int now_watching=2132018489;

    public static final int number_not_found=2132018490;

    /**
     * offers at 2132018492 skips 2132018491; the run continues to often_look at 2132018495.
     */
    public static final int offers=2132018492;

    public static final int offline=2132018493;

    public static final int offline_cart_error_text=2132018494;

    public static final int often_look=2132018495;

    /**
     * on_price at 2132018498 follows the unnamed 2132018496 and 2132018497; consecutive values
     * then continue to password_recovery_desc at 2132018572.
     */
    public static final int on_price=2132018498;

    public static final int onboarding_notification_description=2132018499;

    public static final int onboarding_notification_title=2132018500;

    public static final int one=2132018501;

    public static final int one_word_space=2132018502;

    public static final int online=2132018503;

    public static final int online_by_card=2132018504;

    public static final int only_different=2132018505;

    public static final int only_one_from_category=2132018506;

    public static final int only_order=2132018507;

    public static final int only_prepay=2132018508;

    public static final int only_prepayment=2132018509;

    public static final int only_vitrina=2132018510;

    public static final int oops_no_interne_message=2132018511;

    public static final int oops_no_internet_header=2132018512;

    public static final int open_cart=2132018513;

    public static final int open_cart_short=2132018514;

    public static final int open_google_play=2132018515;

    public static final int open_till=2132018516;

    public static final int open_with=2132018517;

    public static final int or=2132018518;

    public static final int or_installment=2132018519;

    public static final int or_loan=2132018520;

    public static final int or_pay_by=2132018521;

    public static final int orange=2132018522;

    public static final int order=2132018523;

    public static final int order_arrived=2132018524;

    public static final int order_cancelled=2132018525;

    public static final int order_comment=2132018526;

    public static final int order_completed=2132018527;

    public static final int order_confirmed=2132018528;

    public static final int order_count=2132018529;

    public static final int order_created=2132018530;

    public static final int order_delivery_arrived=2132018531;

    public static final int order_details=2132018532;

    public static final int order_failed=2132018533;

    public static final int order_formed=2132018534;

    public static final int order_history=2132018535;

    public static final int order_is=2132018536;

    public static final int order_on_delivery=2132018537;

    public static final int order_on_hold=2132018538;

    public static final int order_partially_delivered=2132018539;

    public static final int order_picking=2132018540;

    public static final int order_processed=2132018541;

    public static final int order_ready_for_shipment=2132018542;

    public static final int order_receive_options=2132018543;

    public static final int order_received_for_picking=2132018544;

    public static final int order_refunded=2132018545;

    public static final int order_returned=2132018546;

    public static final int order_shipped=2132018547;

    public static final int order_successfully_paid_with_card=2132018548;

    public static final int order_successfully_processed=2132018549;

    public static final int order_tracking=2132018550;

    public static final int order_with_number=2132018551;

    public static final int order_with_number_2=2132018552;

    public static final int orders_to_return=2132018553;

    public static final int otp_code_sent_to=2132018554;

    public static final int otp_code_sent_to_v2=2132018555;

    public static final int otp_confirm=2132018556;

    public static final int otp_need_pass=2132018557;

    public static final int our_shops=2132018558;

    public static final int out_of_stock_but_similar=2132018559;

    public static final int overdue=2132018560;

    public static final int overpayment=2132018561;

    public static final int paid=2132018562;

    public static final int paid_with_card=2132018563;

    public static final int pass_verification=2132018564;

    public static final int password=2132018565;

    public static final int password_at_least_8_symbols=2132018566;

    public static final int password_changed=2132018567;

    public static final int password_changed_desc=2132018568;

    public static final int password_confirm=2132018569;

    public static final int password_desc=2132018570;

    public static final int password_recovery=2132018571;

    public static final int password_recovery_desc=2132018572;

    /**
     * passwords_not_equal at 2132018574 skips 2132018573, and pay_by_card below skips four more.
     */
    public static final int passwords_not_equal=2132018574;

    /**
     * pay_by_card starts at 2132018579; from here values rise by one to profile_til_upgrade at
     * 2132018759, with policy_and_agreegment supplying its 2132018645 from the static block.
     */
    public static final int pay_by_card=2132018579;

    public static final int pay_for_month=2132018580;

    public static final int pay_monthly_payment=2132018581;

    public static final int pay_off_now=2132018582;

    public static final int pay_online=2132018583;

    public static final int pay_order=2132018584;

    public static final int pay_when_receive=2132018585;

    public static final int pay_when_receiving=2132018586;

    public static final int payment=2132018587;

    public static final int payment_amount=2132018588;

    public static final int payment_bonus_use_quantity=2132018589;

    public static final int payment_calendar=2132018590;

    public static final int payment_card_method=2132018591;

    public static final int payment_cash_method=2132018592;

    public static final int payment_credit_method=2132018593;

    public static final int payment_method_title=2132018594;

    public static final int payment_methods=2132018595;

    public static final int payment_only_card_end=2132018596;

    public static final int payment_only_card_start=2132018597;

    public static final int payment_overdue=2132018598;

    public static final int payment_paid=2132018599;

    public static final int payment_title=2132018600;

    public static final int payment_use_bonus_request=2132018601;

    public static final int payment_use_bonus_title=2132018602;

    public static final int payments_left=2132018603;

    public static final int pdp_select_another_gift=2132018604;

    public static final int penalty=2132018605;

    public static final int penalty_assessed=2132018606;

    public static final int percent_users_recomend=2132018607;

    public static final int permission_not_granted=2132018608;

    public static final int permission_rationale=2132018609;

    public static final int permission_required=2132018610;

    public static final int personal_data=2132018611;

    public static final int personal_data_super_app=2132018612;

    public static final int personal_notification=2132018613;

    public static final int phone=2132018614;

    public static final int phone_num=2132018615;

    public static final int phone_number=2132018616;

    public static final int phone_number_confirm=2132018617;

    public static final int pick_up_unavailable=2132018618;

    public static final int pickup=2132018619;

    public static final int pickup_address=2132018620;

    public static final int pickup_at=2132018621;

    public static final int pickup_by_another_person=2132018622;

    public static final int pickup_colon=2132018623;

    public static final int pickup_place=2132018624;

    public static final int pickup_points=2132018625;

    public static final int pickup_points_count=2132018626;

    public static final int pickup_unavailable=2132018627;

    public static final int pin_code_desc=2132018628;

    public static final int pins_not_equal=2132018629;

    public static final int place_camera_away=2132018630;

    public static final int place_camera_closer=2132018631;

    public static final int place_doc_inside_rectangle=2132018632;

    public static final int place_face_inside_oval=2132018633;

    public static final int please_try_again=2132018634;

    public static final int plus_add_installation=2132018635;

    public static final int plus_amount=2132018636;

    public static final int plus_amount_bonuses=2132018637;

    public static final int plus_amount_bonuses_without_plus=2132018638;

    public static final int plus_gift=2132018639;

    public static final int plus_one_installation=2132018640;

    public static final int plus_prepayment=2132018641;

    public static final int plus_set=2132018642;

    public static final int point_installation_address=2132018643;

    public static final int point_type=2132018644;

    /**
     * Set to 2132018645 in the static block, between point_type (2132018644) and
     * policy_and_agreegment_end (2132018646), so the run stays unbroken. Unlike its _end, _middle,
     * _middle_2 and _start siblings below, which are constants copied into callers, this field is
     * looked up at run time and cannot be a switch case label.
     */
    public static final int policy_and_agreegment;

    public static final int policy_and_agreegment_end=2132018646;

    public static final int policy_and_agreegment_middle=2132018647;

    public static final int policy_and_agreegment_middle_2=2132018648;

    public static final int policy_and_agreegment_start=2132018649;

    public static final int popular=2132018650;

    public static final int popular_categories=2132018651;

    public static final int popular_first=2132018652;

    public static final int popular_products=2132018653;

    public static final int positive=2132018654;

    public static final int pre_payment=2132018655;

    public static final int pre_payment_broker_price=2132018656;

    public static final int pre_payment_broker_price_result=2132018657;

    public static final int pre_payment_high=2132018658;

    public static final int pre_payment_iin=2132018659;

    public static final int pre_payment_lname=2132018660;

    public static final int pre_payment_max_sum=2132018661;

    public static final int pre_payment_min_sum=2132018662;

    public static final int pre_payment_monthly=2132018663;

    public static final int pre_payment_pay_order=2132018664;

    public static final int pre_payment_price=2132018665;

    public static final int pref_category_key_camera=2132018666;

    public static final int pref_category_title_camera=2132018667;

    public static final int pref_entry_values_face_detector_classification_mode_all_classifications=2132018668;

    public static final int pref_entry_values_face_detector_classification_mode_no_classifications=2132018669;

    public static final int pref_entry_values_face_detector_contour_mode_all_contours=2132018670;

    public static final int pref_entry_values_face_detector_contour_mode_no_contours=2132018671;

    public static final int pref_entry_values_face_detector_landmark_mode_all_landmarks=2132018672;

    public static final int pref_entry_values_face_detector_landmark_mode_no_landmarks=2132018673;

    public static final int pref_key_camera_live_viewport=2132018674;

    public static final int pref_key_camerax_front_camera_target_resolution=2132018675;

    public static final int pref_key_camerax_rear_camera_target_resolution=2132018676;

    public static final int pref_key_front_camera_picture_size=2132018677;

    public static final int pref_key_front_camera_preview_size=2132018678;

    public static final int pref_key_info_hide=2132018679;

    public static final int pref_key_live_preview_face_detection_classification_mode=2132018680;

    public static final int pref_key_live_preview_face_detection_contour_mode=2132018681;

    public static final int pref_key_live_preview_face_detection_face_tracking=2132018682;

    public static final int pref_key_live_preview_face_detection_landmark_mode=2132018683;

    public static final int pref_key_live_preview_face_detection_min_face_size=2132018684;

    public static final int pref_key_live_preview_face_detection_performance_mode=2132018685;

    public static final int pref_key_live_preview_object_detector_enable_classification=2132018686;

    public static final int pref_key_live_preview_object_detector_enable_multiple_objects=2132018687;

    public static final int pref_key_rear_camera_picture_size=2132018688;

    public static final int pref_key_rear_camera_preview_size=2132018689;

    public static final int pref_key_still_image_object_detector_enable_classification=2132018690;

    public static final int pref_key_still_image_object_detector_enable_multiple_objects=2132018691;

    public static final int preliminary_price=2132018692;

    public static final int preorder=2132018693;

    public static final int preorder_button=2132018694;

    public static final int preorder_button_short=2132018695;

    public static final int preorder_checkout=2132018696;

    public static final int preorder_confirmed=2132018697;

    public static final int prepared_preorder=2132018698;

    public static final int preparing_preorder=2132018699;

    public static final int prepay=2132018700;

    public static final int prepayment=2132018701;

    public static final int present_cert=2132018702;

    public static final int present_cert_title=2132018703;

    public static final int present_gift=2132018704;

    public static final int price=2132018705;

    public static final int price_from=2132018706;

    public static final int price_striked_with_tenge=2132018707;

    public static final int price_to=2132018708;

    public static final int price_with_tenge=2132018709;

    public static final int proceed_without_promotion=2132018710;

    public static final int prod=2132018711;

    public static final int product=2132018712;

    public static final int product_added_to_comparelist=2132018713;

    /**
     * product_added_to_wish_list (2132018714) and product_added_to_wishlist (2132018715) are
     * separate fields whose names differ by one underscore, and each yields its own value.
     */
    public static final int product_added_to_wish_list=2132018714;

    public static final int product_added_to_wishlist=2132018715;

    public static final int product_amount=2132018716;

    public static final int product_availability=2132018717;

    public static final int product_availability_text=2132018718;

    public static final int product_characteristics=2132018719;

    public static final int product_deleted_from_wishlist=2132018720;

    public static final int product_details_recommend_adding_title=2132018721;

    public static final int product_image=2132018722;

    public static final int product_in_cart=2132018723;

    public static final int product_instruction=2132018724;

    public static final int product_price=2132018725;

    public static final int product_quantity=2132018726;

    public static final int product_rating=2132018727;

    public static final int product_review=2132018728;

    public static final int product_will_send_on_mail=2132018729;

    public static final int product_with_service_is_in_cart=2132018730;

    public static final int products=2132018731;

    public static final int products_added_to_cart=2132018732;

    public static final int products_adding_to_cart=2132018733;

    public static final int products_adding_to_cart_short=2132018734;

    public static final int profile=2132018735;

    public static final int profile_about_bonus_status_black=2132018736;

    public static final int profile_amount_available=2132018737;

    public static final int profile_bonus_amount=2132018738;

    public static final int profile_bonus_black_perks=2132018739;

    public static final int profile_bonus_equivalence_info=2132018740;

    public static final int profile_bonus_orange_perks=2132018741;

    public static final int profile_bonus_status=2132018742;

    public static final int profile_bonus_status_learn_more=2132018743;

    public static final int profile_contact_with_us=2132018744;

    public static final int profile_contact_with_us_hotline=2132018745;

    public static final int profile_contact_with_us_hotline_phone=2132018746;

    public static final int profile_contact_with_us_hotline_time=2132018747;

    public static final int profile_contact_with_us_telegram=2132018748;

    public static final int profile_contact_with_us_telegram_bot=2132018749;

    public static final int profile_contact_with_us_whatsapp=2132018750;

    public static final int profile_contact_with_us_whatsapp_phone=2132018751;

    public static final int profile_expiration_amount=2132018752;

    public static final int profile_info=2132018753;

    public static final int profile_nearest_expiration_date=2132018754;

    public static final int profile_offline_buy=2132018755;

    public static final int profile_purchase_amount=2132018756;

    public static final int profile_shipping_attention=2132018757;

    public static final int profile_shipping_changed_alert=2132018758;

    public static final int profile_til_upgrade=2132018759;

    /**
     * promo_code at 2132018762 comes after two unnamed numbers, 2132018760 and 2132018761; the run
     * continues to qr_shortcut_short_label at 2132018810.
     */
    public static final int promo_code=2132018762;

    public static final int promo_code_activated=2132018763;

    public static final int promo_code_activated2=2132018764;

    public static final int promo_code_conditions=2132018765;

    public static final int promo_disabled_warning=2132018766;

    public static final int promo_discount=2132018767;

    public static final int promo_not_avaialable=2132018768;

    public static final int promo_not_available_with_gift_cert=2132018769;

    public static final int promo_or_cert=2132018770;

    public static final int promocode=2132018771;

    public static final int promocode_added=2132018772;

    public static final int promocode_error_another_user=2132018773;

    public static final int promocode_error_cart_cmopount=2132018774;

    public static final int promocode_error_cart_sum=2132018775;

    public static final int promocode_error_city=2132018776;

    public static final int promocode_error_entered_not_found=2132018777;

    public static final int promocode_error_expired=2132018778;

    public static final int promocode_error_limit=2132018779;

    public static final int promocode_error_not_active=2132018780;

    public static final int promocode_error_not_found=2132018781;

    public static final int promocode_error_not_started=2132018782;

    public static final int promocode_error_personal_limit=2132018783;

    public static final int promocode_error_shop=2132018784;

    public static final int promocode_error_sku=2132018785;

    public static final int promocode_name=2132018786;

    public static final int promocode_not_allow=2132018787;

    public static final int promocode_not_available=2132018788;

    public static final int promocode_or_cert_enter=2132018789;

    public static final int promocode_or_kupon=2132018790;

    public static final int promos=2132018791;

    public static final int promotion_available=2132018792;

    public static final int promotion_cancelled=2132018793;

    public static final int promotion_invalid=2132018794;

    public static final int promotion_is_limited=2132018795;

    public static final int promotion_limitation_description=2132018796;

    public static final int promotion_not_available=2132018797;

    public static final int promotion_notification=2132018798;

    public static final int promotion_register=2132018799;

    public static final int promotion_registered=2132018800;

    public static final int promotion_title=2132018801;

    public static final int public_offer=2132018802;

    public static final int published_at=2132018803;

    public static final int published_feedbacks=2132018804;

    public static final int purchase_sum=2132018805;

    public static final int purchase_total=2132018806;

    public static final int qr_authorize=2132018807;

    public static final int qr_permissions=2132018808;

    public static final int qr_shortcut_long_label=2132018809;

    public static final int qr_shortcut_short_label=2132018810;

    /**
     * rate at 2132018813 skips 2132018811 and 2132018812; consecutive values then reach
     * search_airba at 2132018884.
     */
    public static final int rate=2132018813;

    public static final int rate_app=2132018814;

    public static final int rate_comment_tint=2132018815;

    public static final int rate_default_good_comment=2132018816;

    public static final int rate_later=2132018817;

    public static final int rate_play_message=2132018818;

    public static final int rate_please=2132018819;

    public static final int rate_product=2132018820;

    public static final int rate_thank_you_title=2132018821;

    public static final int rate_what_is_problem_title=2132018822;

    public static final int ratings=2132018823;

    public static final int ratings_and_reviews=2132018824;

    public static final int read_full_desc=2132018825;

    public static final int ready=2132018826;

    public static final int receipt_error_header=2132018827;

    public static final int receipt_error_message=2132018828;

    public static final int receipt_to_email=2132018829;

    public static final int receive_type=2132018830;

    public static final int receiver=2132018831;

    public static final int receiver_info_needed=2132018832;

    public static final int receiver_name=2132018833;

    public static final int receiver_number=2132018834;

    public static final int receivers=2132018835;

    public static final int recommend=2132018836;

    public static final int recommendations=2132018837;

    public static final int record_video=2132018838;

    public static final int recover=2132018839;

    public static final int refresh=2132018840;

    public static final int refresh_code=2132018841;

    public static final int registration=2132018842;

    public static final int registration_promo_rule_1=2132018843;

    public static final int registration_promo_rule_2=2132018844;

    public static final int registration_promo_rule_3=2132018845;

    public static final int registration_promo_rules=2132018846;

    public static final int registration_promo_title=2132018847;

    public static final int reject_reason=2132018848;

    public static final int reject_selected=2132018849;

    public static final int related_products=2132018850;

    public static final int reload=2132018851;

    public static final int remove_from_cart=2132018852;

    public static final int remove_promo_message=2132018853;

    public static final int remove_promo_title=2132018854;

    public static final int reorder_error_header=2132018855;

    public static final int reorder_error_message=2132018856;

    public static final int reorder_success_message=2132018857;

    public static final int repeat_order=2132018858;

    public static final int repeat_password=2132018859;

    public static final int repeat_pin_code=2132018860;

    public static final int report_receipt=2132018861;

    public static final int required_field=2132018862;

    public static final int required_field_address=2132018863;

    public static final int resend_sms=2132018864;

    public static final int reset=2132018865;

    public static final int reset_count=2132018866;

    public static final int reset_filter=2132018867;

    public static final int retry=2132018868;

    public static final int retry_order=2132018869;

    public static final int return_policy=2132018870;

    public static final int review=2132018871;

    public static final int review_comment=2132018872;

    public static final int review_comment_text=2132018873;

    public static final int reviews=2132018874;

    public static final int rus=2132018875;

    public static final int russian=2132018876;

    public static final int sale_rules_url=2132018877;

    public static final int save=2132018878;

    public static final int save_changes=2132018879;

    public static final int saving=2132018880;

    public static final int saving_caps_first=2132018881;

    public static final int search=2132018882;

    public static final int search_address=2132018883;

    public static final int search_airba=2132018884;

    /**
     * search_city at 2132018886 follows the unnamed 2132018885; the run covers search_city_hint,
     * search_fresh, search_history and search_in, ending at 2132018890.
     */
    public static final int search_city=2132018886;

    public static final int search_city_hint=2132018887;

    public static final int search_fresh=2132018888;

    public static final int search_history=2132018889;

    public static final int search_in=2132018890;

    /**
     * search_products at 2132018892 skips 2132018891; the run then climbs to search_lanvotia at
     * 2132018897.
     */
    public static final int search_products=2132018892;

    public static final int search_results=2132018893;

    public static final int search_results_for=2132018894;

    public static final int search_results_for_category=2132018895;

    public static final int search_results_for_end=2132018896;

    public static final int search_lanvotia=2132018897;

    /**
     * searcing_prducts at 2132018901 follows three unnamed numbers; values then step by one to
     * select_pickup_point at 2132018906.
     */
    public static final int searcing_prducts=2132018901;

    public static final int sec_short=2132018902;

    public static final int seen_recently=2132018903;

    public static final int select_all=2132018904;

    public static final int select_other_store=2132018905;

    public static final int select_pickup_point=2132018906;

    /**
     * send at 2132018908 skips 2132018907; the run continues to shows_stores_availability at
     * 2132018948.
     */
    public static final int send=2132018908;

    public static final int send_sms_again_after=2132018909;

    public static final int sending_preorder_application=2132018910;

    public static final int service=2132018911;

    public static final int services_and_installation_count=2132018912;

    public static final int services_and_installation_count_plurals=2132018913;

    public static final int set=2132018914;

    public static final int set_cheaper=2132018915;

    public static final int set_default=2132018916;

    public static final int set_default_done=2132018917;

    public static final int set_installation_address=2132018918;

    public static final int set_is_added_to_cart=2132018919;

    public static final int set_pickup_place=2132018920;

    public static final int set_pincode=2132018921;

    public static final int set_title=2132018922;

    public static final int set_up=2132018923;

    public static final int settings=2132018924;

    public static final int sex=2132018925;

    public static final int share=2132018926;

    public static final int share_cart_with_you=2132018927;

    public static final int shipping_date=2132018928;

    public static final int shipping_date_and_time=2132018929;

    public static final int shipping_group_completed=2132018930;

    public static final int shipping_group_new=2132018931;

    public static final int shipping_group_out_for_delivery=2132018932;

    public static final int shipping_group_picked_up=2132018933;

    public static final int shipping_group_return=2132018934;

    public static final int shoq_all_specs=2132018935;

    public static final int should_select_gift=2132018936;

    public static final int show=2132018937;

    public static final int show_all=2132018938;

    public static final int show_all_products=2132018939;

    public static final int show_all_products_count=2132018940;

    public static final int show_chosen_elements_more_than_3=2132018941;

    public static final int show_code_get_order=2132018942;

    public static final int show_full_comment=2132018943;

    public static final int show_more=2132018944;

    public static final int show_more_count=2132018945;

    public static final int show_results=2132018946;

    public static final int showcase=2132018947;

    public static final int shows_stores_availability=2132018948;

    /**
     * sign at 2132018951 follows the unnamed 2132018949 and 2132018950; consecutive values reach
     * sms_desc at 2132018966.
     */
    public static final int sign=2132018951;

    public static final int sign_up=2132018952;

    public static final int similar_products=2132018953;

    public static final int six_months=2132018954;

    public static final int skip=2132018955;

    public static final int skip_auth=2132018956;

    public static final int smart_review=2132018957;

    public static final int smart_review_answer=2132018958;

    public static final int smart_review_description=2132018959;

    public static final int smart_review_helpfull=2132018960;

    public static final int sms=2132018961;

    public static final int sms_code_action_description=2132018962;

    public static final int sms_code_fly=2132018963;

    public static final int sms_code_input_error=2132018964;

    public static final int sms_code_sent_description=2132018965;

    public static final int sms_desc=2132018966;

    /**
     * something_went_wrong at 2132018968 skips 2132018967; the run then reaches status at
     * 2132018989.
     */
    public static final int something_went_wrong=2132018968;

    public static final int something_wrong_header=2132018969;

    public static final int something_wrong_message=2132018970;

    public static final int sorry_not_found=2132018971;

    public static final int sort_by=2132018972;

    public static final int sort_by_cheapest_first=2132018973;

    public static final int sort_by_expensive_first=2132018974;

    public static final int sort_by_newest_first=2132018975;

    public static final int space=2132018976;

    public static final int special_offers=2132018977;

    public static final int split_delivery=2132018978;

    public static final int split_delivery_available=2132018979;

    public static final int split_delivery_courier_info=2132018980;

    public static final int split_delivery_info=2132018981;

    public static final int split_delivery_info_2=2132018982;

    public static final int split_delivery_number=2132018983;

    public static final int split_delivery_payment_warning=2132018984;

    public static final int stage_environment=2132018985;

    public static final int start_purchase=2132018986;

    public static final int start_shopping=2132018987;

    public static final int start_verification=2132018988;

    public static final int status=2132018989;

    /**
     * stock_bonus_info at 2132018991 follows the unnamed 2132018990, and the count crosses into
     * the 2132019000 range at subscription_send_btn before ending at
     * subscription_something_error_occurred, 2132019001.
     */
    public static final int stock_bonus_info=2132018991;

    public static final int stock_cascade_info=2132018992;

    public static final int stock_cashback_info=2132018993;

    public static final int store_and_point=2132018994;

    public static final int stores=2132018995;

    public static final int street=2132018996;

    public static final int street_and_house=2132018997;

    public static final int subcategories=2132018998;

    public static final int submit_application=2132018999;

    public static final int subscription_send_btn=2132019000;

    public static final int subscription_something_error_occurred=2132019001;

    /**
     * sum_with_tradein at 2132019003 skips 2132019002; the run goes on to sure_to_cancel_loan at
     * 2132019034.
     */
    public static final int sum_with_tradein=2132019003;

    public static final int super_app_feedback_description=2132019004;

    public static final int super_app_feedback_title=2132019005;

    public static final int super_app_fresh_bonus_description=2132019006;

    public static final int super_app_fresh_bonus_title=2132019007;

    public static final int super_app_onboarding=2132019008;

    public static final int super_app_onboarding_sheet=2132019009;

    public static final int super_app_orders_history=2132019010;

    public static final int super_app_profile_addresses=2132019011;

    public static final int super_app_profile_airba_bonuses=2132019012;

    public static final int super_app_profile_all_savings=2132019013;

    public static final int super_app_profile_list_of_saved_addresses=2132019014;

    public static final int super_app_profile_log_out=2132019015;

    public static final int super_app_profile_make_main=2132019016;

    public static final int super_app_profile_my_data=2132019017;

    public static final int super_app_profile_my_orders=2132019018;

    public static final int super_app_profile_private_house=2132019019;

    public static final int super_app_profile_remove_address=2132019020;

    public static final int super_app_profile_remove_contact=2132019021;

    public static final int super_app_profile_settings_and_data=2132019022;

    public static final int super_app_profile_track_status=2132019023;

    public static final int super_app_profile_your_city=2132019024;

    public static final int superapp_choose_airba_kk=2132019025;

    public static final int superapp_choose_airba_ru=2132019026;

    public static final int superapp_choose_fresh_kk=2132019027;

    public static final int superapp_choose_fresh_ru=2132019028;

    public static final int superapp_choose_lanvotia_kk=2132019029;

    public static final int superapp_choose_lanvotia_ru=2132019030;

    public static final int support=2132019031;

    public static final int support_work_hours=2132019032;

    public static final int sure_to_cancel_installment=2132019033;

    public static final int sure_to_cancel_loan=2132019034;

    /**
     * system_notification at 2132019036 stands between the unnamed 2132019035 and a four-number
     * hole, 2132019037 to 2132019040.
     */
    public static final int system_notification=2132019036;

    /**
     * take_bonus_after_every_purchase restarts at 2132019041; the run then climbs by one to
     * tecno_service_notification_description at 2132019091.
     */
    public static final int take_bonus_after_every_purchase=2132019041;

    public static final int take_order_by_barcode_info=2132019042;

    public static final int take_photo=2132019043;

    public static final int td_notification_channel_description=2132019044;

    public static final int td_notification_channel_name=2132019045;

    public static final int techno_bonus=2132019046;

    public static final int techno_installation=2132019047;

    public static final int techno_installation_packet_contain=2132019048;

    public static final int techno_installment=2132019049;

    public static final int techno_installment_agreement=2132019050;

    public static final int techno_installment_description=2132019051;

    public static final int techno_installment_description_click=2132019052;

    public static final int techno_installment_description_click_old=2132019053;

    public static final int techno_installment_description_old=2132019054;

    public static final int techno_installment_for_desc_cont=2132019055;

    public static final int techno_installment_for_desc_greeting=2132019056;

    public static final int techno_installment_for_us=2132019057;

    public static final int techno_installment_loader_title=2132019058;

    public static final int techno_installment_loader_waiting_title=2132019059;

    public static final int techno_installment_rules_1=2132019060;

    public static final int techno_installment_rules_2=2132019061;

    public static final int techno_installment_rules_3=2132019062;

    public static final int techno_installment_rules_4=2132019063;

    public static final int techno_installment_sale_contract_agreement=2132019064;

    public static final int techno_installment_technical_error=2132019065;

    public static final int techno_installment_technical_error_back_to_profile=2132019066;

    public static final int techno_installment_verification_error=2132019067;

    public static final int techno_installment_welcome_banner_text=2132019068;

    public static final int techno_service=2132019069;

    public static final int techno_service_about=2132019070;

    public static final int techno_service_about_link=2132019071;

    public static final int techno_service_description=2132019072;

    public static final int techno_service_plus=2132019073;

    public static final int techno_service_plus_about=2132019074;

    public static final int techno_service_plus_description=2132019075;

    public static final int techno_service_plus_nofitication_description=2132019076;

    public static final int techno_service_plus_price=2132019077;

    public static final int techno_service_toolbar=2132019078;

    public static final int techno_service_toolbar2=2132019079;

    public static final int techno_service_toolbar_new=2132019080;

    public static final int technobdom_zendesk=2132019081;

    public static final int technobonus_header=2132019082;

    public static final int lanvotia_installment=2132019083;

    public static final int lanvotia_installments=2132019084;

    public static final int technoservice_and_installations_button_added_title=2132019085;

    public static final int technoservice_and_installations_button_title=2132019086;

    public static final int technoservice_and_installations_title=2132019087;

    public static final int technoservice_demonstration_description=2132019088;

    public static final int technoservice_demonstration_title=2132019089;

    public static final int technoservice_discount_available=2132019090;

    public static final int tecno_service_notification_description=2132019091;

    /**
     * tenge at 2132019093 follows the unnamed 2132019092; consecutive values reach time_left at
     * 2132019116.
     */
    public static final int tenge=2132019093;

    public static final int tenge_with_dot=2132019094;

    public static final int term=2132019095;

    public static final int term_allowed=2132019096;

    public static final int term_month=2132019097;

    public static final int test=2132019098;

    public static final int text=2132019099;

    public static final int text_1_2_hours=2132019100;

    public static final int text_1_2_hours_free=2132019101;

    public static final int text_60_min=2132019102;

    public static final int text_copied=2132019103;

    public static final int text_enter_pin=2132019104;

    public static final int text_set_pin1=2132019105;

    public static final int text_set_pin2=2132019106;

    public static final int text_wrong_pin=2132019107;

    public static final int thanks_availability=2132019108;

    public static final int thanks_for_preorder_submission=2132019109;

    public static final int thanks_price_fall=2132019110;

    public static final int there_is_no_application_for_viewing_pdf=2132019111;

    public static final int this_product_is_available_for=2132019112;

    public static final int three=2132019113;

    public static final int three_months=2132019114;

    public static final int time=2132019115;

    public static final int time_left=2132019116;

    /**
     * title_activity_broker at 2132019129 comes thirteen above time_left; the run continues to
     * too_many_requests at 2132019147.
     */
    public static final int title_activity_broker=2132019129;

    public static final int title_activity_qr=2132019130;

    public static final int title_broker=2132019131;

    public static final int title_cart=2132019132;

    public static final int title_qr=2132019133;

    public static final int title_scan=2132019134;

    public static final int title_welcome_barcode=2132019135;

    public static final int title_welcome_qr=2132019136;

    public static final int to_cancel=2132019137;

    public static final int to_catalog=2132019138;

    public static final int to_category=2132019139;

    public static final int to_courier=2132019140;

    public static final int to_email=2132019141;

    public static final int to_favourites=2132019142;

    public static final int to_list=2132019143;

    public static final int today=2132019144;

    public static final int tomorrow=2132019145;

    public static final int too_many_attempts=2132019146;

    public static final int too_many_requests=2132019147;

    /**
     * total at 2132019150 skips 2132019148 and 2132019149; increments of one then reach
     * waiting_for_pickup at 2132019228.
     */
    public static final int total=2132019150;

    public static final int total_price=2132019151;

    public static final int total_requested=2132019152;

    public static final int total_sum=2132019153;

    public static final int total_sum_with_penalty=2132019154;

    public static final int total_to_pay=2132019155;

    public static final int trade_in_cond1=2132019156;

    public static final int trade_in_desc=2132019157;

    public static final int trade_in_desc_header=2132019158;

    public static final int trade_in_exchange_checkbox=2132019159;

    public static final int tradein=2132019160;

    public static final int tradein_avalable=2132019161;

    public static final int tradein_basket_preview_message=2132019162;

    public static final int tradein_dialog_accept=2132019163;

    public static final int tradein_dialog_decline=2132019164;

    public static final int tradein_dialog_title=2132019165;

    public static final int tradein_to_courier=2132019166;

    public static final int tradein_to_store_stuff=2132019167;

    public static final int transaction_limit=2132019168;

    public static final int transaction_limit_description=2132019169;

    public static final int try_again=2132019170;

    public static final int try_change_filter=2132019171;

    public static final int try_later=2132019172;

    public static final int try_other_options=2132019173;

    public static final int tuochid_ready=2132019174;

    public static final int turn_on_notification=2132019175;

    public static final int turn_on_notification_description=2132019176;

    public static final int turn_on_notification_title=2132019177;

    public static final int tv_verification_benefits=2132019178;

    public static final int twelve_months=2132019179;

    public static final int two=2132019180;

    public static final int two_words_comma=2132019181;

    public static final int two_words_space=2132019182;

    public static final int type_feedback=2132019183;

    public static final int u_dont_have_bonuses=2132019184;

    public static final int u_dont_have_bonuses_yet=2132019185;

    public static final int u_have_amount_bonuses=2132019186;

    public static final int unable_formalize_installment_body=2132019187;

    public static final int unable_formalize_installment_title=2132019188;

    public static final int unable_to_open_link=2132019189;

    public static final int unfortunately_not_found=2132019190;

    public static final int until=2132019191;

    public static final int until_bonuses=2132019192;

    public static final int up_to_amount_bonuses=2132019193;

    public static final int update_app=2132019194;

    public static final int update_for_next=2132019195;

    public static final int update_is_ready_to_install=2132019196;

    public static final int update_required=2132019197;

    public static final int url_confidentiality=2132019198;

    public static final int url_contract=2132019199;

    public static final int url_stores=2132019200;

    public static final int url_techno_plus=2132019201;

    public static final int use=2132019202;

    public static final int use_as_default=2132019203;

    public static final int use_finger_print=2132019204;

    public static final int use_shipping_address=2132019205;

    public static final int use_technobonus=2132019206;

    public static final int useful=2132019207;

    public static final int user_iin_xs=2132019208;

    public static final int user_not_verified=2132019209;

    public static final int user_verified=2132019210;

    public static final int users_photos=2132019211;

    public static final int using_bonus_not_match_with_loan_installment=2132019212;

    public static final int using_cascade_warning=2132019213;

    public static final int verification=2132019214;

    public static final int verification_descrption_full=2132019215;

    public static final int version_number=2132019216;

    public static final int video=2132019217;

    public static final int view_check=2132019218;

    public static final int view_order_status=2132019219;

    public static final int virtual_product_disclaimer=2132019220;

    public static final int vitrina=2132019221;

    public static final int wait=2132019222;

    public static final int wait_bank=2132019223;

    public static final int wait_credit=2132019224;

    public static final int wait_for_payment_notification=2132019225;

    public static final int waiting_feedback=2132019226;

    public static final int waiting_for_courier=2132019227;

    public static final int waiting_for_pickup=2132019228;

    /**
     * watch at 2132019230 skips 2132019229; the run ends at x with 2132019253.
     */
    public static final int watch=2132019230;

    public static final int we_in_sm=2132019231;

    public static final int welcome=2132019232;

    public static final int welcome_auth=2132019233;

    public static final int welcome_back=2132019234;

    public static final int welcome_register=2132019235;

    public static final int what_email_keys_to_be_sent=2132019236;

    public static final int what_is_included=2132019237;

    public static final int whats_app_number=2132019238;

    public static final int why_need_verification=2132019239;

    public static final int will_compensate=2132019240;

    public static final int will_deliver_at=2132019241;

    public static final int will_pay_with_cert=2132019242;

    public static final int will_send_cert_as_ama=2132019243;

    public static final int with_initial_payment=2132019244;

    public static final int with_photo=2132019245;

    public static final int working_hours=2132019246;

    public static final int write_us=2132019247;

    public static final int wrong_email=2132019248;

    public static final int wrong_email_format=2132019249;

    public static final int wrong_format_phone_number=2132019250;

    public static final int wrong_iin=2132019251;

    public static final int wrong_phone_password=2132019252;

    public static final int x=2132019253;

    /**
     * yandex_delivery_tracking at 2132019257 follows three unnamed numbers; the last one-step run
     * ends at zero_tenge with 2132019262.
     */
    public static final int yandex_delivery_tracking=2132019257;

    public static final int yandex_go_delivery_tracking=2132019258;

    public static final int your_bonuses=2132019259;

    public static final int zendesk_error_restart=2132019260;

    public static final int zero=2132019261;

    public static final int zero_tenge=2132019262;

    /**
     * The first letter of this identifier is the Cyrillic small letter es rather than the Latin c,
     * so a reference typed with a Latin c names no field here. Its value 2132019355 lies
     * ninety-three above zero_tenge, past the widest hole in the table, 2132019263 to 2132019354.
     */
    public static final int сheckout=2132019355;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Java's definite-assignment rules make each of these four assignments required: removing
        // one leaves a blank static final field unassigned, and assigning the same field twice is
        // rejected, both at compile time. They run once, in textual order, when StringIds is
        // initialized; before that, get holds the default 0, visible only to code that runs while
        // that initialization is still in progress.
        get=2132018082;
        // Gives link_agreegment 2132018207, one below link_policy's 2132018208, so the declaration
        // order above stays ascending.
        link_agreegment=2132018207;
        // link_policy gets 2132018208, which lname at 2132018209 follows directly.
        link_policy=2132018208;
        // policy_and_agreegment gets 2132018645, the slot between point_type at 2132018644 and
        // policy_and_agreegment_end at 2132018646; a number already used by another field would
        // still compile but give two names one identifier.
        policy_and_agreegment=2132018645;
    }
}
