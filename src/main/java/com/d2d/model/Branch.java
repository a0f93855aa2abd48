package com.d2d.model;

import java.io.Serializable;

/**
 * A degree branch in the cutoff pickers. The name loaded is the branch system name, which the
 * cutoff query matches on; travels between screens in intents.
 */
public class Branch implements Serializable {
    private String branchName;
    private boolean selected;

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getName() {
        return branchName;
    }

    public String getSystemName() {
        return branchName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public boolean isChecked() {
        return selected;
    }
}
