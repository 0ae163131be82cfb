package com.PeldaTro.village.ixvetec;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.edit.ActionClickListener2;
import app.edit.ColorPickListener;
import app.edit.SharedGalleryState;
import app.editor.PhotoEffects;
import app.imaging.BitmapFilter;
import base.BaseActivity;
import colorpicker.ColorPickerDialog;
import drawing.Stroke;

/**
 * Colour splash of the frames editors' photo (SharedGalleryState.frameBitmap): the photo turns
 * grey and the brush paints its colours back (erase), paints grey (repair) or paints a picked tint
 * (magic); zoom pans. Done puts the picture into the caller's photo (SharedGalleryState.lastY).
 */
public class SplashLayout extends BaseActivity {
    /**
     * The photo being splashed, fitted.
     */
    public static Bitmap sourceBitmap;
    /**
     * What the colour brush paints: the photo, or the photo tinted with the picked colour.
     */
    public static Bitmap splashBitmap;
    public static SplashView splashView;
    public static List<Stroke> strokes = new ArrayList<>();
    public static int selectedColor = 0xFFFF0000;

    /**
     * A paintable copy of bitmap.
     */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_layout);
        sourceBitmap = BitmapFilter.fitToSize(SharedGalleryState.frameBitmap, 1024, 1024);
        splashBitmap = prepareBitmap(sourceBitmap);
        strokes.clear();
        splashView = (SplashView) findViewById(R.id.splashView);
        splashView.brushSize = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) / 15.0f;
        splashView.clearDrawing();
        findViewById(R.id.erase).setOnClickListener(v -> {
            selectTool(v);
            splashView.overlayBitmap = splashBitmap;
            splashView.applyOverlay();
        });
        findViewById(R.id.repair).setOnClickListener(v -> {
            selectTool(v);
            splashView.overlayBitmap = PhotoEffects.grey(sourceBitmap);
            splashView.applyOverlay();
        });
        findViewById(R.id.zoom).setOnClickListener(v -> {
            selectTool(v);
            splashView.touchMode = 1;
        });
        findViewById(R.id.magic).setOnClickListener(v -> {
            selectTool(v);
            new ColorPickerDialog(this, selectedColor, false, new ColorPickListener(this)).show();
        });
        findViewById(R.id.reset).setOnClickListener(new ActionClickListener2(this, 0));
        findViewById(R.id.close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.done).setOnClickListener(v -> {
            SharedGalleryState.frameBitmap = splashView.pictureBitmap;
            Adjust.showInCaller(SharedGalleryState.lastY);
            finish();
        });
    }

    /**
     * Marks the tapped tool; every tool but zoom paints.
     */
    public void selectTool(View tool) {
        findViewById(R.id.erase).setBackgroundResource(0);
        findViewById(R.id.zoom).setBackgroundResource(0);
        findViewById(R.id.magic).setBackgroundResource(0);
        findViewById(R.id.repair).setBackgroundResource(0);
        tool.setBackgroundResource(R.drawable.splashstickers);
        splashView.touchMode = 0;
    }
}
