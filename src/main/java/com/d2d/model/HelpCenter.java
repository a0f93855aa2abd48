package com.d2d.model;

/**
 * A help centre; its college id opens that college's detail when above 0.
 */
public class HelpCenter {
    private int collegeId;
    private String name;
    private String address;

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollegeName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
