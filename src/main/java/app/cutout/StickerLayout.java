/*
 * Dialog that edits the text of a ColorOverlayView bubble. addSticker copies the bubble's text,
 * size, colour and typeface into the input field, and the font list and colour picker change only
 * the field's style. applyText writes the field's text, colour, typeface and pixel size back to
 * the bubble and notifies onStickerClicked; the close button goes through onBackPressed.
 * addSticker must run before either path, since both read sticker.
 */
package app.cutout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.PeldaTro.village.ixvetec.R;

import app.edit.FontManager;
import app.edit.FontListAdapter;
import colorpicker.ColorPickerDialog;

/**
 * ColorsView1's text editor (layout activity_text): writes the text, colour and font of the text
 * bubble given to addSticker. Done applies them (at most 50 characters) and reports the bubble as
 * clicked; close or back reports it hidden and takes an empty bubble off the canvas.
 */
public final class StickerLayout extends Dialog {

    public interface StickerLayoutListener {
        void onHideClicked(ColorOverlayView view);

        void onStickerClicked(ColorOverlayView view);
    }

    public StickerLayoutListener listener;
    public ColorOverlayView sticker;
    public final EditText inputField;
    public final FontManager fontManager;

    public StickerLayout(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(1);
        setContentView(R.layout.activity_text);
        fontManager = new FontManager(context.getResources());
        inputField = findViewById(R.id.et_bubble_input);
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.done).setOnClickListener(v -> applyText());
        findViewById(R.id.font).setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle(R.string.select_font)
                .setAdapter(new FontListAdapter(context, fontManager.fonts, fontManager),
                        (d, which) -> inputField.setTypeface(fontManager.getTypeface(fontManager.fonts.get(which))))
                .show());
        findViewById(R.id.color).setOnClickListener(v -> new ColorPickerDialog(context, inputField.getCurrentTextColor(), false,
                new ColorPickerDialog.OnColorPickedListener() {
                    @Override
                    public void onColorPicked(int color) {
                        inputField.setTextColor(color);
                    }
                }).show());
    }

    public void addSticker(ColorOverlayView sticker) {
        this.sticker = sticker;
        inputField.setText(sticker.getmStr());
        // Places the cursor after the existing text.
        inputField.setSelection(sticker.getmStr().length());
        inputField.setTextSize(sticker.getTextSize());
        inputField.setTextColor(sticker.getTextColor());
        Typeface typeface = sticker.getTypeface();
        // A bubble without a typeface is shown in the bundled ABeeZee-Italic asset font, which
        // applyText then writes back to it.
        inputField.setTypeface(typeface != null ? typeface : Typeface.createFromAsset(getContext().getAssets(), "fonts/ABeeZee-Italic.ttf"));
    }

    public void applyText() {
        String text = inputField.getText().toString();
        // Over 50 characters keeps the dialog open with a toast; exactly 50 passes.
        if (text.length() > 50) {
            Toast.makeText(getContext(), R.string.over_text_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty field gives the bubble the placeholder Welcome, so Done never leaves the bubble
        // without text.
        sticker.setText(text.isEmpty() ? "Welcome" : text);
        sticker.setTextcolor(inputField.getCurrentTextColor());
        sticker.setTextFont(inputField.getTypeface());
        // getTextSize returns pixels; the value is written to both fontSize and the paint so they
        // agree.
        sticker.fontSize = inputField.getTextSize();
        sticker.textPaint.setTextSize(sticker.fontSize);
        dismiss();
        if (listener != null) {
            listener.onStickerClicked(sticker);
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
        // Only a bubble whose text is empty is removed. An edited bubble keeps its old text,
        // because nothing from the field is applied on this path.
        if (sticker.getmStr().isEmpty() && sticker.getParent() != null) {
            ((ViewGroup) sticker.getParent()).removeView(sticker);
        }
        if (listener != null) {
            listener.onHideClicked(sticker);
        }
    }
}
