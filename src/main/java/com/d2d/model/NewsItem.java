/*
 * Holds one news row with its day, month and year kept as separate strings, plus its title and
 * link. Each field is read back as it was set.
 */
package com.d2d.model;

/**
 * One news item of the list: its date split into day, month and year, the title and the link.
 */
public class NewsItem {
    private int id;
    private String day;
    private String month;
    private String year;
    private String title;
    /**
     * The link is kept as given; nothing here checks or parses it.
     */
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns only the day part. A full date has to be joined from getDate, getMonth and getYear.
     */
    public String getDate() {
        return day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
