/*
 * One integer constant, MenuIds.menu, kept apart from the layout, string and view ids.
 */
package com.jalmerix.apps;

public final class MenuIds {
    public static final int menu = 2131427328;
}
