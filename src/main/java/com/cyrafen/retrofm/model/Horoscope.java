/*
 * Mutable bean for one horoscope sign: four text fields exposed only by getters, a selection flag,
 * and three drawable ids for the sign's selected, disabled and share icons.
 */
package com.cyrafen.retrofm.model;

/**
 * One sign of the horoscope list. The presenter sets the icon ids; the adapter, the selection.
 */
public class Horoscope {
    /**
     * No code in this class assigns these four, so they stay null until filled from outside.
     */
    private String name;
    private String period;
    private String text;
    private String iconUrl;
    /**
     * Java defaults apply: false here and 0 for the ids, an id Android treats as no resource.
     */
    private boolean selected;
    private int selectedIconId;
    private int disabledIconId;
    private int shareIconId;

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    public void setSelectedIconId(int selectedIconId) {
        this.selectedIconId = selectedIconId;
    }

    public int getDisabledIconId() {
        return disabledIconId;
    }

    public void setDisabledIconId(int disabledIconId) {
        this.disabledIconId = disabledIconId;
    }

    public int getShareIconId() {
        return shareIconId;
    }

    public void setShareIconId(int shareIconId) {
        this.shareIconId = shareIconId;
    }
}
