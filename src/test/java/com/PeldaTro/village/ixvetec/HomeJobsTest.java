/*
 * Checks that the home screen's edit-photo card leads through the gallery to an editor showing the
 * picked photo.
 */
package com.PeldaTro.village.ixvetec;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;

import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;

public class HomeJobsTest extends JobTest {
    @Test
    public void editPhotoCardPicksAPhotoIntoTheEditor() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();
        // Width 300, red at the left sample and blue at the right match the photo addPhoto draws.
        assertEquals(300, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.BLUE, shown.getPixel(290, 10));
    }
}
