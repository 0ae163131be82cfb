/*
 * Two helpers that set a TextView's text and gravity and then return either a view looked up by id
 * in a dialog or the dialog's window. This lets a caller fill in a label and continue the dialog
 * setup in one call.
 */
package app.edit;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class DialogTextUtils
{
    public static View setTextAndGetView(TextView textView, String text, int gravity, Dialog dialog, int viewId)
    {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.findViewById(viewId);
    }

    public static Window setTextAndGetWindow(TextView textView, String text, int gravity, Dialog dialog)
    {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }
}
