/*
 * Holds four int constants that are assigned in a static initializer. Since these are not constant
 * expressions, other classes read the values at run time instead of compiling them in.
 */
package com.mirero.uicomp;

public final class LayoutIds {
    public static final int layoutIdFirst;
    public static final int layoutIdSecond;
    public static final int layoutIdThird;
    public static final int layoutIdFourth;
    
    static {
        layoutIdFirst = 2130903056;
        layoutIdSecond = 2130903088;
        layoutIdThird = 2130903109;
        layoutIdFourth = 2130903114;
    }
}
