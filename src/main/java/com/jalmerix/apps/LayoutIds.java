/*
 * Layout resource ids, used by name: HomeActivity inflates home and builds adapter rows with
 * listed_item, and RandomActivity inflates random.
 */
package com.jalmerix.apps;

/**
 * The 21 values are distinct and lie between 2130903040 and 2130903061, leaving only 2130903053
 * unused. A new id must not repeat an existing value, or two names would pass the same id to
 * setContentView.
 */
public final class LayoutIds {
    public static final int home = 2130903050;
    public static final int item = 2130903051;
    public static final int items = 2130903052;
    public static final int main = 2130903055;
    public static final int activity_main_rate = 2130903041;
    public static final int random = 2130903056;
    public static final int vw_categories = 2130903060;
    public static final int favourites = 2130903049;
    public static final int search = 2130903057;
    public static final int search_results = 2130903058;
    public static final int listed_item = 2130903054;
    public static final int about = 2130903040;
    public static final int web = 2130903061;
    public static final int btn_another = 2130903042;
    public static final int btn_back = 2130903043;
    public static final int btn_options = 2130903044;
    public static final int btn_previous = 2130903045;
    public static final int btn_refresh = 2130903046;
    public static final int btn_search = 2130903047;
    public static final int empty = 2130903048;
    public static final int tab_indicator = 2130903059;
}
