/*
 * A RoundedImageView whose height follows its width: onMeasure gives the width's measure spec to
 * both dimensions, so the parent's height constraint never reaches the measurement.
 */
package com.fenvaria.play.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A round-cornered image as tall as it is wide (its width decides its height).
 */
public class SquareHorizontalRoundImageView extends RoundedImageView {

    public SquareHorizontalRoundImageView(Context context) {
        super(context);
    }

    public SquareHorizontalRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHorizontalRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width spec of EXACTLY 96px the rounded image measures 96 by 96, whatever height
        // the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
