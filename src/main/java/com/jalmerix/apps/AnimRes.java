/*
 * Holds four fixed int ids, 0x7f040000 to 0x7f040003, one per name in declaration order.
 */
package com.jalmerix.apps;

public final class AnimRes {

    public static final int scale_from_left = 0x7f040000;
    public static final int scale_to_left = 0x7f040001;
    public static final int translate_from_right = 0x7f040002;
    public static final int translate_to_right = 0x7f040003;
}
