/*
 * An image view whose height follows its width: onMeasure gives the width's measure spec to both
 * dimensions, so the parent's height constraint never reaches the measurement.
 */
package com.fenvaria.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as tall as it is wide (its width decides its height).
 */
public class SquareHorizontalImageView extends AppCompatImageView {

    public SquareHorizontalImageView(Context context) {
        super(context);
    }

    public SquareHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width spec of EXACTLY 120px the view measures 120 by 120, whatever height the
        // parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
