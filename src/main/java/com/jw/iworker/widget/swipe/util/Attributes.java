/*
 * Holds the Mode enum, with the values Single and Multiple, used by the swipe item manager
 * contract.
 */
package com.jw.iworker.widget.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
