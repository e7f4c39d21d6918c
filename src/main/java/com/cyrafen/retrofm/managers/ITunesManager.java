package com.cyrafen.retrofm.managers;

public class ITunesManager {

    /**
     * Drops the text from the first "(" through the next ")", then turns separators into "+".
     * Example: "A - B (Live)" becomes "A + B ".
     */
    public static String getEncoded(String search) {
        int start = search.indexOf("(");
        int end = search.indexOf(")", start);


        if(start!=-1 && end!=-1) {
            String cut = search.substring(start, end+1);
            search = search.replace(cut, "");
        }

        // replaceAll takes a regex, hence the escaped dot. " & " is replaced before "&" could be
        // touched by anything else.
        return search.replaceAll(" & ", "+")
                     .replaceAll(";", "+")
                     .replaceAll("_", "+")
                     .replaceAll("-", "+")
                     .replaceAll("\\.", "+")
                     .replaceAll(",", "+")
                     .replaceAll(":", "+")
                     .replaceAll(" Feat. ", "+")
                     .replaceAll(" feat. ", "+");
    }
}
