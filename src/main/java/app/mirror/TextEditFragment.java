/*
 * Runs a full-screen dialog where the user types text and styles it, then hands the result back
 * through EditCallback. One TextStyle object is the shared state: onViewCreated fills it with
 * defaults if none was supplied, binds the views, attaches the adapters and listeners, and finally
 * calls refreshPreview to copy the style onto the preview TextView. onClick switches between three
 * tool modes (keyboard, list panel and seek bar panel), four list tabs and three alignment
 * buttons. On save it passes the style to callback.save, or calls discard when there is no text.
 * The window is set up in lifecycle order: onCreateView configures it before inflation, onStart
 * sizes it and clears its frame, and onResume installs an insets listener.
 */
package app.mirror;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.Editor.EditText;
import com.PeldaTro.village.ixvetec.R;

import java.util.ArrayList;

import app.colorpicker.ColorCardAdapter;
import app.colorpicker.TextColorAdapter;
import app.colorpicker.FontAdapter;
import app.colorpicker.ShadowAdapter;

import app.fonts.ImageHolder;
import text.TextStyle;

/**
 * Implementing the adapter listener interfaces lets the font, shadow, text colour and card colour
 * adapters report selections straight to this fragment, which passes itself to each adapter.
 */
public class TextEditFragment extends DialogFragment implements View.OnClickListener, FontAdapter.FontSelectListener, ShadowAdapter.ShadowSelectListener, TextColorAdapter.Listener, ColorCardAdapter.Listener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView adjustButton;
    public ImageView alignCenterButton;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;
    public RecyclerView backgroundColorList;
    public RelativeLayout backgroundLayout;
    public TextView backgroundLabel;
    public CheckBox backgroundCheckBox;
    public SeekBar backgroundOpacitySeekBar;
    public TextView backgroundTabButton;
    /**
     * Receives the outcome of the edit. It must be assigned before the save button is clicked,
     * because onClick calls it without a null check.
     */
    public EditCallback callback;
    public TextView colorLabel;
    public RecyclerView colorList;
    public ScrollView colorAdjustPanel;
    public ImageView colorButton;
    public TextView colorTabButton;
    public LinearLayout fontPanel;
    public TextView fontButton;
    public RecyclerView fontList;
    /**
     * Obtained in onViewCreated. It forces the soft keyboard open in keyboard mode and hides it
     * when a panel opens or the dialog closes.
     */
    public InputMethodManager inputMethodManager;
    public ImageView keyboardButton;
    public TextView previewText;
    public SeekBar radiusSeekBar;
    public TextView radiusLabel;
    public ImageView saveButton;
    public TextView shadowLabel;
    public RecyclerView shadowList;
    public TextView sizeLabel;
    public ConstraintLayout toolsLayout;
    /**
     * The style being edited. A caller may assign it before the view is created; if it is still
     * null in onViewCreated it gets defaults. measuredWidth and measuredHeight are written only
     * when the user saves.
     */
    public TextStyle textStyle;
    public EditText textInput;
    public SeekBar textSizeSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar widthSeekBar;
    public TextView widthLabel;
    public SeekBar heightSeekBar;
    public TextView heightLabel;
    /**
     * The two adapters are kept as fields so that opening the list panel can set their
     * selectedPosition.
     */
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;

    /**
     * The contract for returning the result. Exactly one of its methods runs per save click, and
     * dismiss follows right after.
     */
    public interface EditCallback {
        /**
         * Called when save is clicked while the style's text is null or empty.
         */
        void discard();

        /**
         * Called with the edited style once the preview's measured size has been copied into it.
         */
        void save(TextStyle textStyle);
    }

    @Override // androidx.fragment.app.m_2
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // requestFeature only works before the window content is set, so it runs here before
        // inflation. Feature 1 is Window.FEATURE_NO_TITLE.
        getDialog().getWindow().requestFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, used as both the flag and the mask,
        // so only that bit changes.
        getDialog().getWindow().setFlags(1024, 1024);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_text, viewGroup, false);
        return rootView;
    }

    @Override // androidx.fragment.app.m_2
    public final void onResume() {
        super.onResume();
        View decorView = getDialog().getWindow().getDecorView();
        androidx.core.view.OnApplyWindowInsetsListener listener = new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override // m0.r_2
            public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // keep the side and bottom insets but drop the top one
                return ViewCompat.onApplyWindowInsets(TextEditFragment.this.getDialog().getWindow().getDecorView(), insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            }
        };
        // This runs on every resume, but setting a listener on the same decor view replaces the
        // earlier one, so repeated resumes do not stack listeners.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
    }

    @Override // androidx.fragment.app.m_2
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null when the fragment is not shown as a dialog, and in that case
        // the window setup is skipped.
        if (dialog != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the dialog window fills the screen in
            // both directions.
            int width = -1;
            int height = -1;
            dialog.getWindow().setLayout(width, height);
            // A ColorDrawable with colour 0 is fully transparent. It replaces the default dialog
            // frame, so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Runs once the layout exists. It seeds defaults, binds views, attaches adapters and
     * listeners, opens the keyboard, and calls refreshPreview last so the preview reflects
     * textStyle once everything it touches is bound.
     */
    @Override // androidx.fragment.app.m_2
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        // Defaults apply only when no style was supplied: white text (-1 is 0xFFFFFFFF) at full
        // opacity, size 30, side padding 12, corner radius 8, shadow index 0, no background, and
        // alignment 4, which is View.TEXT_ALIGNMENT_CENTER.
        if (this.textStyle == null) {
            TextStyle style = new TextStyle();
            style.textSize = 30;
            style.fontName = "font.ttf";
            style.textColor = -1;
            style.textOpacity = 255;
            style.backgroundOpacity = 255;
            style.width = 12;
            style.shadowIndex = 0;
            style.hasBackground = false;
            style.radius = 8;
            style.alignment = 4;
            this.textStyle = style;
        }
        this.textInput = (EditText) root.findViewById(R.id.add_text_edit_text);
        this.keyboardButton = (ImageView) root.findViewById(R.id.image_view_keyboard);
        this.colorButton = (ImageView) root.findViewById(R.id.image_view_color);
        this.alignLeftButton = (ImageView) root.findViewById(R.id.imageViewAlignLeft);
        this.alignCenterButton = (ImageView) root.findViewById(R.id.imageViewAlignCenter);
        this.alignRightButton = (ImageView) root.findViewById(R.id.imageViewAlignRight);
        this.fontButton = (TextView) root.findViewById(R.id.textViewFont);
        this.colorTabButton = (TextView) root.findViewById(R.id.textViewColor);
        this.backgroundTabButton = (TextView) root.findViewById(R.id.textViewBg);
        this.shadowLabel = (TextView) root.findViewById(R.id.textViewShadow);
        this.backgroundLayout = (RelativeLayout) root.findViewById(R.id.relativeLayoutBg);
        this.sizeLabel = (TextView) root.findViewById(R.id.seekbarSize);
        this.colorLabel = (TextView) root.findViewById(R.id.seekbarColor);
        this.backgroundLabel = (TextView) root.findViewById(R.id.seekbarBackground);
        this.radiusLabel = (TextView) root.findViewById(R.id.seekbarRadius);
        this.widthLabel = (TextView) root.findViewById(R.id.seekbarWith);
        this.heightLabel = (TextView) root.findViewById(R.id.seekbarHeight);
        this.adjustButton = (ImageView) root.findViewById(R.id.image_view_adjust);
        this.saveButton = (ImageView) root.findViewById(R.id.image_view_save_change);
        this.fontPanel = (LinearLayout) root.findViewById(R.id.scroll_view_change_font_layout);
        this.colorAdjustPanel = (ScrollView) root.findViewById(R.id.scroll_view_change_color_adjust);
        this.toolsLayout = (ConstraintLayout) root.findViewById(R.id.linear_layout_edit_text_tools);
        this.fontList = (RecyclerView) root.findViewById(R.id.recycler_view_fonts);
        this.shadowList = (RecyclerView) root.findViewById(R.id.recycler_view_shadow);
        this.opacitySeekBar = (SeekBar) root.findViewById(R.id.seekbar_text_opacity);
        this.previewText = (TextView) root.findViewById(R.id.text_view_preview_effect);
        LinearLayout layout = (LinearLayout) root.findViewById(R.id.linear_layout_preview);
        this.backgroundCheckBox = (CheckBox) root.findViewById(R.id.checkbox_background);
        this.widthSeekBar = (SeekBar) root.findViewById(R.id.seekbar_width);
        this.heightSeekBar = (SeekBar) root.findViewById(R.id.seekbar_height);
        this.backgroundOpacitySeekBar = (SeekBar) root.findViewById(R.id.seekbar_background_opacity);
        this.textSizeSeekBar = (SeekBar) root.findViewById(R.id.seekbar_text_size);
        this.radiusSeekBar = (SeekBar) root.findViewById(R.id.seekbar_radius);
        this.colorList = (RecyclerView) root.findViewById(R.id.recyclerViewColor);
        // the context is fetched but not passed on
        requireContext();
        // Five-column grid; the font and shadow lists further down use the same span.
        this.colorList.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        requireContext();
        this.colorList.setAdapter(new TextColorAdapter(this));
        this.backgroundColorList = (RecyclerView) root.findViewById(R.id.recyclerViewBg);
        requireContext();
        this.backgroundColorList.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        requireContext();
        this.backgroundColorList.setAdapter(new ColorCardAdapter(this));
        // Hands the custom editor a reference to this fragment.
        this.textInput.setTextFragment(this);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.keyboardButton);
        arrayList.add(this.colorButton);
        arrayList.add(this.adjustButton);
        arrayList.add(this.saveButton);
        this.keyboardButton.setOnClickListener(this);
        this.fontButton.setOnClickListener(this);
        this.colorTabButton.setOnClickListener(this);
        this.backgroundTabButton.setOnClickListener(this);
        this.shadowLabel.setOnClickListener(this);
        this.adjustButton.setOnClickListener(this);
        this.colorButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.alignLeftButton.setOnClickListener(this);
        this.alignCenterButton.setOnClickListener(this);
        this.alignRightButton.setOnClickListener(this);
        // 8 is View.GONE. Both panels start hidden, which leaves the dialog in keyboard mode.
        this.fontPanel.setVisibility(8);
        this.colorAdjustPanel.setVisibility(8);
        // This progress is set before the width listener is attached further down, so the initial
        // value does not reach that listener.
        this.widthSeekBar.setProgress(this.textStyle.width);
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) requireActivity().getSystemService("input_method");
        this.textInput.requestFocus();
        // The editor keeps a fixed size of 20, centred (4) and white. The style's own size, colour
        // and alignment appear only on the preview.
        this.textInput.setTextSize(20.0f);
        this.textInput.setTextAlignment(4);
        this.textInput.setTextColor(Color.parseColor("#ffffff"));
        // 2 is InputMethodManager.SHOW_FORCED, which opens the keyboard as soon as the dialog
        // appears.
        this.inputMethodManager.toggleSoftInput(2, 0);
        RecyclerView recyclerView = this.fontList;
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        Context fontsContext = requireContext();
        // The font list comes from ImageHolder.getFonts. Each adapter gets its listener before it
        // is attached to its RecyclerView, so selections made from the first layout onward reach
        // this fragment.
        ArrayList fonts = ImageHolder.getFonts();
        this.fontAdapter = new FontAdapter(fontsContext, fonts);
        FontAdapter fontAdapter = this.fontAdapter;
        fontAdapter.listener = this;
        this.fontList.setAdapter(fontAdapter);
        RecyclerView recyclerView2 = this.shadowList;
        requireContext();
        recyclerView2.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        Context shadowsContext = requireContext();
        // The shadow choices come from TextStyle.getShadows and are wired the same way as the
        // fonts.
        ArrayList shadows = TextStyle.getShadows();
        this.shadowAdapter = new ShadowAdapter(shadowsContext, shadows);
        ShadowAdapter shadowAdapter = this.shadowAdapter;
        shadowAdapter.listener = this;
        this.shadowList.setAdapter(shadowAdapter);
        // Every control listener is built with this fragment and attached only after the adapters
        // and initial width progress are in place.
        this.opacitySeekBar.setOnSeekBarChangeListener(new TextOpacityListener(this));
        this.textInput.addTextChangedListener(new TextChangeListener(this));
        this.backgroundCheckBox.setOnCheckedChangeListener(new BackgroundCheckListener(this));
        this.widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(this));
        this.heightSeekBar.setOnSeekBarChangeListener(new HeightSeekListener(this));
        this.backgroundOpacitySeekBar.setOnSeekBarChangeListener(new BackgroundOpacityListener(this));
        this.textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
        // The keyboard height is read from the APP_EDITOR preferences (mode 0 is MODE_PRIVATE).
        // The default is -1, so the runnable is posted only when a positive height was stored
        // earlier.
        int savedHeight = getContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_keyboard", -1);
        if (savedHeight > 0) {
            int keyboardHeight = requireContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_keyboard", -1);
            // Posting defers the runnable to a later main-thread message, after onViewCreated and
            // the refreshPreview call below have finished.
            new Handler().post(new KeyboardHeightRunnable(this, keyboardHeight));
        }
        refreshPreview();
    }

    /**
     * Copies textStyle onto the preview TextView and moves the height, width and alignment
     * controls to match. It reads only the current style, so it can be run again after the style
     * changes.
     */
    @SuppressLint({"WrongConstant"})
    public final void refreshPreview() {
        // The three background steps run in order, and each later one overrides the earlier. First
        // a solid colour is set when backgroundColor is non-zero. Then the same RGB with alpha
        // backgroundOpacity is set when the opacity is under 255. Then a rounded GradientDrawable
        // is set when radius is positive. For example, 0xFF2196F3 with opacity 128 and radius 0
        // ends as argb(128, 0x21, 0x96, 0xF3).
        if (this.textStyle.hasBackground) {
            if (this.textStyle.backgroundColor != 0) {
                this.previewText.setBackgroundColor(this.textStyle.backgroundColor);
            }
            if (this.textStyle.backgroundOpacity < 255) {
                this.previewText.setBackgroundColor(Color.argb(this.textStyle.backgroundOpacity, Color.red(this.textStyle.backgroundColor), Color.green(this.textStyle.backgroundColor), Color.blue(this.textStyle.backgroundColor)));
            }
            if (this.textStyle.radius > 0) {
                GradientDrawable bgDrawable = new GradientDrawable();
                // The radius is scaled by density, so 8 at density 2.0 gives Math.round(16.0) = 16
                // px. The drawable always takes backgroundOpacity as its alpha, so 255 gives an
                // opaque rounded box.
                bgDrawable.setCornerRadius(Math.round(this.textStyle.radius * getContext().getResources().getDisplayMetrics().density));
                bgDrawable.setColor(Color.argb(this.textStyle.backgroundOpacity, Color.red(this.textStyle.backgroundColor), Color.green(this.textStyle.backgroundColor), Color.blue(this.textStyle.backgroundColor)));
                this.previewText.setBackground(bgDrawable);
            }
        }
        // Height is used as raw pixels for the top and bottom padding and is written back into the
        // height seek bar.
        if (this.textStyle.height > 0) {
            this.previewText.setPadding(this.previewText.getPaddingLeft(), this.textStyle.height, this.previewText.getPaddingRight(), this.textStyle.height);
            this.heightSeekBar.setProgress(this.textStyle.height);
        }
        // These left and right paddings are unscaled. The padding step near the end of the method
        // replaces both sides with the density-scaled width.
        if (this.textStyle.width > 0) {
            this.previewText.setPadding(this.textStyle.width, this.previewText.getPaddingTop(), this.textStyle.width, this.previewText.getPaddingBottom());
            this.widthSeekBar.setProgress(this.textStyle.width);
        }
        if (this.textStyle.text != null) {
            this.previewText.setText(this.textStyle.text);
            this.textInput.setText(this.textStyle.text);
        }
        // 1 is View.LAYER_TYPE_SOFTWARE. The shader is then set on the preview's own paint.
        if (this.textStyle.shader != null) {
            this.previewText.setLayerType(1, null);
            this.previewText.getPaint().setShader(this.textStyle.shader);
        }
        // Only the icon for the current alignment switches to its selected drawable; the other
        // icons keep what they showed. 4, 3 and 2 are View text alignments center, end (shown with
        // the right icon) and start (shown with the left icon).
        if (this.textStyle.alignment == 4) {
            this.alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_center_select));
        } else if (this.textStyle.alignment == 3) {
            this.alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_right_select));
        } else if (this.textStyle.alignment == 2) {
            this.alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_left_select));
        }
        // The width is scaled by density. Width 12 at density 2.5 gives Math.round(30.0) = 30 px
        // on each side, and top and bottom keep the padding set from height.
        this.previewText.setPadding(Math.round(this.textStyle.width * requireContext().getResources().getDisplayMetrics().density), this.previewText.getPaddingTop(), Math.round(this.textStyle.width * requireContext().getResources().getDisplayMetrics().density), this.previewText.getPaddingBottom());
        this.previewText.setTextColor(this.textStyle.textColor);
        this.previewText.setTextAlignment(this.textStyle.alignment);
        // setTextSize(float) takes sp, so a textSize of 30 draws at 30 sp.
        this.previewText.setTextSize(this.textStyle.textSize);
        // The typeface is looked up by fontName through ImageHolder and applied to the preview.
        ImageHolder.applyFont(requireContext(), this.previewText, this.textStyle.fontName);
        this.previewText.invalidate();
    }

    /**
     * Dispatches on the clicked view's id. Ids that match no case are ignored.
     */
    @Override // android.view.View.OnClickListener
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        switch (view.getId()) {
            // The alignment changes only when the current value is one of the other two, so a
            // repeated click leaves the state and icons as they were, while the preview alignment
            // is still set. The text is set with a trailing space and then trimmed. This changes
            // it twice, so the view lays it out again under the new alignment; the end result is
            // the trimmed text.
            case R.id.imageViewAlignCenter:
                if (this.textStyle.alignment == 2 || this.textStyle.alignment == 3) {
                    this.textStyle.alignment = 4;
                    this.alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_center_select));
                    this.alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_left));
                    this.alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_right));
                }
                this.previewText.setTextAlignment(this.textStyle.alignment);
                this.previewText.setText(this.previewText.getText().toString().trim() + " ");
                TextView textView = this.previewText;
                textView.setText(textView.getText().toString().trim());
                return;
            // Same steps as center, switching to 2 (start) and highlighting the left icon.
            case R.id.imageViewAlignLeft:
                if (this.textStyle.alignment == 3 || this.textStyle.alignment == 4) {
                    this.textStyle.alignment = 2;
                    this.alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_left_select));
                    this.alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_center));
                    this.alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_right));
                }
                this.previewText.setTextAlignment(this.textStyle.alignment);
                this.previewText.setText(this.previewText.getText().toString().trim() + " ");
                TextView textView2 = this.previewText;
                textView2.setText(textView2.getText().toString().trim());
                return;
            // Same steps as center, switching to 3 (end) and highlighting the right icon.
            case R.id.imageViewAlignRight:
                if (this.textStyle.alignment == 4 || this.textStyle.alignment == 2) {
                    this.textStyle.alignment = 3;
                    this.alignLeftButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_left));
                    this.alignCenterButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_center));
                    this.alignRightButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_format_align_right_select));
                }
                this.previewText.setTextAlignment(this.textStyle.alignment);
                this.previewText.setText(this.previewText.getText().toString().trim() + " ");
                TextView textView3 = this.previewText;
                textView3.setText(textView3.getText().toString().trim());
                return;
            // Adjust mode hides the keyboard, shows the seek bar panel and hides the list panel.
            // It then loads every bar from textStyle. The two opacity bars are inverted: an
            // opacity of 255 gives progress 0, and 200 gives 55.
            case R.id.image_view_adjust:
                this.keyboardButton.setBackgroundResource(R.drawable.background_unslelected);
                this.adjustButton.setBackgroundResource(R.drawable.background_selected_color);
                this.colorButton.setBackgroundResource(R.drawable.background_unslelected);
                this.keyboardButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.adjustButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.colorButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                this.colorAdjustPanel.setVisibility(0);
                this.fontPanel.setVisibility(8);
                this.backgroundOpacitySeekBar.setProgress(255 - this.textStyle.backgroundOpacity);
                this.textSizeSeekBar.setProgress(this.textStyle.textSize);
                this.radiusSeekBar.setProgress(this.textStyle.radius);
                this.widthSeekBar.setProgress(this.textStyle.width);
                this.heightSeekBar.setProgress(this.textStyle.height);
                this.opacitySeekBar.setProgress(255 - this.textStyle.textOpacity);
                // The editor is made non-focusable and non-clickable, so taps on it cannot bring
                // the keyboard back while a panel is open. Keyboard mode restores all three flags.
                this.textInput.setFocusable(false);
                this.textInput.setFocusableInTouchMode(false);
                this.textInput.setClickable(false);
                return;
            // Colour mode hides the keyboard, shows the list panel and removes the editor from the
            // layout (8, GONE). Both adapters' selectedPosition fields are assigned from
            // textStyle.shadowIndex, and the checkbox is set from hasBackground.
            case R.id.image_view_color:
                this.keyboardButton.setBackgroundResource(R.drawable.background_unslelected);
                this.adjustButton.setBackgroundResource(R.drawable.background_unslelected);
                this.colorButton.setBackgroundResource(R.drawable.background_selected_color);
                this.keyboardButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.adjustButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.colorButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                this.fontPanel.setVisibility(0);
                this.colorAdjustPanel.setVisibility(8);
                this.textInput.setFocusable(false);
                this.textInput.setFocusableInTouchMode(false);
                this.textInput.setClickable(false);
                this.textInput.setVisibility(8);
                int i = this.textStyle.shadowIndex;
                this.shadowAdapter.selectedPosition = i;
                this.fontAdapter.selectedPosition = i;
                this.backgroundCheckBox.setChecked(this.textStyle.hasBackground);
                this.backgroundCheckBox.setChecked(this.textStyle.hasBackground);
                return;
            // Keyboard mode reverses the other two modes. The editor becomes visible, focusable
            // and focused, both panels are hidden, and SHOW_FORCED reopens the keyboard.
            case R.id.image_view_keyboard:
                this.keyboardButton.setBackgroundResource(R.drawable.background_selected_color);
                this.adjustButton.setBackgroundResource(R.drawable.background_unslelected);
                this.colorButton.setBackgroundResource(R.drawable.background_unslelected);
                this.keyboardButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.adjustButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.colorButton.setColorFilter(getResources().getColor(R.color.text_color));
                this.textInput.setFocusable(true);
                this.textInput.setFocusableInTouchMode(true);
                this.textInput.setClickable(true);
                this.textInput.setVisibility(0);
                this.textInput.requestFocus();
                this.fontPanel.setVisibility(8);
                this.colorAdjustPanel.setVisibility(8);
                this.toolsLayout.invalidate();
                this.inputMethodManager.toggleSoftInput(2, 0);
                return;
            // Saving needs non-empty text. The preview's measured size is copied into the style
            // first, so the receiver gets the size shown on screen. With null or empty text the
            // edit is discarded instead. In both paths the keyboard is hidden before the callback
            // and dismiss.
            case R.id.image_view_save_change:
                if (this.textStyle.text != null && this.textStyle.text.length() != 0) {
                    this.textStyle.measuredWidth = this.previewText.getMeasuredWidth();
                    this.textStyle.measuredHeight = this.previewText.getMeasuredHeight();
                    this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    this.callback.save(this.textStyle);
                    dismiss();
                    return;
                }
                this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                this.callback.discard();
                dismiss();
                return;
            // Each of the four tabs highlights its own label, clears the other three, and shows
            // exactly one of backgroundLayout, colorList, fontList and shadowList while hiding the
            // rest.
            case R.id.textViewBg:
                this.fontButton.setBackgroundResource(R.drawable.background_unslelected);
                this.backgroundTabButton.setBackgroundResource(R.drawable.background_selected_color);
                this.colorTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.shadowLabel.setBackgroundResource(R.drawable.background_unslelected);
                this.fontList.setVisibility(8);
                this.shadowList.setVisibility(8);
                this.colorList.setVisibility(8);
                this.backgroundLayout.setVisibility(0);
                return;
            case R.id.textViewColor:
                this.fontButton.setBackgroundResource(R.drawable.background_unslelected);
                this.colorTabButton.setBackgroundResource(R.drawable.background_selected_color);
                this.shadowLabel.setBackgroundResource(R.drawable.background_unslelected);
                this.backgroundTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.fontList.setVisibility(8);
                this.shadowList.setVisibility(8);
                this.colorList.setVisibility(0);
                this.backgroundLayout.setVisibility(8);
                return;
            case R.id.textViewFont:
                this.fontButton.setBackgroundResource(R.drawable.background_selected_color);
                this.shadowLabel.setBackgroundResource(R.drawable.background_unslelected);
                this.colorTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.backgroundTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.fontList.setVisibility(0);
                this.shadowList.setVisibility(8);
                this.colorList.setVisibility(8);
                this.backgroundLayout.setVisibility(8);
                return;
            case R.id.textViewShadow:
                this.fontButton.setBackgroundResource(R.drawable.background_unslelected);
                this.shadowLabel.setBackgroundResource(R.drawable.background_selected_color);
                this.colorTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.backgroundTabButton.setBackgroundResource(R.drawable.background_unslelected);
                this.fontList.setVisibility(8);
                this.shadowList.setVisibility(0);
                this.colorList.setVisibility(8);
                this.backgroundLayout.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Only delegates to the superclass. All view setup happens in onViewCreated.
     */
    @Override // androidx.fragment.app.m_2
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
