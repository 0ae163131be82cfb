package com.PeldaTro.village.ixvetec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.edit.IndexedLabel;

/**
 * "My creations" page of the home screen: FrameLoader lists the saved images (storage.AppStorage's
 * folder) newest first into a one-row grid, or shows the empty view; a tap opens PhotoShareActivity.
 */
public class Creations extends Fragment {
    public File folder;
    public File[] files;
    public String[] filePaths;
    public String[] fileNames;
    public final ArrayList<IndexedLabel> labels = new ArrayList<>();
    public final List frameList = new ArrayList();
    public RecyclerView recyclerView;
    public View emptyView;
    public StickerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.creations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.creations_list);
        emptyView = view.findViewById(R.id.creations_empty);
        new FrameLoader(this).run();
    }

    /**
     * Redraws the list the current adapter shows, if there is one yet.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
