/*
 * Sends named events to Flurry. Callers pass one of the int codes, getEventName turns it into an
 * event string, and sendAnalytics logs that string through FlurryAgent. The String overload logs a
 * name of the caller's choosing unchanged. No state is kept between calls.
 */
package com.cyrafen.retrofm.managers;

import com.flurry.android.FlurryAgent;

public class AnalyticsHelper {

    /**
     * The codes 1 to 17 are only keys for getEventName; the string each maps to is what actually
     * gets logged.
     */
    public final static int PLAY                 = 1;
    public final static int PAUSE                = 2;
    public final static int ALARM_MAIN           = 3;
    public final static int PLAYLIST             = 4;
    public final static int BANNER_PRESSED       = 5;
    public final static int VK_MAIN              = 6;
    public final static int HOROSCOPE            = 7;
    public final static int NEWS                 = 8;
    public final static int ALARM_LEFT           = 9;
    public final static int WEB                  = 10;
    public final static int VK                   = 11;
    public final static int FB                   = 12;
    public final static int TWITTER              = 13;
    public final static int YOUTUBE              = 14;
    public final static int OK                   = 15;
    public final static int INSTAGRAMM           = 16;
    public final static int LEFT_MENU            = 17;

    private static String getEventName(int event) {
        switch (event) {
            case PLAY:
                return "play";
            case PAUSE:
                return "pause";
            case ALARM_LEFT:
                return "alarm_left";
            case ALARM_MAIN:
                return "alarm_main";
            case PLAYLIST:
                return "playlist";
            case BANNER_PRESSED:
                // These names are logged exactly as written, and some use a space ("banner
                // pressed", "left menu") where others use an underscore.
                return "banner pressed";
            case VK_MAIN:
                return "vk_main";
            case HOROSCOPE:
                return "horoscope";
            case NEWS:
                return "news";
            case WEB:
                return "web";
            case VK:
                return "vk";
            case FB:
                return "fb";
            case TWITTER:
                return "twitter";
            case YOUTUBE:
                return "youtube";
            case OK:
                return "ok";
            case INSTAGRAMM:
                return "instagramm";
            case LEFT_MENU:
                return "left menu";
        }

        // A code outside 1 to 17 falls through to an empty name, and sendAnalytics still passes
        // that to logEvent.
        return "";
    }

    public static void sendAnalytics(int event) {
        FlurryAgent.logEvent(getEventName(event));
    }

    public static void sendAnalytics(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

}
