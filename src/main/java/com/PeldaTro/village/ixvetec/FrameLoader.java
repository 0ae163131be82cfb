/*
 * Finds the saved-image folder, lists its files newest first and fills the Creations screen with
 * them. For each file it records the path and name and adds an IndexedLabel. It then sets up a
 * single-row horizontal grid whose StickerAdapter shows those labels and sends clicks to a
 * CreationsItemListener. When the folder is missing, unreadable or empty, only the empty view is
 * shown. It changes views, so it must run on the UI thread.
 */
package com.PeldaTro.village.ixvetec;

import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import app.edit.IndexedLabel;

public final class FrameLoader implements Runnable {

    public final Creations creations;

    public FrameLoader(Creations creations) {
        this.creations = creations;
    }

    @Override
    public final void run() {

        String targetPath;

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        // From API 29 the folder sits under the public DCIM directory; older versions put it under
        // the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+
            targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + "Kestrel";
            creations.folder = new File(targetPath);

        } else {
            // Android 9 and below
            creations.folder = new File(root, "Kestrel");
        }


        // listFiles returns null when the folder is missing or unreadable. An existing empty
        // folder gives an empty array, which also shows the empty view.
        creations.files = creations.folder.listFiles();

        if (creations.files != null && creations.files.length > 0) {

            creations.emptyView.setVisibility(View.GONE);

            creations.filePaths = new String[creations.files.length];
            creations.fileNames = new String[creations.files.length];

            Log.d("this.listFile.length " + creations.files.length, "i: " + creations.files.length);

            // Sorting before the loop makes index i name the same file in files, filePaths,
            // fileNames and the label list.
            Arrays.sort(creations.files, new FileDateComparator());

            for (int i = 0; i < creations.files.length; i++) {
                Log.d("FilePathStrings[i]: " + i, "i: " + i);

                long lastModified = creations.files[i].lastModified();
                Date date = new Date(lastModified);
                Log.i("Pre sorted", "File last modified @ : " + date.toString());

                String fileName = creations.files[i].getName();
                String filePathStringFull = creations.files[i].getAbsolutePath();

                IndexedLabel labelItem = new IndexedLabel(i, filePathStringFull);

                creations.labels.add(labelItem);

                creations.filePaths[i] = creations.files[i].getAbsolutePath();
                creations.fileNames[i] = creations.files[i].getName();
            }

            // One span laid out horizontally gives a single scrolling row.
            StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            creations.recyclerView.setLayoutManager(mLayoutManager2);
            creations.recyclerView.setItemAnimator(null);
            System.out.println("frames" + creations.frameList.size());
            creations.refresh();
            creations.adapter = new StickerAdapter(creations.labels);
            creations.recyclerView.setAdapter(creations.adapter);
            // Clicks on the grid reach the Creations screen through this listener.
            creations.adapter.listener = new CreationsItemListener(creations);
        } else {
            creations.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
