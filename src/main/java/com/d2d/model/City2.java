package com.d2d.model;

import java.io.Serializable;

/**
 * A city in the cutoff pickers, with its selection state; travels between screens in intents.
 */
public class City2 implements Serializable {
    private int cityId;
    private String cityName;
    private boolean selected;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getName() {
        return cityName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }
}
