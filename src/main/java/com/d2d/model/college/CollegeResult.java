package com.d2d.model.college;

import java.util.ArrayList;

/**
 * The colleges picked for comparison and the length of their longest placement message, which
 * sizes the placement column.
 */
public class CollegeResult {
    private ArrayList<College> colleges = new ArrayList<>();
    private int maxPlacementLength;

    public void setColleges(ArrayList<College> colleges) {
        this.colleges = colleges;
    }

    public ArrayList<College> getColleges() {
        return colleges;
    }

    public void setMaxPlacementLength(int maxPlacementLength) {
        this.maxPlacementLength = maxPlacementLength;
    }

    public int getMaxPlacementLength() {
        return maxPlacementLength;
    }
}
