/*
 * String resource ids kept as int constants and resolved with getString; RandomActivity uses
 * another this way to label btnAnother. The 96 values are all distinct and together fill every
 * number from 2131165184 to 2131165279. A new entry therefore needs a value outside that range
 * unless it replaces one, and each number must agree with the app's string resources for getString
 * to return the intended text.
 */
package com.jalmerix.apps;

public final class StringIds {
    /**
     * app_name takes 2131165228, one above wallet_buy_button_place_holder at 2131165227, which is
     * declared after it. The rest of this group runs in order up to about at 2131165252.
     */
    public static final int app_name = 2131165228;
    public static final int ad_unit_id = 2131165229;
    public static final int ad_interstitial_unit_id = 2131165230;
    public static final int wallet_buy_button_place_holder = 2131165227;
    public static final int offline = 2131165231;
    public static final int email_subject_item = 2131165232;
    public static final int email_subject_items = 2131165233;
    public static final int email_text_item = 2131165234;
    public static final int email_text_items = 2131165235;
    public static final int app_title = 2131165236;
    public static final int search_hint = 2131165237;
    public static final int some_items = 2131165238;
    public static final int search_title = 2131165239;
    public static final int fav_title = 2131165240;
    public static final int fav_none = 2131165241;
    public static final int tagQuery = 2131165242;
    public static final int version = 2131165243;
    public static final int description = 2131165244;
    public static final int fav_add = 2131165245;
    public static final int fav_del = 2131165246;
    public static final int share_email = 2131165247;
    public static final int share_social_network = 2131165248;
    public static final int share_comment = 2131165249;
    public static final int share_add = 2131165250;
    public static final int refresh = 2131165251;
    public static final int about = 2131165252;

    /**
     * back is declared first but holds the highest of these three values: 2131165260, against
     * 2131165258 for next and 2131165259 for previous. Declaration order says nothing about value
     * order, and the code refers to these constants only by name.
     */
    public static final int back = 2131165260;
    public static final int next = 2131165258;
    public static final int previous = 2131165259;

    /**
     * options through url_social_network take 2131165261 to 2131165273 in declaration order,
     * continuing straight after back.
     */
    public static final int options = 2131165261;
    public static final int search = 2131165262;
    public static final int loading = 2131165263;
    public static final int failure = 2131165264;
    public static final int no_data = 2131165265;
    public static final int shake = 2131165266;
    public static final int rate = 2131165267;
    public static final int my_rate = 2131165268;
    public static final int vote = 2131165269;
    public static final int send = 2131165270;
    public static final int cancel = 2131165271;
    public static final int results = 2131165272;
    public static final int url_social_network = 2131165273;

    /**
     * This block starts at 2131165190 and 2131165191, with the facebook entry declared before the
     * google one although its value is higher. From common_signin_button_text it climbs in steps
     * of one through common_google_play_services_unknown_issue at 2131165219, except that the two
     * update_text entries sit one apart from their titles.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165191;
    public static final int auth_google_play_services_client_google_display_name = 2131165190;
    public static final int common_signin_button_text = 2131165192;
    public static final int common_signin_button_text_long = 2131165193;
    public static final int cast_notification_connecting_message = 2131165194;
    public static final int cast_notification_connected_message = 2131165195;
    public static final int cast_notification_disconnect = 2131165196;
    public static final int common_google_play_services_notification_ticker = 2131165197;
    public static final int common_google_play_services_notification_needs_update_title = 2131165198;
    public static final int common_android_wear_notification_needs_update_text = 2131165199;
    public static final int common_google_play_services_needs_enabling_title = 2131165200;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165201;
    public static final int common_google_play_services_install_title = 2131165202;
    public static final int common_google_play_services_install_text_phone = 2131165203;
    public static final int common_google_play_services_install_text_tablet = 2131165204;
    public static final int common_google_play_services_install_button = 2131165205;
    public static final int common_google_play_services_enable_title = 2131165206;
    public static final int common_google_play_services_enable_text = 2131165207;
    public static final int common_google_play_services_enable_button = 2131165208;
    public static final int common_google_play_services_update_title = 2131165209;
    public static final int common_google_play_services_update_text = 2131165211;
    public static final int common_android_wear_update_title = 2131165210;
    public static final int common_android_wear_update_text = 2131165212;
    public static final int common_google_play_services_updating_title = 2131165213;
    public static final int common_google_play_services_updating_text = 2131165214;
    public static final int common_google_play_services_network_error_title = 2131165215;
    public static final int common_google_play_services_network_error_text = 2131165216;
    public static final int common_google_play_services_invalid_account_title = 2131165217;
    public static final int common_google_play_services_invalid_account_text = 2131165218;
    public static final int common_google_play_services_unknown_issue = 2131165219;
    /**
     * Here the values leave declaration order. api_unavailable_text and the sign_in_failed pair
     * take 2131165224 to 2131165226, update_button and open_on_phone take 2131165222 and
     * 2131165223, and the unsupported pair takes 2131165220 and 2131165221.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131165224;
    public static final int common_google_play_services_sign_in_failed_title = 2131165225;
    public static final int common_google_play_services_sign_in_failed_text = 2131165226;
    public static final int common_google_play_services_update_button = 2131165222;
    public static final int common_open_on_phone = 2131165223;
    public static final int common_google_play_services_unsupported_title = 2131165220;
    public static final int common_google_play_services_unsupported_text = 2131165221;
    /**
     * network_missing at 2131165275 and no_emulator_vote at 2131165274 run opposite to their
     * declaration order. This run ends with for_n_votes at 2131165279, the highest value in the
     * class.
     */
    public static final int network_missing = 2131165275;
    public static final int no_emulator_vote = 2131165274;
    public static final int already_voted = 2131165276;
    public static final int transmission_failure = 2131165277;
    public static final int another = 2131165278;
    public static final int for_n_votes = 2131165279;
    /**
     * The sys_ entries fill 2131165253 to 2131165257, the gap between about and next.
     */
    public static final int sys_ok = 2131165253;
    public static final int sys_no = 2131165254;
    public static final int sys_later = 2131165255;
    public static final int sys_rate_ask_1 = 2131165256;
    public static final int sys_rate_ask_2 = 2131165257;

    /**
     * These six hold the lowest values, 2131165184 to 2131165189, although they are declared last.
     */
    public static final int store_picture_title = 2131165184;
    public static final int store_picture_message = 2131165185;
    public static final int accept = 2131165186;
    public static final int decline = 2131165187;
    public static final int create_calendar_title = 2131165188;
    public static final int create_calendar_message = 2131165189;
}
