/*
 * Edits a ColorOverlayView's text, color and font. The constructor inflates activity_text and
 * wires listeners that each hold this dialog. loadBubble fills the field from the bubble,
 * DialogDoneClickListener writes it back, and closing with empty text removes the bubble. The
 * bubble goes from landView's list when its context is a landView, otherwise from landframes'.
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
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.landView;
import com.PeldaTro.village.ixvetec.landframes;

/**
 * Full-screen translucent dialog for editing a ColorOverlayView's text, color and font. inputField and
 * currentTypeface are static, so each new dialog replaces them for every listener.
 */
public final class TextInputDialog extends Dialog {
    /**
     * Context given at construction; the listeners use it for toasts, assets, the color picker and
     * the font list dialog.
     */
    public final Context context;
    /**
     * Always the empty string; loadBubble compares a bubble's text against it to detect a blank
     * bubble.
     */
    public final String initialText;
    /**
     * DialogDoneClickListener applies edits only while this is non-null, and it must then be a
     * NoOpOverlayListener.
     */
    public TextCallback callback;
    /**
     * Overlay being edited; set by loadBubble and read by onBackPressed and
     * DialogDoneClickListener.
     */
    public ColorOverlayView bubble;
    public FontManager fontManager;
    /**
     * loadBubble sets this only for a blank bubble; FontSelectListener sets it on every font
     * choice.
     */
    public static Typeface currentTypeface;
    public static EditText inputField;

    public interface TextCallback {
    }

    public TextInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        initialText = "";
        Window window = getWindow();
        window.setSoftInputMode(48);
        window.setFormat(-3);
        // Dialog requires window features to be requested before setContentView, so this order
        // must be kept.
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
        // The input field and the close button take HeightSeekListener and
        // BackgroundOpacityListener; font, color and done use the Dialog-prefixed listeners. Each
        // listener is given this dialog.
        inputField.setOnClickListener(new HeightSeekListener(this));
        closeBtn.setOnClickListener(new BackgroundOpacityListener(this));
        fontBtn.setOnClickListener(new DialogFontClickListener(this));
        colorBtn.setOnClickListener(new DialogColorClickListener(this));
        doneBtn.setOnClickListener(new DialogDoneClickListener(this));
    }

    /**
     * A bubble whose text equals initialText gets defaults: empty field, size 26, a fixed color
     * and the ABeeZee-Italic asset font, which is also kept in currentTypeface. Any other bubble
     * has its text, size, color and typeface copied, with the cursor at the end. Example: text
     * "Hello" sets the selection to 5.
     */
    public final void loadBubble(ColorOverlayView textBubble) {
        bubble = textBubble;
        bubble.getTextSize();
        String text = textBubble.getmStr();
        if (initialText.equals(text)) {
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
            // The bubble is removed from both its editor's view list (landView or landframes) and
            // the layout, so the list and the screen stay in step.
            (bubble.getContext() instanceof landView ? landView.mViews : landframes.viewList).remove(bubble);
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
    }

    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new ShowKeyboardTask(), 500);
    }
}
