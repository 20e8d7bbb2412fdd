package com.fenvaria.play.widget.numberpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** The sleep timer's number picker (hours, minutes). */
class CustomNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs)
