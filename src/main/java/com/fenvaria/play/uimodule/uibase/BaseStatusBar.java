/*
 * A view whose width follows the width its parent offers and whose height is the status bar
 * height, taken from the platform's status_bar_height dimension resource. The height is read when
 * window insets are applied, and onMeasure then uses it. Until insets arrive the field is 0, so
 * the view measures 0 pixels high.
 */
package com.fenvaria.play.uimodule.uibase;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 高度等于状态栏高度的占位View，用于填充状态栏区域
 */
public final class BaseStatusBar extends View {

    public int statusBarHeight;


    public BaseStatusBar(Context context) {
        this(context, null);
    }

    public BaseStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests the layout-fullscreen system UI flag, so window content can be laid out behind
        // the status bar.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // 默认参数构造：mask 第2位表示未传入 attrs
    public BaseStatusBar(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the resource is not found, so in that case the method
        // returns 0 and the view collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        Intrinsics.checkNotNullParameter(insets, "insets");
        int sdkVersion = Build.VERSION.SDK_INT;
        // This is re-read on each insets pass and does not use the insets' own top value.
        statusBarHeight = getStatusBarHeight();
        // Both branches return consumed insets instead of the ones passed in. API 30 and later use
        // the CONSUMED constant, and older releases use the deprecated consumeSystemWindowInsets.
        if (sdkVersion >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = WindowInsets.CONSUMED;
            Intrinsics.checkNotNullExpressionValue(windowInsets, "WindowInsets.CONSUMED");
            return windowInsets;
        } else {
            WindowInsets windowInsets = insets.consumeSystemWindowInsets();
            Intrinsics.checkNotNullExpressionValue(windowInsets, "insets.consumeSystemWindowInsets()");
            return windowInsets;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, and heightMeasureSpec is ignored
        // entirely.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }

}
