package com.d2d.model;

/**
 * A college of a university, by id and short name.
 */
public class CollegeSummary {
    private int collegeId;
    private String shortName;

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCollegeName() {
        return shortName;
    }
}
