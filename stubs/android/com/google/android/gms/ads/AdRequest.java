/*
 * Stand-in for com.google.android.gms.ads.AdRequest, written for this project. It keeps the test
 * devices and keywords it was built with; with no ad network nothing reads them.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private final List<String> testDevices;
    private final List<String> keywords;

    private AdRequest(List<String> testDevices, List<String> keywords) {
        this.testDevices = List.copyOf(testDevices);
        this.keywords = List.copyOf(keywords);
    }

    /** Builder for the request. */
    public static class Builder {

        private final List<String> testDevices = new ArrayList<>();
        private final List<String> keywords = new ArrayList<>();

        /** Adds a test device id. */
        public Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Adds a targeting keyword. */
        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(testDevices, keywords);
        }
    }
}
