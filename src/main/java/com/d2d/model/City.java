package com.d2d.model;

/**
 * A city label from the help-centre and bank lists, e.g. "Riverton (3)".
 */
public class City {
    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return city;
    }

    public String getCityName() {
        return city;
    }
}
