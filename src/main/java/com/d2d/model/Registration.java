package com.d2d.model;

/**
 * The registration stored on this device, which Ask_Que sends with a question. The one stored
 * name is the first name; no last name is stored, so that part stays empty.
 */
public class Registration {
    private String serial;
    private String imei;
    private String name;
    private String lastName = "";
    private String mobile;
    private String email;
    private String city;
    private String storeDate;
    private String remarks;

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileNo() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStoreDate(String storeDate) {
        this.storeDate = storeDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
