package com.d2d.model.college;

/**
 * A college as the lists, pickers, comparison and detail screens load it; a university in the
 * university list. Each loader fills only the columns it selects, so text fields start empty, and
 * where a loader gives only the name or only the short name, the other reads that one.
 */
public class College {
    private int id;
    private String name = "";
    private String shortName = "";
    private String urlName = "";
    private String address = "";
    private String cityName = "";
    private String phone = "";
    private String website = "";
    private String email = "";
    private String fees = "";
    private int feesAmount;
    private String hostel = "";
    private int intake;
    private String placement = "";
    private int placementCount;
    private int gtuRank;
    private String collegeType = "";
    private int universityId;
    private String universityShortName = "";

    public void setId(int id) {
        this.id = id;
    }

    public void setCollegeId(int collegeId) {
        this.id = collegeId;
    }

    public int getId() {
        return id;
    }

    public int getCollegeId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCollegeName(String collegeName) {
        this.name = collegeName;
    }

    public String getName() {
        return name.isEmpty() ? shortName : name;
    }

    public String getCollegeName() {
        return getName();
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setCollegeShortName(String collegeShortName) {
        this.shortName = collegeShortName;
    }

    public String getShortName() {
        return shortName.isEmpty() ? name : shortName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public void setCollegeUrlName(String collegeUrlName) {
        this.urlName = collegeUrlName;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity() {
        return cityName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The fee as the database gives it, e.g. "1,20,000*"; CollegeDatabase2 strips it to digits
     * before setting it.
     */
    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setFeesLabel(String feesLabel) {
        this.fees = feesLabel;
    }

    public void setFeesText(String feesText) {
        this.fees = feesText;
    }

    public String getFees() {
        return fees;
    }

    public String getAnnualFees() {
        return fees;
    }

    /**
     * The fee as a number of rupees a year, 0 when unknown; nothing reads it back.
     */
    public void setFeesAmount(int feesAmount) {
        this.feesAmount = feesAmount;
    }

    public void setFeesInt(int feesInt) {
        this.feesAmount = feesInt;
    }

    public void setHostel(String hostel) {
        this.hostel = hostel;
    }

    public String getHostel() {
        return hostel;
    }

    public void setIntake(int intake) {
        this.intake = intake;
    }

    /**
     * CollegeDatabase passes the Intake column as text; "null" or other non-numbers give 0.
     */
    public void setIntake(String intake) {
        try {
            this.intake = Integer.parseInt(intake.trim());
        } catch (NumberFormatException e) {
            this.intake = 0;
        }
    }

    public int getIntake() {
        return intake;
    }

    /**
     * The placement text: a placed count in the college list, the HTML placement message in the
     * comparison.
     */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setPlacementMsg(String placementMsg) {
        this.placement = placementMsg;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementMsg() {
        return placement;
    }

    public void setPlacementCount(int placementCount) {
        this.placementCount = placementCount;
    }

    public void setGtuRank(int gtuRank) {
        this.gtuRank = gtuRank;
    }

    public int getResult() {
        return gtuRank;
    }

    public void setCollegeType(String collegeType) {
        this.collegeType = collegeType;
    }

    public String getCollegeType() {
        return collegeType;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public void setUniversityShortName(String universityShortName) {
        this.universityShortName = universityShortName;
    }

    public String getUniversityShortName() {
        return universityShortName;
    }
}
