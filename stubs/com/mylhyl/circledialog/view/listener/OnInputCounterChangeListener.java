/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): produces the counter text
 * shown under the input box from the length limit and the current length. An empty result hides
 * the counter.
 */
package com.mylhyl.circledialog.view.listener;

public interface OnInputCounterChangeListener {

    String onCounterChange(int maxLen, int currentLen);
}
