/*
 * Holds a branch's id, three forms of its name and its college summary, each set column by column.
 * The id is read back through getId and the summary through getCollegeCount.
 */
package com.d2d.model;

/**
 * A branch in the all-branches list, with its seats-and-colleges summary (HTML text).
 */
public class Branch2 {
    private int branchId;
    private String name;
    private String shortName;
    private String properName;
    /**
     * Kept as text, not as a number, so the summary is passed on exactly as stored and never
     * counted or summed here.
     */
    private String totalColleges;

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getId() {
        return branchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setProperName(String properName) {
        this.properName = properName;
    }

    /**
     * The proper name is stored apart from name and shortName, and each getter returns only its
     * own field.
     */
    public String getProperName() {
        return properName;
    }

    public void setTotalColleges(String totalColleges) {
        this.totalColleges = totalColleges;
    }

    public String getCollegeCount() {
        return totalColleges;
    }
}
