/*
 * Holds one university's detail as it is set column by column. The id is read back through getId
 * and the short name through getCode; the other fields keep their own names.
 */
package com.d2d.model;

/**
 * A university's detail; its short name is the code shown as the title.
 */
public class University {
    /**
     * Unlike College, the text fields here start null rather than empty, so any getter called
     * before its setter returns null.
     */
    private int universityId;
    private String name;
    private String shortName;
    private String address;
    private String phone;
    private String website;
    private String email;
    private String type;

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public int getId() {
        return universityId;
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

    /**
     * Returns the short name, which is the code shown as the title.
     */
    public String getCode() {
        return shortName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the type text exactly as set; nothing here maps it to a fixed set of values.
     */
    public String getType() {
        return type;
    }
}
