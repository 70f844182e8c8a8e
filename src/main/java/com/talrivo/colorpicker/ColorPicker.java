/*
 * Builds the picker's whole view at show() time from what the setters stored, so every setter
 * except setListener must run first. Buttons are laid out row-major, with a new row every
 * `columns` entries. Each button carries its index as its tag, and mark() keeps exactly one
 * checkmark by clearing the previous one. The dialog's OK and Cancel read `marked` and `listener`
 * only when pressed.
 */
package com.talrivo.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog of colour buttons in rows. The default colour starts marked, a tap moves the mark, OK
 * hands the marked colour to the listener and Cancel tells it so.
 */
public class ColorPicker {

    private final Activity activity;
    /**
     * With no colours, show() builds an empty dialog and OK reports nothing, because `marked`
     * stays -1.
     */
    private int[] colors = {};
    /**
     * Must be positive, since i % 0 throws ArithmeticException. With 12 colours and 3 columns,
     * show() makes 4 rows.
     */
    private int columns = 1;
    private int buttonWidth = 48;
    private int buttonHeight = 48;
    private String title;
    private int checkmarkColor;
    private boolean roundButtons;
    private int defaultColor;
    private OnChooseColorListener listener;
    private Button[] buttons;
    /**
     * -1 means no button is marked, and OK then stays silent.
     */
    private int marked = -1;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /** The size of each colour button, in dp. */
    public void setColorButtonSize(int width, int height) {
        buttonWidth = width;
        buttonHeight = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCheckmarkColor(int color) {
        checkmarkColor = color;
    }

    public void setRoundButtons(boolean round) {
        roundButtons = round;
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
    }

    /** Read when OK or Cancel is pressed, so it may be set after show(). */
    public void setListener(OnChooseColorListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Scales dp to pixels; 48 dp at density 2 gives 96 px, and the cast truncates any
        // fraction.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        buttons = new Button[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // With 3 columns, indices 0, 3, 6 and 9 each open a new row, and every later index
            // joins the most recent row.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                rows.addView(row);
            }
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(colors[i]);
            Button button = new Button(activity);
            button.setBackground(swatch);
            button.setTextColor(checkmarkColor);
            // One shared lambda serves all buttons, so the index has to travel in the tag; the
            // tests also find buttons by it.
            button.setTag(i);
            button.setOnClickListener(view -> mark((Integer) view.getTag()));
            row.addView(button, new LinearLayout.LayoutParams((int) (buttonWidth * density), (int) (buttonHeight * density)));
            buttons[i] = button;
            // The marked < 0 guard means that only the first entry equal to the default is marked
            // when colours repeat.
            if (marked < 0 && colors[i] == defaultColor) {
                mark(i);
            }
        }

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(rows)
                .setPositiveButton("OK", (DialogInterface dialog, int which) -> {
                    // If the default matched nothing and no button was tapped, OK calls neither
                    // callback.
                    if (listener != null && marked >= 0) {
                        listener.onChooseColor(marked, colors[marked]);
                    }
                })
                .setNegativeButton("Cancel", (DialogInterface dialog, int which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private void mark(int position) {
        if (marked >= 0) {
            // Clearing the old text first keeps at most one checkmark, drawn as text in
            // checkmarkColor.
            buttons[marked].setText("");
        }
        marked = position;
        buttons[position].setText("\u2713");
    }
}
