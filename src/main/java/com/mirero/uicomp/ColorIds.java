/*
 * Holds four int constants that are set in a static initializer, not by constant expressions.
 * Other classes therefore read them at run time rather than inlining them.
 */
package com.mirero.uicomp;

public final class ColorIds {
    public static final int resIdFirst;
    public static final int resIdSecond;
    public static final int resIdThird;
    public static final int resIdFourth;
    
    static {
        resIdFirst = 2130968590;
        resIdSecond = 2130968591;
        resIdThird = 2130968592;
        resIdFourth = 2130968593;
    }
}
