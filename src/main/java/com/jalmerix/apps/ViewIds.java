/*
 * View ids used with findViewById. The 95 values are distinct: the first block spans 2131296298 to
 * 2131296351 with only 2131296336 unused, and the second block fills 2131296256 to 2131296297
 * without gaps. HomeActivity, HomeItemsLoader and RandomActivity reach lstItem, adView, the four
 * empty-state children and the item buttons through these names.
 */
package com.jalmerix.apps;

public final class ViewIds {
    public static final int vwRoot = 2131296309;
    public static final int vwHome = 2131296310;
    public static final int vwItem = 2131296314;
    /**
     * HomeActivity casts the view under this id to ListView without a check, so it must name a
     * ListView in the home screen's view tree.
     */
    public static final int lstItem = 2131296311;
    /**
     * nodata, failure, offline and loading are found inside the empty-view ViewAnimator and then
     * passed to indexOfChild. Because indexOfChild counts only direct children, each must be a
     * direct child of that animator.
     */
    public static final int nodata = 2131296308;
    public static final int failure = 2131296307;
    public static final int offline = 2131296305;
    public static final int loading = 2131296306;
    /**
     * RandomActivity makes txShake visible only when the ShakeDetector reports an accelerometer.
     */
    public static final int txShake = 2131296316;
    public static final int svContents = 2131296317;
    public static final int switcher = 2131296332;
    /**
     * RandomActivity hides btnBack and btnPrevious and relabels btnAnother, casting it to Button,
     * with the another string.
     */
    public static final int btnBack = 2131296303;
    public static final int btnPrevious = 2131296304;
    public static final int btnAnother = 2131296302;
    public static final int btnSend = 2131296330;
    public static final int btnCancel = 2131296331;
    public static final int img = 2131296320;
    /**
     * Both activities cast this view to AdView and call its pause, resume and destroy methods
     * without a null check, so the home and random layouts must each contain an AdView with this
     * id.
     */
    public static final int adView = 2131296312;
    public static final int txTitle = 2131296335;
    public static final int txDescription = 2131296299;
    public static final int txVersion = 2131296298;
    public static final int vwItems = 2131296334;
    public static final int vwResults = 2131296338;
    public static final int edtSearchResults = 2131296339;
    public static final int edtSearch = 2131296337;
    public static final int icon = 2131296340;
    public static final int title = 2131296341;
    public static final int btnGroup = 2131296315;
    public static final int webView = 2131296343;
    public static final int mnAdd = 2131296345;
    public static final int mnRemove = 2131296346;
    public static final int mnGrpFav = 2131296344;
    public static final int mnComment = 2131296347;
    public static final int mnGrpShare = 2131296348;
    public static final int mnAddcontent = 2131296349;
    public static final int mnEmail = 2131296350;
    public static final int mnAbout = 2131296351;
    public static final int lstCategories = 2131296342;
    public static final int vwVotes = 2131296324;
    public static final int txVotes = 2131296323;
    public static final int ratingbar = 2131296322;
    public static final int pgbLoading = 2131296326;
    public static final int btnVote = 2131296325;
    public static final int txName = 2131296321;
    public static final int vwMyRating = 2131296327;
    public static final int txMyRating = 2131296328;
    public static final int voteRatingbar = 2131296329;
    public static final int voteSwitcher = 2131296318;
    public static final int txContents = 2131296333;
    public static final int txCategTitle = 2131296319;
    public static final int edtHome = 2131296313;
    public static final int textView_rate_ask_1 = 2131296300;
    public static final int textView_rate_ask_2 = 2131296301;

    /**
     * The second block, auto through donate_with_google, holds the lower values 2131296256 to
     * 2131296297. None of these names is looked up by HomeActivity, HomeItemsLoader or
     * RandomActivity.
     */
    public static final int auto = 2131296260;
    public static final int hybrid = 2131296266;
    public static final int none = 2131296265;
    public static final int adjust_height = 2131296263;
    public static final int adjust_width = 2131296264;
    public static final int normal = 2131296267;
    public static final int cast_notification_id = 2131296256;
    public static final int dark = 2131296261;
    public static final int satellite = 2131296268;
    public static final int icon_only = 2131296257;
    public static final int light = 2131296262;
    public static final int standard = 2131296258;
    public static final int terrain = 2131296269;
    public static final int wide = 2131296259;
    public static final int holo_dark = 2131296270;
    public static final int match_parent = 2131296278;
    public static final int holo_light = 2131296271;
    public static final int buyButton = 2131296276;
    public static final int wrap_content = 2131296279;
    public static final int book_now = 2131296280;
    public static final int buy_now = 2131296281;
    public static final int android_pay_dark = 2131296287;
    public static final int android_pay_light = 2131296288;
    public static final int android_pay_light_with_border = 2131296289;
    public static final int classic = 2131296290;
    public static final int logo_only = 2131296286;
    public static final int google_wallet_classic = 2131296291;
    public static final int google_wallet_grayscale = 2131296292;
    public static final int google_wallet_monochrome = 2131296293;
    public static final int grayscale = 2131296294;
    public static final int monochrome = 2131296295;
    public static final int android_pay = 2131296296;
    public static final int slide = 2131296297;
    public static final int production = 2131296272;
    public static final int sandbox = 2131296273;
    public static final int strict_sandbox = 2131296274;
    public static final int test = 2131296275;
    public static final int selectionDetails = 2131296277;
    public static final int buy_with = 2131296282;
    public static final int buy_with_google = 2131296283;
    public static final int donate_with = 2131296284;
    public static final int donate_with_google = 2131296285;

}
