/*
 * On every edit, copies the edit field's text into the text style and the preview; only
 * onTextChanged does anything.
 */
package app.mirror;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what is typed into the style and the preview.
 */
public final class TextChangeListener implements TextWatcher {
    public final TextEditFragment fragment;

    public TextChangeListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // toString stores a plain String snapshot instead of the live character sequence.
        fragment.textStyle.text = s.toString();
        fragment.previewText.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
