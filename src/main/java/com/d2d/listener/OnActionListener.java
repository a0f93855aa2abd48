/*
 * Callback with one method for a positive outcome and one for a negative outcome.
 */
package com.d2d.listener;

public interface OnActionListener {
    public void onPositive();

    public void onNegative();
}
