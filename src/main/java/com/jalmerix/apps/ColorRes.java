/*
 * Maps colour names to fixed int ids and holds nothing else. All 43 ids share the upper half
 * 0x7f08, and their low parts cover 0x00 to 0x2a with no gap and no repeat. They are listed by
 * name, not by value, so a new entry must take an id not already used here, or two names become
 * indistinguishable to any code comparing them.
 */
package com.jalmerix.apps;

public final class ColorRes {

    /**
     * The app's own colours form one run: background 0x1e, white 0x1f, orange 0x20, then light,
     * medium and dark grey at 0x21 to 0x23.
     */
    public static final int background = 0x7f08001e;
    public static final int common_action_bar_splitter = 0x7f080008;
    /**
     * Each name without a state suffix sits apart from its variants: here 0x24, against 0x09 to
     * 0x0c for the four suffixed ones. Those four are numbered default, pressed, disabled,
     * focused, not in their listed order.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f080024;
    public static final int common_google_signin_btn_text_dark_default = 0x7f080009;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f08000b;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08000c;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f08000a;
    public static final int common_google_signin_btn_text_light = 0x7f080025;
    public static final int common_google_signin_btn_text_light_default = 0x7f08000d;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f08000f;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080010;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f08000e;
    /**
     * The plus sign-in group takes the lowest ids, 0x00 to 0x07, with its two unsuffixed entries
     * at 0x26 and 0x27.
     */
    public static final int common_plus_signin_btn_text_dark = 0x7f080026;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f080000;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f080002;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f080003;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f080001;
    public static final int common_plus_signin_btn_text_light = 0x7f080027;
    public static final int common_plus_signin_btn_text_light_default = 0x7f080004;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f080006;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f080007;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f080005;
    public static final int dark_grey = 0x7f080023;
    public static final int light_grey = 0x7f080021;
    public static final int medium_grey = 0x7f080022;
    public static final int orange = 0x7f080020;
    public static final int tab_indicator_text_v4 = 0x7f080028;
    /**
     * The wallet colours fill 0x11 to 0x1d, except the last two, which take 0x29 and 0x2a.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f080016;
    public static final int wallet_bright_foreground_holo_dark = 0x7f080011;
    public static final int wallet_bright_foreground_holo_light = 0x7f080017;
    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f080013;
    public static final int wallet_dim_foreground_holo_dark = 0x7f080012;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f080015;
    public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f080014;
    public static final int wallet_highlighted_text_holo_dark = 0x7f08001b;
    public static final int wallet_highlighted_text_holo_light = 0x7f08001a;
    public static final int wallet_hint_foreground_holo_dark = 0x7f080019;
    public static final int wallet_hint_foreground_holo_light = 0x7f080018;
    public static final int wallet_holo_blue_light = 0x7f08001c;
    public static final int wallet_link_text_light = 0x7f08001d;
    public static final int wallet_primary_text_holo_light = 0x7f080029;
    public static final int wallet_secondary_text_holo_dark = 0x7f08002a;
    public static final int white = 0x7f08001f;
}
