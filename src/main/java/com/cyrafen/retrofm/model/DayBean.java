package com.cyrafen.retrofm.model;

import java.io.Serializable;

/**
 * A day row of the alarm schedule: its label and whether it is checked.
 */
public class DayBean implements Serializable {
    private final String name;
    public boolean checked;

    public DayBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
