/*
 * Kotlin extension helpers for Android UI code: email checks through the platform email pattern,
 * color lookup through ContextCompat, lenient string-to-number parsing, showing or hiding the soft
 * keyboard for the focused view, and a text-change hook that fires only while the field has focus.
 */
package com.zaltalio.common.extension

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun CharSequence?.isEmailAddress(): Boolean = this?.let { android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun String.getDigitsOnly(): Int? {
    // Strips everything except ASCII letters, digits and spaces before parsing, so "12-34" gives
    // 1234 while "12a" or "1 2" give null.
    val strippedText = replace("[^A-Za-z0-9 ]".toRegex(), "")
    return strippedText.toIntOrNull()
}

/**
 * A null receiver or any parse failure, such as "abc", yields 0.
 */
fun String?.getIntOrZeroValue(): Int {
    return try {
        this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun Activity.hideKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view nothing happens, since the window token comes from that view.
    this.currentFocus?.let {
        inputManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun String.isValidEmail(): Boolean {
    return this.isEmailAddress()
}

fun EditText.onTextChangeWithFocus(function: () -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Text set from code while the field lacks focus does not invoke the callback.
            if (this@onTextChangeWithFocus.hasFocus()) {
                function.invoke()
            }
        }

    })
}

fun Activity.showKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.currentFocus?.let {
        inputManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}
