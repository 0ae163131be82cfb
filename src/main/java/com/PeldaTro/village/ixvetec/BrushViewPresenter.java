/*
 * Registers itself as the change listener on a PhotoEditorView's brush drawing view, keeps that
 * editor's GL surface view, and starts two empty stroke lists. BrushViewConfig pulls both views
 * out of the PhotoEditorView once, and the presenter is then built from the config.
 */
package com.PeldaTro.village.ixvetec;

import android.content.Context;
import android.view.LayoutInflater;

import app.editor.BrushView;
import app.editor.BrushView.BrushChangeListener;
import com.PeldaTro.village.ixvetec.Editor.PhotoEditorView;
import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;

public final class BrushViewPresenter
        implements BrushChangeListener
{
    public final ArrayList strokes;
    public final ArrayList redoStrokes;
    public final ImageGLSurfaceView glSurfaceView;

    /**
     * Captures the context and both views when it is built; pView must be non-null, since both
     * getters are called on it.
     */
    public static final class BrushViewConfig {
        public final Context context;
        public final BrushView brushDrawingView;
        public final ImageGLSurfaceView glSurfaceView;

        public BrushViewConfig(Context context, PhotoEditorView pView)
        {
            this.context = context;
            this.brushDrawingView = pView.getBrushDrawingView();
            this.glSurfaceView = pView.getGLSurfaceView();
        }
    }

    public BrushViewPresenter(BrushViewConfig brushViewConfig)
    {
        this.glSurfaceView =  brushViewConfig.glSurfaceView;

        LayoutInflater inflater = (LayoutInflater) brushViewConfig.context.getSystemService("layout_inflater");
        brushViewConfig.brushDrawingView.setBrushViewChangeListener(this);

        this.strokes = new ArrayList();
        this.redoStrokes = new ArrayList();
        ArrayList brushChangeStrokes = new ArrayList();
    }
}
