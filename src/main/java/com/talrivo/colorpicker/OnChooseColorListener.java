/*
 * Callback pair that the colour picker's dialog buttons call; OK with nothing marked calls neither
 * method.
 */
package com.talrivo.colorpicker;

/**
 * Told what the colour picker's OK or Cancel button decided.
 */
public interface OnChooseColorListener {

    /** OK: the marked colour's position in the picker's list and its value. */
    void onChooseColor(int position, int color);

    void onCancel();
}
