package com.fenvaria.play.uimodule.uimain

import app.module.ui.ConfirmDialog

/** ConfirmDialog.configureAndShow (Java) under the argument names this screen passes. */
fun ConfirmDialog.configureAndShow(
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null,
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
) = configureAndShow(onConfirm, onCancel, title, message, negativeText, positiveText)
