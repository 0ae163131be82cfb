/*
 * Shows the finished image held in SharedGalleryState.maskBitmap and lets the user start another
 * edit, open the image in a viewer, or share it. onCreate binds the feature cards to static fields
 * and fills two tabbed pagers. It gives each card a listener that writes its own value into
 * SharedGalleryState.pendingIndex and then starts Getphoto; the filter card goes through
 * FilterClickListener instead, which may require a rewarded ad first. The ad is kept in
 * rewardedAd, which is loaded here and then used, cleared and reloaded by WatchAdClickListener and
 * UnlockAdCallback. onClick writes the bitmap out for a viewer or a share intent, and saveImage
 * stores it in the shared Pictures collection.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.edit.BackgroundTabSetter;
import app.edit.DialogTextUtils;
import app.edit.FrameGalleryFragment;
import app.edit.FrameTabFragment;
import app.edit.FrameTabFragment2;
import app.edit.SharedGalleryState;
import app.edit.ViewPagerSetter;
import app.edit.WallsFragment;
import base.BaseActivity;
import storage.AppStorage;

public class PhotoShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until a load succeeds, and set back to null by a failed load, a failed show or a
     * dismissed ad; WatchAdClickListener shows the ad only when this is non-null.
     */
    public RewardedAd rewardedAd;
    /**
     * These are static and reassigned in every onCreate, so they refer to the views of the most
     * recently created instance. That instance clears them in onDestroy.
     */
    public static CardView blurCard = null;
    public static CardView splashpicCard = null;
    public static CardView sketchbgCard = null;
    public static CardView neonCard = null;
    public static CardView dripCard = null;
    public static CardView motionCard = null;
    public static CardView frameCard = null;
    public static CardView squarebgCard = null;
    public static CardView wingsCard = null;
    public static CardView bodyCard = null;
    public static CardView ssqCard = null;
    public static CardView mirrorCard = null;
    public static CardView artCard = null;
    public static CardView adjustCard = null;
    public static CardView filterCard = null;
    public static CardView overlayCard = null;
    public static CardView paintCard = null;
    public static CardView mosaicCard = null;
    /**
     * Per-instance views, unlike the cards; they are public, so code that is handed this activity,
     * such as the setters posted in onCreate, can reach them.
     */
    public CustomTabLayout backgroundTabLayout = null;
    public ViewPager backgroundPager = null;
    public CustomTabLayout frameTabLayout = null;
    public ViewPager framePager = null;
    public final ArrayList<String> backgroundTitles = new ArrayList<>();
    public final ArrayList<String> frameTitles = new ArrayList<>();

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        if (blurCard != null && blurCard == findViewById(R.id.blur)) {
            blurCard = splashpicCard = sketchbgCard = neonCard = dripCard = motionCard = null;
            frameCard = squarebgCard = wingsCard = bodyCard = ssqCard = mirrorCard = null;
            artCard = adjustCard = filterCard = overlayCard = paintCard = mosaicCard = null;
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
    }

    /**
     * Starts an asynchronous load and returns at once; rewardedAd is set only when the callback
     * runs, so a tap before then sees null and triggers another load. Called from onCreate, after
     * each ad dismissal, and when no ad was ready.
     */
    public final void loadRewardedAd() {
        AdRequest.Builder userInfoBuilder = new AdRequest.Builder();
        RewardedAd.load(this, getString(R.string.rewardin), userInfoBuilder.build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd loadedAd) {
                RewardedAd ad = loadedAd;
                PhotoShareActivity.this.rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                PhotoShareActivity.this.rewardedAd = null;
            }
        });
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.exit1);
        // The chained call's result is used as the dialog window, and its background becomes a
        // color-0 drawable, which is fully transparent, so nothing is drawn behind the layout.
        DialogTextUtils.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to go to home page?", 17, dialog)
                .setBackgroundDrawable(new ColorDrawable(0));
        TextView txt = (TextView) dialog.findViewById(R.id.button);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Confirm: close the dialog, start Getphoto with the same launch flags the cards
                // use, then finish this screen so it is not kept on the back stack.
                dialog.cancel();
                Intent intent = new Intent(PhotoShareActivity.this, Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity photoShareActivity = PhotoShareActivity.this;
                photoShareActivity.startActivity(intent);
                photoShareActivity.finish();
            }
        });
        TextView txtt = (TextView) dialog.findViewById(R.id.button1);
        // The second button only cancels the dialog; its listener logs with the same tag as the ad
        // dialogs.
        txtt.setOnClickListener(new AdNotLoadedClickListener(dialog));
        dialog.show();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws if it is called after setContentView, so it must stay above
        // that call.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_share_photo);
        ((ImageView) findViewById(R.id.image_view_preview)).setImageBitmap(SharedGalleryState.maskBitmap);
        // The load starts here so that an ad may be ready by the time the filter card is tapped.
        loadRewardedAd();
        SharedGalleryState.isLoaded = true;
        // Each assignment overwrites the static card from any earlier instance; every id must
        // exist in activity_share_photo, or findViewById returns null and the setOnClickListener
        // calls below throw.
        blurCard = (CardView) findViewById(R.id.blur);
        splashpicCard = (CardView) findViewById(R.id.splashpic);
        sketchbgCard = (CardView) findViewById(R.id.sketchbg);
        neonCard = (CardView) findViewById(R.id.neon);
        dripCard = (CardView) findViewById(R.id.drip);
        frameCard = (CardView) findViewById(R.id.fram);
        squarebgCard = (CardView) findViewById(R.id.squarebg);
        wingsCard = (CardView) findViewById(R.id.wings);
        artCard = (CardView) findViewById(R.id.art);
        motionCard = (CardView) findViewById(R.id.motion);
        ssqCard = (CardView) findViewById(R.id.ssq);
        mirrorCard = (CardView) findViewById(R.id.mirr);
        bodyCard = (CardView) findViewById(R.id.body);
        adjustCard = (CardView) findViewById(R.id.adjust);
        filterCard = (CardView) findViewById(R.id.filter);
        overlayCard = (CardView) findViewById(R.id.overlay);
        paintCard = (CardView) findViewById(R.id.paint);
        mosaicCard = (CardView) findViewById(R.id.mosaic);
        this.backgroundTabLayout = (CustomTabLayout) findViewById(R.id.tabLayout);
        this.backgroundPager = (ViewPager) findViewById(R.id.pager);
        this.frameTabLayout = (CustomTabLayout) findViewById(R.id.tabLayout1);
        this.framePager = (ViewPager) findViewById(R.id.pager1);
        // The home icon reuses the back-press confirm dialog instead of leaving directly.
        findViewById(R.id.imageViewHome).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PhotoShareActivity.this.onBackPressed();
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        // Index 0 of each list pairs with the first fragment class in its loop and index 1 with
        // the second; the padding spaces are part of the tab text.
        this.backgroundTitles.add("             Portrait Bg`s             ");
        this.backgroundTitles.add("             Landscape Bg`s            ");
        this.frameTitles.add("           Portrait Frames          ");
        this.frameTitles.add("          Landscape Frames           ");
        BackgroundPagerAdapter backgroundAdapter = new BackgroundPagerAdapter(getSupportFragmentManager());
        // The fragment and its title are appended under the same index check, so the adapter's two
        // lists stay equal in length; a third title with no matching if would be skipped entirely,
        // and the pager would keep two pages.
        for (int i = 0; i < this.backgroundTitles.size(); i++) {
            if (i == 0) {
                backgroundAdapter.fragments.add(new WallsFragment());
                backgroundAdapter.titles.add(this.backgroundTitles.get(i));
            }
            if (i == 1) {
                backgroundAdapter.fragments.add(new FrameGalleryFragment());
                backgroundAdapter.titles.add(this.backgroundTitles.get(i));
            }
        }
        this.backgroundPager.setOffscreenPageLimit(2);
        this.backgroundPager.setAdapter(backgroundAdapter);
        // With two titles this ends at 2, the same value as the call before setAdapter; the limit
        // follows the title count so both pages stay created while swiping.
        this.backgroundPager.setOffscreenPageLimit(this.backgroundTitles.size());
        // Posting defers BackgroundTabSetter to the UI thread queue, so it runs after onCreate
        // returns, once the tab layout is attached.
        this.backgroundTabLayout.post(new BackgroundTabSetter(this));
        // Same pattern for the frame pager: index 0 gets FrameTabFragment, index 1 gets
        // FrameTabFragment2, and ViewPagerSetter is posted on the frame tab layout.
        FramePagerAdapter frameAdapter = new FramePagerAdapter(getSupportFragmentManager());
        for (int i2 = 0; i2 < this.frameTitles.size(); i2++) {
            if (i2 == 0) {
                frameAdapter.fragments.add(new FrameTabFragment());
                frameAdapter.titles.add(this.frameTitles.get(i2));
            }
            if (i2 == 1) {
                frameAdapter.fragments.add(new FrameTabFragment2());
                frameAdapter.titles.add(this.frameTitles.get(i2));
            }
        }
        this.framePager.setOffscreenPageLimit(2);
        this.framePager.setAdapter(frameAdapter);
        this.framePager.setOffscreenPageLimit(this.frameTitles.size());
        this.frameTabLayout.post(new ViewPagerSetter(this));
        // Every card listener below follows one pattern: store the card's value in
        // SharedGalleryState.pendingIndex, then start Getphoto from the application context with
        // the same flags. The intent carries no extras, so the static field is the only value
        // handed over. In the order set here the values are 1, 2, 3, 29, 6, 7, 17, 9, 11, 12, 14,
        // 15, 19, 20, 22, 23 and 24, and FilterClickListener sets 21; no two cards share a value.
        // None of these listeners finishes this screen.
        mirrorCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 1;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        blurCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 2;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        splashpicCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 3;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        sketchbgCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 29;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        neonCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 6;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        dripCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 7;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        frameCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 17;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        squarebgCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 9;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        wingsCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 11;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        artCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 12;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        motionCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 14;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        ssqCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 15;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        bodyCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 19;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        adjustCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 20;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        // The filter card is the only card with a separate listener class, because its tap may
        // first require the rewarded ad.
        filterCard.setOnClickListener(new FilterClickListener(this));
        overlayCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 22;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        paintCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 23;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
        mosaicCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SharedGalleryState.pendingIndex = 24;
                Intent intent = new Intent(PhotoShareActivity.this.getApplicationContext(), Getphoto.class);
                intent.addFlags(335544320);
                intent.addFlags(32768);
                PhotoShareActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Pages come from a fixed list filled before setAdapter, and getItem returns those same
     * instances instead of creating new ones. getCount follows fragments, so titles must hold at
     * least as many entries, or getPageTitle throws IndexOutOfBoundsException.
     */
    public static final class BackgroundPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public BackgroundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Behaves the same as BackgroundPagerAdapter; used for the frame pager.
     */
    public static final class FramePagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public FramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Acts on three view ids: the preview image, the like icon and the share-more layout. Any
     * other view, or a null view, does nothing.
     */
    @SuppressLint("WrongConstant")
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view != null) {
            if (view.getId() == R.id.image_view_preview) {
                // The same cache file is rewritten on every tap. If writing fails, the trace is
                // printed and the viewer still starts on whatever the file holds, which may be an
                // earlier preview or nothing.
                File preview = new File(getCacheDir(), "preview.png");
                try {
                    FileOutputStream fos = new FileOutputStream(preview);
                    SharedGalleryState.maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                // The authority string must match a FileProvider declared for the app, and the
                // cache directory must be among its paths, or getUriForFile throws
                // IllegalArgumentException.
                intent1.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.PeldaTro.village.ixvetec", preview), "image/*");
                intent1.addFlags(3);
                startActivity(intent1);
            } else if (view.getId() == R.id.imageViewlike) {
                finish();
            } else if (view.getId() == R.id.linear_layout_share_more) {
                // Share writes the bitmap twice: once into AppStorage.directory under a
                // timestamped name, and once through saveImage. Only the Uri from saveImage is
                // shared.
                Bitmap bmp_mask = SharedGalleryState.maskBitmap;
                Environment.getExternalStorageDirectory();
                // Names have one-second resolution, so two shares in the same second reuse one
                // name; createNewFile then returns false and the stream overwrites the file. This
                // timestamp and the one passed to saveImage are formatted separately and can
                // differ by a second.
                String targetPathString = AppStorage.directory + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                File targetFile = new File(targetPathString);
                try {
                    // mkdirs creates any missing parent folders; any failure in this block is
                    // printed, and the share still continues.
                    AppStorage.directory.mkdirs();
                    targetFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(targetFile);
                    bmp_mask.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If saveImage throws, uri stays null and the chooser still opens, carrying a null
                // stream extra.
                Uri uri = null;
                try {
                    uri = saveImage(this, bmp_mask, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // The send intent pairs the PNG stream with a text line built from the store
                // listing address and this package name, and it is opened through a chooser titled
                // "Choose an app".
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("image/png");
                i.addFlags(1);
                i.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
                i.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(i, "Choose an app"));
            }
        }
    }

    // Writes the bitmap as a PNG into the pictures folder and returns its Uri.
    public static Uri saveImage(Context context, Bitmap bitmap, String displayName) throws IOException {
        // The return value depends on the API level. On 29 and above it is the MediaStore content
        // Uri. Below 29 it is the FileProvider Uri of the file
        // Pictures/Maplecrest/<displayName>.png. Any failure
        // surfaces as IOException.
        Uri uri;
        ContentResolver resolver;
        ContentValues contentValues;
        OutputStream imageOut = null;
        File image;
        // Exactly one branch runs: the first sets uri, the second sets image. The stream is closed
        // on both the success path and the failure path.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                resolver = context.getContentResolver();
                contentValues = new ContentValues();
                // The row gets the name, the PNG type and a relative path inside Pictures, so
                // MediaStore places the file in that subfolder.
                contentValues.put("_display_name", displayName);
                contentValues.put("mime_type", "image/png");
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "Maplecrest");
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                imageOut = resolver.openOutputStream(uri);
                image = null;
            } else {
                // mkdir creates only this last folder, so if the public Pictures directory is
                // missing, mkdir fails quietly and FileOutputStream then throws
                // FileNotFoundException, which is an IOException.
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Maplecrest");
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
                image = new File(imagesDir, displayName + ".png");
                imageOut = new FileOutputStream(image);
                uri = null;
            }
            // compress returns false instead of throwing when encoding fails, so that result is
            // turned into an IOException; the quality value is ignored for PNG, which is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut)) {
                throw new IOException("Failed to save bitmap.");
            }
            imageOut.flush();
        } catch (Throwable e) {
            if (imageOut != null) {
                imageOut.close();
            }
            throw e;
        }
        imageOut.close();
        // image is non-null only in the pre-29 branch. That file is scanned so galleries list it,
        // and its FileProvider Uri is returned, as a file Uri may not leave the app.
        if (image != null) {
            // No MIME types and no callback are passed, so the scan runs on its own and saveImage
            // returns without waiting for it.
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            uri = FileProvider.getUriForFile(context, "com.PeldaTro.village.ixvetec", image);
        }
        return uri;
    }
}
