/*
 * An AppCompatEditText that catches the back key before the input method gets it. On back it hides
 * the soft keyboard, calls discard on the fragment's callback when one is set, and dismisses the
 * fragment. setTextFragment must be called before a back key arrives, because textFragment is read
 * without a check.
 */
package com.PeldaTro.village.ixvetec.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.mirror.TextEditFragment;

public class EditText extends AppCompatEditText {
    public TextEditFragment textFragment;

    public void setTextFragment(TextEditFragment textFragment) {
        this.textFragment = textFragment;
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key: hide the keyboard and close the text editor
        if (keyCode == 4) {
            ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
            if (textFragment.callback != null) {
                textFragment.callback.discard();
            }
            textFragment.dismiss();
        }
        // Returning false lets the key event go on to normal dispatch.
        return false;
    }
}
