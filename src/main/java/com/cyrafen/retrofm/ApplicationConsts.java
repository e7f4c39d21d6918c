/*
 * Shared string constants for the app: tags for the days and main fragments and the back stack, a
 * referer value, and intent action names for main, start-foreground and stop-foreground.
 */
package com.cyrafen.retrofm;

public abstract class ApplicationConsts {

    public static final String DaysFragmentTag = "DaysFragmentTag";
    public static final String MainFragmentTag = "MainFragmentTag";
    public static String BackStackTag = "BackStackTag";
    public static final String REFERER = "retro.android";

    public static String MAIN_ACTION = "com.cyrafen.retrofm.action.main";

    public static String STARTFOREGROUND_ACTION = "com.cyrafen.retrofm.action.startforeground";

    public static String STOPFOREGROUND_ACTION = "com.cyrafen.retrofm.action.stopforeground";

}
