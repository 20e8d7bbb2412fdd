/*
 * An AppCompatEditText that adds nothing of its own: its three constructors only pass their
 * arguments to the matching superclass constructors, so it inflates from layouts exactly like the
 * base field.
 */
package com.fenvaria.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box's text field.
 */
public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
