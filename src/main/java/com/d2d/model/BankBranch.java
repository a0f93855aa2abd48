/*
 * Holds one branch's name, address, phone and mobile as set by whatever loads it. The name is read
 * back through getBranchName.
 */
package com.d2d.model;

/**
 * One bank branch; the Mobile column is shown as the alternate phone.
 */
public class BankBranch {
    /**
     * All four fields start null, and each getter returns null until its setter has run.
     */
    private String name;
    private String address;
    private String phone;
    private String mobile;

    public void setName(String name) {
        this.name = name;
    }

    public String getBranchName() {
        return name;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the value stored by setMobile; there is no separate alternate-phone field.
     */
    public String getAlternatePhone() {
        return mobile;
    }
}
