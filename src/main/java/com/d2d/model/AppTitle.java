package com.d2d.model;

/**
 * One MST_AppTitle row. The screen a row belongs to is its ScreenName, read back as the page
 * name, and the text shown under a title is its SubTitle, read back as the message.
 */
public class AppTitle {
    private int appTitleId;
    private String appName;
    private String screenName;
    private String title;
    private String subTitle;
    private String remarks;

    public void setAppTitleId(int appTitleId) {
        this.appTitleId = appTitleId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getPageName() {
        return screenName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMessage() {
        return subTitle;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
