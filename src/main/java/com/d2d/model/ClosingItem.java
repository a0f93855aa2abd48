/*
 * Holds one branch name and six category closing ranks, all as display strings. The setters name
 * the rank columns, and the getters use short category names, such as getTfw for TFWS.
 */
package com.d2d.model;

/**
 * One branch's closing ranks per category as display text ("Vac.", "-" or a rank). The EBC
 * column is the EWS category.
 */
public class ClosingItem {
    /**
     * Every field starts null, and a getter returns null for any column its loader did not set.
     */
    private String branch;
    private String openRank;
    private String sebcRank;
    /**
     * Ranks are strings so that "Vac." or "-" can sit beside numeric ranks. Nothing here parses or
     * compares them.
     */
    private String scRank;
    private String stRank;
    private String tfwsRank;
    private String ebcRank;

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranchName() {
        return branch;
    }

    public void setOpenRank(String openRank) {
        this.openRank = openRank;
    }

    public String getOpen() {
        return openRank;
    }

    public void setSebcRank(String sebcRank) {
        this.sebcRank = sebcRank;
    }

    public String getSebc() {
        return sebcRank;
    }

    public void setScRank(String scRank) {
        this.scRank = scRank;
    }

    public String getSc() {
        return scRank;
    }

    public void setStRank(String stRank) {
        this.stRank = stRank;
    }

    public String getSt() {
        return stRank;
    }

    public void setTfwsRank(String tfwsRank) {
        this.tfwsRank = tfwsRank;
    }

    public String getTfw() {
        return tfwsRank;
    }

    public void setEbcRank(String ebcRank) {
        this.ebcRank = ebcRank;
    }

    /**
     * Returns the value set through setEbcRank.
     */
    public String getEws() {
        return ebcRank;
    }
}
