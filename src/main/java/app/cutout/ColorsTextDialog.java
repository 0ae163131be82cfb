/*
 * Full-screen translucent dialog that edits a ColorOverlayView's text, color and font. The
 * constructor inflates activity_text, stores the input field in a static and gives each button a
 * listener that holds this dialog. loadBubble must run before the dialog is closed or confirmed,
 * because onBackPressed and DoneClickListener read bubble. show schedules the soft keyboard and
 * dismiss hides it.
 */
package app.cutout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.edit.FontManager;
import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.ColorsView;
import com.PeldaTro.village.ixvetec.R;

/**
 * A dialog for editing the text of an overlay together with
 * its color and font.
 */
public final class ColorsTextDialog extends Dialog {

    /**
     * Context given at construction, used for assets and by the listeners for toasts, system
     * services and child dialogs.
     */
    public final Context context;
    /**
     * Always the empty string; loadBubble compares a bubble's text against it to spot a blank
     * bubble.
     */
    public final String initialText;
    /**
     * DoneClickListener only applies edits while this is non-null.
     */
    public ColorsTextCallback callback;
    /**
     * Overlay being edited; set by loadBubble and updated by DoneClickListener on confirm.
     */
    public ColorOverlayView bubble;
    public FontManager fontManager;
    /**
     * Static, so it is shared by every ColorsTextDialog; loadBubble sets it only for a blank
     * bubble.
     */
    public static Typeface currentTypeface;
    /**
     * Static and overwritten by each constructor, so FocusInputListener, DoneClickListener and
     * ShowKeyboardTaskColors act on the field of the dialog built most recently.
     */
    public static EditText inputField;

    public interface ColorsTextCallback {
    }

    public ColorsTextDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        initialText = "";
        Window window = getWindow();
        window.setSoftInputMode(48);
        window.setFormat(-3);
        // Dialog requires window features to be requested before setContentView, so this line must
        // stay above the content call.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_text);
        fontManager = new FontManager(context.getResources());
        inputField = findViewById(R.id.et_bubble_input);
        // Focus is taken at build time so the delayed keyboard toggle from show targets this
        // field.
        inputField.requestFocus();
        LinearLayout closeBtn = findViewById(R.id.close);
        LinearLayout fontBtn = findViewById(R.id.font);
        LinearLayout colorBtn = findViewById(R.id.color);
        LinearLayout doneBtn = findViewById(R.id.done);
        // Each listener keeps this dialog and reads its fields only when clicked, so loadBubble
        // may run after this wiring.
        inputField.setOnClickListener(new FocusInputListener(this));
        closeBtn.setOnClickListener(new CloseClickListener(this));
        fontBtn.setOnClickListener(new FontClickListener(this));
        colorBtn.setOnClickListener(new ColorClickListener(this));
        doneBtn.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * For a bubble whose text equals initialText, the field gets defaults: empty text, size 26, a
     * fixed color and the ABeeZee-Italic asset font, which is also kept in currentTypeface. Any
     * other bubble has its text, size, color and typeface copied, with the cursor placed at the
     * end; currentTypeface is left unchanged. Example: a bubble holding "Hi" gives field text "Hi"
     * with the selection at 2.
     */
    public final void loadBubble(ColorOverlayView textBubble) {
        bubble = textBubble;
        bubble.getTextSize();
        String text = textBubble.getmStr();
        if ((initialText).equals(text)) {
            inputField.setText("");
            inputField.setTextSize(26.0f);
            inputField.setTextColor(-16776961);

            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/ABeeZee-Italic.ttf");
            currentTypeface = createFromAsset;
            inputField.setTypeface(createFromAsset);
            return;
        }
        inputField.setText(text);
        inputField.setSelection(text.length());
        inputField.setTextSize(textBubble.getTextSize());
        inputField.setTextColor(textBubble.getTextColor());
        inputField.setTypeface(textBubble.getTypeface());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((android.view.inputmethod.InputMethodManager) inputField.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        dismiss();

        int currentIndex = SharedGalleryState.currentIndex;
        System.out.println("tab2");

        // An empty bubble is removed from the canvas when the dialog is closed
        if (bubble.getmStr().equals("")) {
            // The bubble is also detached from the parent of backImageView, so it must be a child
            // of that same parent.
            ColorsView.stickerViews.remove(bubble);
            ((ViewGroup) ColorsView.backImageView.getParent()).removeView(bubble);
        }
    }

    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new ShowKeyboardTaskColors(), 500);
    }
}
