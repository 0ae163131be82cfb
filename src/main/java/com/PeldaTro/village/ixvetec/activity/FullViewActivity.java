/*
 * Shows a list of image files full-screen in a swipeable pager, with delete, share, WhatsApp share
 * and close buttons. onCreate applies a saved language setting, reads the file list and starting
 * index from the launching intent, then wires the pager adapter and the button listeners, each of
 * which receives this activity. The public fields imageFiles, position and activity are the state
 * those listeners share, and removeFile keeps the list and pager in step after a delete.
 */
package com.PeldaTro.village.ixvetec.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.village.ixvetec.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.edit.NavClickListener;
import p2.PageChangeListener;
import p2.ShareClickListener;
import p2.WhatsappShareClickListener;
import q2.PhotoPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import j3.AppConstants;

public class FullViewActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    public ArrayList<File> imageFiles;
    public PhotoPagerAdapter adapter;
    public ViewPager viewPager;
    public FloatingActionButton deleteButton, shareButton, whatsappShareButton;
    public ImageView closeButton;
    public FullViewActivity activity;
    /**
     * Index of the image shown; it stays 0 unless the intent supplies Position.
     */
    public int position = DEFAULT_POSITION;

    /**
     * Removes the entry at deletedPosition, refreshes the pager, shows a toast and leaves the
     * screen once no files remain, so an empty pager does not stay open.
     */
    public final void removeFile(int deletedPosition) {
        this.imageFiles.remove(deletedPosition);
        // notify the pager and its observers that the data set changed
        PagerAdapter pagerAdapter = this.adapter;
        pagerAdapter.notifyDataSetChanged();
        String message = this.getResources().getString(R.string.file_deleted);
        int constantValue = AppConstants.value;
        Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(17, 0, 0);
        toast.show();
        if (this.imageFiles.size() == 0) {
            this.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_view);
        viewPager = this.findViewById(R.id.vp_view);
        deleteButton = this.findViewById(R.id.imDelete);
        shareButton = this.findViewById(R.id.imShare);
        whatsappShareButton = this.findViewById(R.id.imWhatsappShare);
        closeButton = this.findViewById(R.id.im_close);
        activity = this;
        SharedPreferences preferences = this.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        preferences.edit();
        // The language code is stored under the key en. Because it is applied after
        // setContentView, views already inflated keep their text, while later getString calls such
        // as the delete dialog and toast use this locale.
        String lang = preferences.getString("en", "");
        Locale locale = new Locale(lang);
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        // Without extras, imageFiles stays null and the adapter receives it as is.
        if (this.getIntent().getExtras() != null) {
            this.imageFiles = (ArrayList)this.getIntent().getSerializableExtra("ImageDataFile");
            this.position = this.getIntent().getIntExtra("Position", DEFAULT_POSITION);
        }

        this.adapter = new PhotoPagerAdapter(this, this.imageFiles, this);
        this.viewPager.setAdapter(this.adapter);
        // The adapter is set first because setCurrentItem has no effect on a ViewPager without
        // one.
        this.viewPager.setCurrentItem(this.position);
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        this.deleteButton.setOnClickListener(new DeleteConfirmListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.whatsappShareButton.setOnClickListener(new WhatsappShareClickListener(this));
        this.closeButton.setOnClickListener(new NavClickListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-points the shared activity field at this instance each time the screen returns to the
        // foreground.
        this.activity = this;
    }
}
