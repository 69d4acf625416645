package com.beltara.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The compression-level spinner of the compress screen. Its layout inflates it by this class
 * name, so it needs the (Context, AttributeSet) constructor; it behaves as a plain spinner.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
