package com.d2d.model;

/**
 * A college offering one branch: its intake total, fees and placed count. The address is what the
 * branch screen searches as the city, and the college id as the college code.
 */
public class BranchCollege {
    private int id;
    private int collegeId;
    private int intake;
    private String address;
    private String collegeShortName;
    private String fees;
    private int placement;

    public void setId(int id) {
        this.id = id;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public int getCollegeCode() {
        return collegeId;
    }

    public void setIntake(int intake) {
        this.intake = intake;
    }

    public int getIntake() {
        return intake;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return address;
    }

    public void setCollegeShortName(String collegeShortName) {
        this.collegeShortName = collegeShortName;
    }

    public String getCollegeName() {
        return collegeShortName;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFees() {
        return fees;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }

    public int getPlaced() {
        return placement;
    }
}
