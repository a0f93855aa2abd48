/*
 * Holds one row of the cutoff search, filled through setters. Only the college id, college short
 * name, branch proper name and closing rank can be read back. The cutoff id, URL name and branch
 * short name are stored but have no getter.
 */
package com.d2d.model;

/**
 * One cutoff search result: a college, a branch and its closing rank for the chosen category.
 */
public class CollegeEntry {
    private int cutoffId;
    private int collegeId;
    private String collegeShortName;
    private String collegeUrlName;
    private String branchShortName;
    private String branchProperName;
    private int closingRank;

    public void setCutoffId(int cutoffId) {
        this.cutoffId = cutoffId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeShortName(String collegeShortName) {
        this.collegeShortName = collegeShortName;
    }

    /**
     * Returns the short name; no full name is held.
     */
    public String getCollegeName() {
        return collegeShortName;
    }

    public void setCollegeUrlName(String collegeUrlName) {
        this.collegeUrlName = collegeUrlName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public void setBranchProperName(String branchProperName) {
        this.branchProperName = branchProperName;
    }

    /**
     * Returns the proper name; the short name given to setBranchShortName is not used here.
     */
    public String getBranchName() {
        return branchProperName;
    }

    public void setClosingRank(int closingRank) {
        this.closingRank = closingRank;
    }

    /**
     * Returns the closing rank, not the user's own merit number; the college list shows it under
     * that name.
     */
    public int getMeritNo() {
        return closingRank;
    }
}
