/*
 * Declares a final class with no members, so it holds neither state nor behaviour.
 */
package com.jalmerix.apps;

public final class EmptyHolder {
}
