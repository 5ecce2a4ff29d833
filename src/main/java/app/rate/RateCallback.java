/*
 * Receives the clicked button id after a button listener has written its preference.
 */
package app.rate;

/**
 * Told which rate dialog button was clicked.
 */
public interface RateCallback {
    void onRateClick(int which);
}
