/*
 * Holds a fixed list of 34 tool entries and binds each one to a label, an icon and a lock badge.
 * The badge comes from six fixed positions and SharedGalleryState.recentIds. A tap stores the
 * row's position and writes the tool id into the activity's currentTool. The id is passed through
 * ToolCodeMapper.map, and the result picks a switch branch. A branch either opens a panel inside
 * the activity, starts one of the activity's inner tasks, shows a fragment or dialog, or stores
 * the current bitmap in a static field and builds an Intent. Any Intent is started afterwards, and
 * then every row is rebound. The callbacks object must be a PhotoEditorActivity, because the click
 * handler casts it to that type.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.village.ixvetec.AdjustAdapter;
import com.PeldaTro.village.ixvetec.ColorsView;
import com.PeldaTro.village.ixvetec.ColorsView1;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.StickerEraseActivity;
import com.PeldaTro.village.ixvetec.activities.ArtActivity;
import com.PeldaTro.village.ixvetec.activities.BeautyActivity;
import com.PeldaTro.village.ixvetec.activities.BlurActivity;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;
import com.PeldaTro.village.ixvetec.activities.SplashActivity;
import com.PeldaTro.village.ixvetec.activities.UnlockBeautyClickListener;
import com.PeldaTro.village.ixvetec.activities.UnlockEffectClickListener;
import com.PeldaTro.village.ixvetec.activities.UnlockFirstClickListener;
import com.PeldaTro.village.ixvetec.activities.UnlockSecondClickListener;
import com.PeldaTro.village.ixvetec.activities.UnlockStickerClickListener;
import com.PeldaTro.village.ixvetec.activities.UnlockTextClickListener;
import com.PeldaTro.village.ixvetec.landView;
import com.PeldaTro.village.ixvetec.landframes;

import java.util.ArrayList;

import app.edit.DialogTextUtils;
import app.edit.SharedGalleryState;
import holder.ImageHolder;
import app.listeners.AdNotLoadedBackListener;
import app.listeners.AdNotLoadedCancelListener;
import app.listeners.AdNotLoadedCloseListener;
import app.listeners.AdNotLoadedDismissListener;
import app.listeners.AdNotLoadedExitListener;
import app.listeners.AdNotLoadedHideListener;
import app.mirror.BeautyDialog;
import app.mirror.CropFragment;
import app.mirror.HslFragment;
import app.colorpicker.util.ToolCodeMapper;
import app.editor.ImageEditor;

/**
 * ToolAdapter handles the bottom toolbar RecyclerView of the photo editor.
 * A click opens the chosen tool in {@link PhotoEditorActivity}.
 */
public final class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    // ─── Callback contract ──────────────────────────────────────────────
    // Implemented by PhotoEditorActivity
    public interface EditorCallbacks {
    }

    // ─── Model ──────────────────────────────────────────────────────────
    public final class ToolItem {
        /**
         * labelRes is a string resource shown under the icon. iconRes is a drawable resource, and
         * several entries share the same drawable.
         */
        public final int labelRes;
        public final int iconRes;
        /**
         * Not the list position: it goes into activity.currentTool and through
         * ToolCodeMapper.map to pick the switch branch.
         */
        public final int toolId;

        public ToolItem(int labelRes, int iconRes, int toolId) {
            this.labelRes = labelRes;
            this.iconRes  = iconRes;
            this.toolId   = toolId;
        }
    }

    // ─── Fields ─────────────────────────────────────────────────────────
    public final ArrayList<ToolItem> items = new ArrayList<>();
    /**
     * Written on every tap and read straight back to find the tapped item. onBindViewHolder does
     * not read it, so it does not change how rows look.
     */
    public int selectedIndex = 0;
    /**
     * EditorCallbacks declares no methods. This object is cast to PhotoEditorActivity on every
     * tap, so passing anything else throws ClassCastException at the first click.
     */
    public final EditorCallbacks callbacks;

    /**
     * The list is filled once here. None of the code shown adds items to it or removes any
     * afterwards.
     */
    public ToolAdapter(EditorCallbacks callbacks) {
        this.callbacks = callbacks;
        buildItems();
    }

    private void buildItems() {
        // Positions matter: the lock state and unlock ids refer to them
        items.add(new ToolItem(R.string.eraser, R.drawable.ic_eraser, 13));
        // Position 1 is one of the six lock-checked positions. Its unlock is tested as
        // recentIds.contains(1), both for the badge and in switch case 13.
        items.add(new ToolItem(R.string.profile, R.drawable.ic_profile, 14));
        items.add(new ToolItem(R.string.body, R.drawable.ic_seat, 8));
        items.add(new ToolItem(R.string.pbg, R.drawable.ic_background, 47));
        items.add(new ToolItem(R.string.adjust, R.drawable.ic_set, 16));
        items.add(new ToolItem(R.string.drip, R.drawable.ic_drip, 29));
        // Position 6 is lock-checked. Switch case 6 tests recentIds.contains(6) before launching
        // BeautyActivity.
        items.add(new ToolItem(R.string.beauty, R.drawable.ic_face_beauty, 7));
        items.add(new ToolItem(R.string.blur, R.drawable.ic_blur, 3));
        items.add(new ToolItem(R.string.mirror, R.drawable.ic_mirror, 4));
        items.add(new ToolItem(R.string.paint, R.drawable.ic_paint, 2));
        items.add(new ToolItem(R.string.mosaic, R.drawable.ic_mosaic, 25));
        items.add(new ToolItem(R.string.art, R.drawable.ic_art, 10));
        // Position 12 is lock-checked. Switch case 10 tests recentIds.contains(12) before starting
        // FilterTask.
        items.add(new ToolItem(R.string.filter, R.drawable.ic_filter, 11));
        items.add(new ToolItem(R.string.neon, R.drawable.ic_neon, 31));
        items.add(new ToolItem(R.string.crop, R.drawable.ic_crop, 12));
        items.add(new ToolItem(R.string.lbg, R.drawable.ic_background, 46));
        items.add(new ToolItem(R.string.splash, R.drawable.ic_splash, 6));
        items.add(new ToolItem(R.string.pfm, R.drawable.ic_frame, 49));
        // Position 18 is lock-checked. Switch case 31 tests recentIds.contains(18) before starting
        // PixlabTask.
        items.add(new ToolItem(R.string.pixlab, R.drawable.ic_pixlab, 32));
        items.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, 17));
        items.add(new ToolItem(R.string.hsl, R.drawable.ic_hsl, 5));
        items.add(new ToolItem(R.string.wing, R.drawable.ic_wing, 30));
        items.add(new ToolItem(R.string.motion, R.drawable.ic_motion, 26));
        items.add(new ToolItem(R.string.skbg, R.drawable.ic_sketch_bg, 22));
        // Position 24 is lock-checked. Switch case 18 tests recentIds.contains(24) before starting
        // BgChangeTask.
        items.add(new ToolItem(R.string.bg_change, R.drawable.ic_background, 19));
        items.add(new ToolItem(R.string.square, R.drawable.ic_blur_bg, 20));
        items.add(new ToolItem(R.string.ssq, R.drawable.ic_splash_sq, 23));
        items.add(new ToolItem(R.string.ratio, R.drawable.ic_ratio, 18));
        items.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker, 15));
        items.add(new ToolItem(R.string.text, R.drawable.ic_text, 9));
        items.add(new ToolItem(R.string.lfm, R.drawable.ic_frame, 48));
        // Position 31 is lock-checked. Switch case 20 tests recentIds.contains(31) before starting
        // SplashBgTask.
        items.add(new ToolItem(R.string.sbg, R.drawable.ic_splash_bg, 21));
        items.add(new ToolItem(R.string.sksq, R.drawable.ic_sketck_sq, 24));
        // Position 33 is the last entry, so getItemCount returns 34.
        items.add(new ToolItem(R.string.frame, R.drawable.ic_frame, 28));
    }

    @Override
    public final ToolViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching the row to RecyclerView.
        return new ToolViewHolder(LayoutInflater.from(view.getContext()).inflate(R.layout.item_editing, view, false));
    }

    @Override
    public final void onBindViewHolder(ToolViewHolder holder, int position) {
        // position runs from 0 to 33, matching the order in buildItems.
        ToolItem item = items.get(position);
        holder.nameView.setText(item.labelRes);
        holder.iconView.setImageResource(item.iconRes);

        // Show lock state using SharedGalleryState.recentIds
        boolean locked = (position == 1 || position == 6 || position == 12
                || position == 18 || position == 24 || position == 31)
                && !SharedGalleryState.recentIds.contains(position);
        // The badge is shown when position is one of 1, 6, 12, 18, 24 or 31 and recentIds does not
        // contain that position. For example, position 6 shows the lock until 6 is in recentIds,
        // while position 7 never shows it. Because the test runs at bind time, a change to
        // recentIds appears only after a rebind, such as the notifyDataSetChanged at the end of
        // each tap.
        holder.lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        // This is 34 with the list built in buildItems.
        return items.size();
    }

    /**
     * An inner class rather than a static one, so getAdapter can return the enclosing ToolAdapter
     * instance that owns items and callbacks.
     */
    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView  nameView;
        public final ImageView lockView;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each cast assumes the view type in item_editing. A different widget type under one
            // of these ids would throw ClassCastException when the holder is created.
            iconView = (ImageView) itemView.findViewById(R.id.image_view_tool_icon);
            nameView = (TextView) itemView.findViewById(R.id.text_view_tool_name);
            // Taps are listened for on this wrapper only, not on itemView as a whole.
            RelativeLayout wrapper = (RelativeLayout) itemView.findViewById(R.id.relative_layout_wrapper_tool);
            lockView = (ImageView) itemView.findViewById(R.id.rlock);

            // The whole handler runs on every tap on a bound row, including a tap on the row that
            // is already selected.
            wrapper.setOnClickListener(v -> {
                // This is the position at tap time rather than bind time, so it stays correct
                // after rows move.
                int position = getBindingAdapterPosition();
                // A holder that is not bound, or whose position is still pending an update,
                // reports NO_POSITION. The tap is then ignored before any state changes.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                getAdapter().selectedIndex = position;
                ToolAdapter adapter = getAdapter();
                // The stored toolId is used, not the position. For example, a tap on position 0
                // gives toolId 13.
                int toolId = adapter.items.get(adapter.selectedIndex).toolId;
                PhotoEditorActivity activity = (PhotoEditorActivity) adapter.callbacks;
                // This is written before the switch, so it changes even when the branch only shows
                // the unlock dialog.
                activity.currentTool = toolId;
                // This stays null unless a branch builds an Intent. Only those branches lead to
                // startActivityForResult below.
                Intent intent = null;
                // Tool ids are mapped to their switch index
                switch (ToolCodeMapper.map(toolId)) {
                    // Paint setup runs in this order: the tool is initialised, other panels are
                    // hidden, drawing is enabled, the main tools slide out and the paint layout
                    // slides in, the top actions are hidden, and the brush is set to draw mode 1.
                    case 1:
                        activity.initPaintTool();
                        activity.hideExtraPanels();
                        activity.editorController.setDrawingEnabled(true);
                        activity.slideDown(activity.mainToolsLayout);
                        activity.slideUp(activity.paintLayout);
                        activity.topActionsLayout.setVisibility(View.GONE);
                        activity.showPaintControls();
                        activity.editorController.brushView.setDrawMode(1);
                        break;
                    // The bitmap is passed through the static ImageHolder.bitmap rather than the
                    // Intent. It must be stored before the Intent is started after the switch.
                    case 2:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, BlurActivity.class);
                        break;
                    case 3:
                        // A new MirrorTask instance is created on the activity for each tap and
                        // executed with an empty Void array.
                        activity.new MirrorTask().execute(new Void[0]);
                        break;
                    // The fragment's bitmap and listener fields are set before show, so they are
                    // in place when the fragment starts. "HSlFragment" is the fragment manager
                    // tag.
                    case 4: {
                        Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                        HslFragment hslFragment = new HslFragment();
                        hslFragment.bitmap = currentBitmap;
                        hslFragment.listener = activity;
                        hslFragment.show(activity.getSupportFragmentManager(), "HSlFragment");
                        break;
                    }
                    // Uses the same static-bitmap handoff as case 2, with SplashActivity as the
                    // target.
                    case 5:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, SplashActivity.class);
                        break;
                    case 6: {
                        // The check uses list position 6, the same value the badge test uses.
                        // While 6 is absent, an unlock dialog is shown and the break leaves the
                        // switch with intent still null, so BeautyActivity is not started on this
                        // tap.
                        if (!SharedGalleryState.recentIds.contains(6)) {
                            Dialog dialog = new Dialog(activity);
                            // Value 1 is Window.FEATURE_NO_TITLE. It must be requested before
                            // setContentView, or the platform throws.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            // Colour 0 is fully transparent, so the window draws no background of
                            // its own behind the rewardads layout.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            // The helper's result is cast to RelativeLayout and used as the
                            // confirm button. A different view type under R.id.yes would throw
                            // ClassCastException.
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            // Each locked branch pairs the confirm button with its own Unlock
                            // listener and the close button with its own AdNotLoaded listener.
                            // Both receive the dialog.
                            yesButton.setOnClickListener(new UnlockBeautyClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedCloseListener(dialog));
                            dialog.show();
                            break;
                        }
                        // Once unlocked, the bitmap goes through BeautyActivity's static field
                        // instead of ImageHolder.
                        BeautyActivity.sourceBitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, BeautyActivity.class);
                        break;
                    }
                    case 7:
                        // The activity is passed as both the first and the third argument. No
                        // Intent is built, so nothing is started after the switch.
                        BeautyDialog.show(activity, activity.photoEditorView.getCurrentBitmap(), activity);
                        break;
                    // The selection is reset and the photo view unlocked before the text tool is
                    // set up and its panels are slid in.
                    case 8:
                        activity.resetSelection();
                        activity.photoEditorView.setLocked(false);
                        activity.initTextTool();
                        activity.slideDown(activity.mainToolsLayout);
                        activity.slideUp(activity.textLayout);
                        activity.addTextLayout.setVisibility(View.VISIBLE);
                        activity.updateBottomBar();
                        break;
                    case 9:
                        // This uses the static sourceBitmap field on ArtActivity, like the beauty
                        // branch.
                        ArtActivity.sourceBitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, ArtActivity.class);
                        break;
                    case 10: {
                        // This branch is gated on list position 12. Without it, the dialog uses
                        // UnlockFirstClickListener and FilterTask does not run.
                        if (!SharedGalleryState.recentIds.contains(12)) {
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            yesButton.setOnClickListener(new UnlockFirstClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedBackListener(dialog));
                            dialog.show();
                            break;
                        }
                        // resetSelection runs before FilterTask is created.
                        activity.resetSelection();
                        activity.new FilterTask().execute(new Void[0]);
                        break;
                    }
                    // This follows the same pattern as case 4: set the fields, then show under the
                    // "CropFragment" tag.
                    case 11: {
                        Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                        CropFragment cropFragment = new CropFragment();
                        cropFragment.sourceBitmap = currentBitmap;
                        cropFragment.listener = activity;
                        cropFragment.show(activity.getSupportFragmentManager(), "CropFragment");
                        break;
                    }
                    case 12:
                        StickerEraseActivity.tempBitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, StickerEraseActivity.class);
                        // The "openFrom" extra carries "openFromEdit", which lets
                        // StickerEraseActivity tell where it was opened from.
                        intent.putExtra("openFrom", "openFromEdit");
                        break;
                    case 13: {
                        // This branch is gated on list position 1 and uses
                        // UnlockEffectClickListener. ProfileTask runs only once 1 is in recentIds.
                        if (!SharedGalleryState.recentIds.contains(1)) {
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            yesButton.setOnClickListener(new UnlockEffectClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedExitListener(dialog));
                            dialog.show();
                            break;
                        }
                        activity.new ProfileTask().execute(new Void[0]);
                        break;
                    }
                    // The sticker views are made visible before they are slid up, and the main
                    // tools slide down.
                    case 14:
                        activity.stickerLayout.setVisibility(View.VISIBLE);
                        activity.stickerRecycler.setVisibility(View.VISIBLE);
                        activity.hideExtraPanels();
                        activity.resetSelection();
                        activity.photoEditorView.setLocked(false);
                        activity.slideDown(activity.mainToolsLayout);
                        activity.slideUp(activity.stickerLayout);
                        activity.slideUp(activity.stickerCategoryLayout);
                        activity.updateBottomBar();
                        break;
                    // The adjust panel opens in this order. A new AdjustAdapter is built and set
                    // on adjustRecycler. Its first item is selected through onAdjustSelected. The
                    // combined values text is applied to the filter view. Finally the constraints
                    // are changed and the panels are slid in.
                    case 15: {
                        activity.resetSelection();
                        activity.hideExtraPanels();
                        activity.adjustLayout.setVisibility(View.VISIBLE);
                        // A new adapter is made on every tap of this tool, so adjust values kept
                        // in the old adapter are dropped.
                        AdjustAdapter newAdjustAdapter = activity.adjustAdapter =
                                new AdjustAdapter(activity.getApplicationContext(), activity);
                        activity.adjustRecycler.setAdapter(newAdjustAdapter);
                        AdjustAdapter adjustAdapter = activity.adjustAdapter;
                        // This reads index 0, so the AdjustAdapter list must not be empty, or get
                        // throws IndexOutOfBoundsException.
                        AdjustAdapter.AdjustItem firstItem = (AdjustAdapter.AdjustItem) adjustAdapter.items.get(0);
                        ((PhotoEditorActivity) adjustAdapter.listener).onAdjustSelected(firstItem);
                        ImageEditor photoEditor = activity.editorController;
                        String filterConfig = activity.adjustAdapter.getValuesText();
                        // Applies the config string from the new adapter right away, so the
                        // preview matches the freshly selected first item.
                        photoEditor.filterView.setFilterWithConfig(filterConfig);
                        ConstraintSet constraintSet = new ConstraintSet();
                        // Cloning copies the root layout's current constraints, so only the three
                        // connections below change when the set is applied.
                        constraintSet.clone(activity.rootLayout);
                        // In ConstraintSet, sides 1, 2, 3 and 4 are LEFT, RIGHT, TOP and BOTTOM.
                        // The photo container's left and right sides are tied to the root, and its
                        // bottom to the top of adjustPanel, so the photo sits above the panel.
                        constraintSet.connect(activity.photoContainer.getId(), 1, activity.rootLayout.getId(), 1);
                        constraintSet.connect(activity.photoContainer.getId(), 4, activity.adjustPanel.getId(), 3);
                        constraintSet.connect(activity.photoContainer.getId(), 2, activity.rootLayout.getId(), 2);
                        // The changes take effect only when applyTo writes them back onto
                        // rootLayout.
                        constraintSet.applyTo(activity.rootLayout);
                        activity.slideUp(activity.adjustPanel);
                        activity.slideDown(activity.mainToolsLayout);
                        break;
                    }
                    // resetSelection runs before OverlayTask is created. Case 17 just below starts
                    // RatioTask with no reset.
                    case 16:
                        activity.resetSelection();
                        activity.new OverlayTask().execute(new Void[0]);
                        break;
                    case 17:
                        activity.new RatioTask().execute(new Void[0]);
                        break;
                    case 18: {
                        // This branch is gated on list position 24, with
                        // UnlockStickerClickListener on confirm and AdNotLoadedHideListener on
                        // close.
                        if (!SharedGalleryState.recentIds.contains(24)) {
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            yesButton.setOnClickListener(new UnlockStickerClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedHideListener(dialog));
                            dialog.show();
                            break;
                        }
                        activity.new BgChangeTask().execute(new Void[0]);
                        break;
                    }
                    case 19:
                        activity.new SquareTask().execute(new Void[0]);
                        break;
                    case 20: {
                        // This branch is gated on list position 31, with UnlockSecondClickListener
                        // on confirm and AdNotLoadedCancelListener on close.
                        if (!SharedGalleryState.recentIds.contains(31)) {
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            yesButton.setOnClickListener(new UnlockSecondClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedCancelListener(dialog));
                            dialog.show();
                            break;
                        }
                        activity.new SplashBgTask().execute(new Void[0]);
                        break;
                    }
                    // Cases 21 to 25 and 27 to 30 each create and execute a new activity task,
                    // with no lock check and no Intent.
                    case 21:
                        activity.new SketchBgTask().execute(new Void[0]);
                        break;
                    case 22:
                        activity.new SplashSquareTask().execute(new Void[0]);
                        break;
                    case 23:
                        activity.new SketchSquareTask().execute(new Void[0]);
                        break;
                    case 24:
                        activity.new MosaicTask().execute(new Void[0]);
                        break;
                    case 25:
                        activity.new MotionTask().execute(new Void[0]);
                        break;
                    case 27:
                        activity.new FrameTask().execute(new Void[0]);
                        break;
                    case 28:
                        activity.new DripTask().execute(new Void[0]);
                        break;
                    case 29:
                        activity.new WingTask().execute(new Void[0]);
                        break;
                    case 30:
                        activity.new NeonTask().execute(new Void[0]);
                        break;
                    case 31: {
                        // This branch is gated on list position 18, with UnlockTextClickListener
                        // on confirm and AdNotLoadedDismissListener on close.
                        if (!SharedGalleryState.recentIds.contains(18)) {
                            Dialog dialog = new Dialog(activity);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.rewardads);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            RelativeLayout yesButton = (RelativeLayout) DialogTextUtils.setTextAndGetView(
                                    (TextView) dialog.findViewById(R.id.textView),
                                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                            ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                            yesButton.setOnClickListener(new UnlockTextClickListener(activity, dialog));
                            closeButton.setOnClickListener(new AdNotLoadedDismissListener(dialog));
                            dialog.show();
                            break;
                        }
                        activity.new PixlabTask().execute(new Void[0]);
                        break;
                    }
                    // Cases 45 to 48 all hand over the bitmap through ImageHolder.bitmap and
                    // differ only in the target activity class.
                    case 45:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, landView.class);
                        break;
                    case 46:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, ColorsView.class);
                        break;
                    case 47:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, landframes.class);
                        break;
                    case 48:
                        ImageHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                        intent = new Intent(activity, ColorsView1.class);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    // The result comes back to the activity's onActivityResult with request code
                    // 900.
                    activity.startActivityForResult(intent, 900);
                }
                // Runs after every branch, including the ones that only showed the unlock dialog,
                // so no sticker stays selected after switching tools.
                activity.photoEditorView.setHandlingSticker(null);
                // Rebinds all 34 rows, so each lock badge is re-evaluated against the current
                // recentIds.
                adapter.notifyDataSetChanged();
            });
        }

        /**
         * Returns the enclosing adapter through ToolAdapter.this, which lets the click lambda
         * reach items, selectedIndex and callbacks.
         */
        final ToolAdapter getAdapter() {
            return ToolAdapter.this;
        }
    }
}
