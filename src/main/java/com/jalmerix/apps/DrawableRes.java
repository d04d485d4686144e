/*
 * Maps drawable names to fixed int ids, declared in ascending order of value. All 96 ids share the
 * upper half 0x7f02 and run from 0x00 to 0x63. Only 0x0b to 0x0d and 0x49 are taken by no
 * constant, so each name has its own value. A new entry has to pick a free value, and it keeps the
 * ascending order only if placed by that value.
 */
package com.jalmerix.apps;

public final class DrawableRes {

    /**
     * The button backgrounds form a contiguous run from 0x00 to 0x09: the standard button and its
     * three states first, then the small button and its variants. btn_search follows at 0x0a.
     */
    public static final int btn_default = 0x7f020000;
    public static final int btn_default_focused = 0x7f020001;
    public static final int btn_default_normal = 0x7f020002;
    public static final int btn_default_pressed = 0x7f020003;
    public static final int btn_default_small = 0x7f020004;
    public static final int btn_default_small_normal = 0x7f020005;
    public static final int btn_default_small_normal_disable = 0x7f020006;
    public static final int btn_default_small_normal_disable_focused = 0x7f020007;
    public static final int btn_default_small_pressed = 0x7f020008;
    public static final int btn_default_small_selected = 0x7f020009;
    public static final int btn_search = 0x7f02000a;
    /**
     * The numbering jumps from 0x0a to 0x0e here, leaving three values free. The five cast
     * notification ids then run from 0x0e to 0x12.
     */
    public static final int cast_ic_notification_0 = 0x7f02000e;
    public static final int cast_ic_notification_1 = 0x7f02000f;
    public static final int cast_ic_notification_2 = 0x7f020010;
    public static final int cast_ic_notification_connecting = 0x7f020011;
    public static final int cast_ic_notification_on = 0x7f020012;
    public static final int common_full_open_on_phone = 0x7f020013;
    /**
     * Each group is a base name followed by its disabled, focused, normal and pressed variants on
     * the next four ids. For example, this one is at 0x14 and its variants are at 0x15 to 0x18.
     * Four such groups cover 0x14 to 0x27.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f020014;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020015;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f020016;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f020017;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020018;
    public static final int common_google_signin_btn_icon_light = 0x7f020019;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f02001a;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f02001b;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f02001c;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f02001d;
    public static final int common_google_signin_btn_text_dark = 0x7f02001e;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001f;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f020020;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f020021;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f020022;
    public static final int common_google_signin_btn_text_light = 0x7f020023;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f020024;
    public static final int common_google_signin_btn_text_light_focused = 0x7f020025;
    public static final int common_google_signin_btn_text_light_normal = 0x7f020026;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f020027;
    /**
     * Sits alone at 0x28, between the two sign-in families.
     */
    public static final int common_ic_googleplayservices = 0x7f020028;
    /**
     * The plus sign-in drawables repeat the same five-id pattern for four groups, from 0x29 to
     * 0x3c.
     */
    public static final int common_plus_signin_btn_icon_dark = 0x7f020029;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02002a;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02002b;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02002c;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02002d;
    public static final int common_plus_signin_btn_icon_light = 0x7f02002e;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002f;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f020030;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f020031;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020032;
    public static final int common_plus_signin_btn_text_dark = 0x7f020033;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020034;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f020035;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020036;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020037;
    public static final int common_plus_signin_btn_text_light = 0x7f020038;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f020039;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f02003a;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f02003b;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f02003c;
    /**
     * From here the names run in alphabetical order, and the ids keep rising by one.
     */
    public static final int fleche = 0x7f02003d;
    public static final int ic_add_circle_outline_grey = 0x7f02003e;
    public static final int ic_chat_grey = 0x7f02003f;
    public static final int ic_delete_grey = 0x7f020040;
    public static final int ic_favorite_outline_grey = 0x7f020041;
    public static final int ic_favorite_outline_white = 0x7f020042;
    public static final int ic_grade_grey = 0x7f020043;
    public static final int ic_grade_grey600 = 0x7f020044;
    public static final int ic_grade_white = 0x7f020045;
    public static final int ic_home_grey = 0x7f020046;
    public static final int ic_home_white = 0x7f020047;
    public static final int ic_info_outline_grey = 0x7f020048;
    /**
     * The previous constant ends at 0x48 and this one starts at 0x4a, so 0x49 is the only gap
     * after the button group.
     */
    public static final int ic_list_grey = 0x7f02004a;
    public static final int ic_list_white = 0x7f02004b;
    /**
     * The four plusone sizes take consecutive ids, 0x4c to 0x4f.
     */
    public static final int ic_plusone_medium_off_client = 0x7f02004c;
    public static final int ic_plusone_small_off_client = 0x7f02004d;
    public static final int ic_plusone_standard_off_client = 0x7f02004e;
    public static final int ic_plusone_tall_off_client = 0x7f02004f;
    public static final int ic_share_grey = 0x7f020050;
    public static final int ic_system_update_tv_grey = 0x7f020051;
    /**
     * The four tab icons take 0x52 to 0x55.
     */
    public static final int ic_tab_fav = 0x7f020052;
    public static final int ic_tab_home = 0x7f020053;
    public static final int ic_tab_random = 0x7f020054;
    public static final int ic_tab_search = 0x7f020055;
    public static final int logo = 0x7f020056;
    public static final int noimage120 = 0x7f020057;
    public static final int noimage80 = 0x7f020058;
    public static final int powered_by_google_dark = 0x7f020059;
    public static final int powered_by_google_light = 0x7f02005a;
    public static final int rounded_white_shape = 0x7f02005b;
    /**
     * The tab drawables fill 0x5c to 0x63, with each _v4 variant taking the id right after its
     * base name.
     */
    public static final int tab_focus = 0x7f02005c;
    public static final int tab_indicator = 0x7f02005d;
    public static final int tab_indicator_v4 = 0x7f02005e;
    public static final int tab_press = 0x7f02005f;
    public static final int tab_selected = 0x7f020060;
    public static final int tab_selected_v4 = 0x7f020061;
    public static final int tab_unselected = 0x7f020062;
    public static final int tab_unselected_v4 = 0x7f020063;
}
