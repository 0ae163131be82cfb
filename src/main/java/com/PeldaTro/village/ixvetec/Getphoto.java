/*
 * Builds the app's home screen. On creation it checks and requests media and camera permissions,
 * sizes and loads an adaptive banner, preloads a rewarded and an interstitial ad, groups device
 * images by bucket, applies the saved language and clears the cache directory. It then wires four
 * tab-strip and pager pairs plus a single-page image pager, and attaches a click listener to each
 * feature card. The card views and the activity itself are stored in static fields that each
 * onCreate overwrites. Ad loads and the update check finish later through callbacks, and a back
 * press opens an exit dialog instead of leaving directly.
 */
package com.PeldaTro.village.ixvetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.edit.DeferredUiTask;
import app.edit.FrameGalleryFragment;
import app.edit.FrameTabFragment;
import app.edit.FrameTabFragment2;
import app.edit.GetphotoFirstPagerRunnable;
import app.edit.GetphotoSecondPagerRunnable;
import app.edit.PhotoResultCallback;
import app.edit.SharedGalleryState;
import app.edit.WallsFragment;
import base.BaseActivity;

import model.ImageItem;
import prefs.AppPreferences;
import storage.AppStorage;

public class Getphoto extends BaseActivity {
    /**
     * The feature cards are static, so each field points at a view of whichever instance ran
     * onCreate last, and each stays null until some instance has run it.
     */
    public static CardView ssqCard;
    public static CardView artCard;
    public static CardView splashBgCard;
    public static CardView profileCard;
    public static CardView splashPicCard;
    public static CardView neonCard;
    public static CardView dripCard;
    public static CardView bgChangeCard;
    public static CardView motionCard;
    public static CardView blurCard;
    public static CardView mirrorCard;
    public static CardView beautyCard;
    public static CardView frameCard;
    public static CardView sketchBgCard;
    public static CardView splashSquareCard;
    public static CardView pixlabCard;
    public static CardView squareBgCard;
    public static CardView wingsCard;
    public static CardView bodyCard;
    public static CardView adjustCard;
    public static CardView filterCard;
    public static CardView overlayCard;
    public static CardView paintCard;
    public static CardView mosaicCard;
    /**
     * Set in onCreate before any view lookup, so it refers to the most recently created instance,
     * not necessarily one that is still showing.
     */
    public static Getphoto instance;
    /**
     * Created from the application context in onCreate; the update info it fetches goes to a
     * PhotoResultCallback on the main thread.
     */
    public AppUpdateManager updateManager;
    public CustomTabLayout tabLayout;
    public CustomTabLayout tabLayout1;
    public CustomTabLayout onTabLayout;
    public CustomTabLayout onTabLayout1;
    public ViewPager pager;
    public ViewPager pager1;
    public ViewPager pager3;
    public ViewPager onPager;
    public ViewPager onPager1;
    public CountDownTimer countDownTimer;
    /**
     * Null until the load callback fires, and reset to null when a load fails, so any reader must
     * check for null before showing it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Bucket ids in first-seen order of the scan, which is sorted by file path descending; each id
     * appears once.
     */
    public ArrayList<String> bucketIds;
    /**
     * Maps each bucket id to its non-GIF images in scan order. It is keyed by the same ids as
     * bucketIds and is null when the media scan was skipped.
     */
    public HashMap<String, ArrayList<ImageItem>> bucketImages;
    /**
     * Same lifecycle as interstitialAd: null before the load finishes and after a failed load.
     */
    public RewardedAd rewardedAd;
    public LinearLayout overMenu;
    public RelativeLayout bannerContainer;
    public AdView adView;

    public final long delayMs = 700;

    /**
     * Each title list gets two entries in onCreate, but only index 0 yields a fragment, so the
     * second title is used only to size the pager's offscreen limit.
     */
    public final ArrayList<String> pagerTitles = new ArrayList<>();
    public final ArrayList<String> onPager1Titles = new ArrayList<>();
    public final ArrayList<String> onPagerTitles = new ArrayList<>();
    public final ArrayList<String> pager1Titles = new ArrayList<>();
    /**
     * Request code passed with both permission sets; any permission result is matched against this
     * value.
     */
    public final int permissionRequestCode = 1003;

    /**
     * Pager adapter with exactly one page: every position returns a fresh Creations fragment
     * titled "Images".
     */
    public final class ImagesAdapter extends FragmentPagerAdapter {
        public final int pageCount;

        @SuppressLint("WrongConstant")
        public ImagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Fixed at 1, so the pager asks only for position 0.
            this.pageCount = 1;
        }

        @Override
        public final Fragment getItem(int position) {
            // A new fragment per call; FragmentPagerAdapter asks for an item only when it has no
            // stored fragment for that position, so this is not rebuilt on every swipe.
            return new Creations();
        }

        @Override
        public final int getCount() {
            return this.pageCount;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return "Images";
        }
    }

    /**
     * Starts an asynchronous rewarded load with the unit id from resources. The field is replaced
     * whenever a callback arrives, so a later call may overwrite an earlier ad.
     */
    public final void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                Getphoto.this.rewardedAd = null;
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
                RewardedAd loadedAd = ad;
                Getphoto.this.rewardedAd = loadedAd;
            }
        });
    }

    /**
     * Same pattern as loadRewardedAd, for the interstitial unit: success stores the ad, failure
     * clears the field.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                Getphoto.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                InterstitialAd loadedAd = ad;
                Getphoto.this.interstitialAd = loadedAd;
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_getpic);
        boolean permissionsGranted;
        // From API 33 the storage permissions are split by media type, so images, video and audio
        // are checked one by one; a result of 0 means granted.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        } else {
            permissionsGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        }
        // The request is asynchronous. The media scan further down therefore sees the state from
        // before this request, and on a first launch it runs only if the permission was already
        // held.
        if (!permissionsGranted) {
            int requestCode = this.permissionRequestCode;
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, requestCode);
            }
        }
        // The Mobile Ads SDK is initialized before the banner and full-screen loads further down.
        MobileAds.initialize(this);
        instance = this;
        this.bannerContainer = (RelativeLayout) findViewById(R.id.bads);
        this.adView = new AdView(this);
        this.bannerContainer.addView(this.adView);
        this.adView.setAdUnitId(getString(R.string.banner_id));
        // Window metrics exist from API 30; below that the display's size stands in.
        Rect bounds = Build.VERSION.SDK_INT >= 30 ? getWindowManager().getCurrentWindowMetrics().getBounds()
                : new Rect(0, 0, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // A view has no size before its first layout pass, so inside onCreate this usually reads 0
        // and the window width is used instead.
        float width = this.bannerContainer.getWidth();
        if (width == 0.0f) {
            width = bounds.width();
        }
        // Converts pixels to dp; for example 1080 px at density 3.0 gives a 360 dp banner width.
        int adWidth = (int) (width / getResources().getDisplayMetrics().density);
        AdSize adSize;
        // Falls back to the activity when the application context is null; the checks below still
        // guard against missing metrics or configuration.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        int screenHeightDp;
        DisplayMetrics screenMetrics;
        // -1 marks metrics that could not be read. It falls back to the SDK's anchored adaptive size
        // instead of a computed one.
        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        if (screenHeightDp == -1) {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } else {
            // Banner height: at most 90dp and 15% of the screen height, never below 50dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            // Steps by width band: above 655 dp it scales 728x90, above 632 dp it is 81, above 526
            // dp it scales 468x60, above 432 dp it is 68, else it scales 320x50. For 360 dp this
            // gives round(360/320*50) = 56.
            int bannerHeight = adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f);
            // Clamps the band height; for a 360 dp width and an 800 dp screen, maxHeight = min(90,
            // 120) = 90, so 56 stays 56. An 800 dp width gives 99, clamped to 90.
            int height = Math.max(Math.min(bannerHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        this.adView.setAdSize(adSize);
        this.adView.loadAd(new AdRequest.Builder().build());
        // Shared preferences are opened lazily into a static holder, so an earlier caller's
        // instance is kept.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("shared_file", 0);
        }
        // disableDeathOnFileUriExposure is not public API and is reached by reflection. Any
        // failure is printed and startup continues.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        PreferenceManager.getDefaultSharedPreferences(this);
        // The media scan runs only below API 23 or when the read permission of this API level
        // (READ_MEDIA_IMAGES from 33) is held. Otherwise bucketIds and bucketImages stay null, not empty.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            this.bucketIds = new ArrayList<>();
            this.bucketImages = new HashMap<>();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "datetaken", "_data"}, null, null, "_data DESC");
            // An empty result set skips the loop, leaving both collections empty but non-null.
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, since they are the same for
                // every row.
                int columnIndex = cursor.getColumnIndex("bucket_display_name");
                int columnIndex2 = cursor.getColumnIndex("bucket_id");
                cursor.getString(columnIndex2);
                do {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = cursor.getString(cursor.getColumnIndex("_data"));
                    cursor.getString(cursor.getColumnIndex("_data"));
                    // Paths ending in ".gif" are left out of both the id list and the map; the
                    // check is case-sensitive, so ".GIF" is kept.
                    if (!imageItem.path.endsWith(".gif")) {
                        String string2 = cursor.getString(columnIndex);
                        String string3 = cursor.getString(columnIndex2);
                        // The contains check keeps one entry per bucket; it scans the list
                        // linearly on every row.
                        if (!this.bucketIds.contains(string3)) {
                            this.bucketIds.add(string3);
                        }
                        // Gets or creates the bucket's list; put runs on every row, which also
                        // stores a newly created list.
                        ArrayList<ImageItem> arrayList = this.bucketImages.get(string3);
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        imageItem.bucketName = string2;
                        arrayList.add(imageItem);
                        this.bucketImages.put(string3, arrayList);
                    }
                } while (cursor.moveToNext());
            }
            // The app's storage directory is created only inside the permission branch, so without
            // read permission it is not created here.
            File file = AppStorage.directory;
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        loadRewardedAd();
        loadInterstitialAd();
        // The application context is preferred, so the update manager does not hold this activity.
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        // The update info task is asynchronous; its success is delivered on the main thread to the
        // callback built from this activity.
        this.updateManager = AppUpdateManagerFactory.create(applicationContext);
        Task<AppUpdateInfo> updateInfoTask = this.updateManager.getAppUpdateInfo();
        PhotoResultCallback photoResultCallback = new PhotoResultCallback(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        updateInfoTask.addOnSuccessListener(executor, photoResultCallback);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AppLangPref", 0);
        sharedPreferences.edit();
        // The saved language code is stored under the key "en"; a missing or empty value falls
        // back to "en".
        String string4 = sharedPreferences.getString("en", "");
        if (string4.equals("")) {
            string4 = "en";
        }
        Log.d("Support", string4 + "");
        Locale locale = new Locale(string4);
        Resources resources2 = getResources();
        DisplayMetrics displayMetrics = resources2.getDisplayMetrics();
        Configuration configuration = resources2.getConfiguration();
        // Changing the resources' locale affects string lookups made after this point, not views
        // already inflated.
        configuration.locale = locale;
        resources2.updateConfiguration(configuration, displayMetrics);
        this.overMenu = (LinearLayout) findViewById(R.id.overmenu);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int veevState = Veev1.state;
        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks stay active
        // after this line.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The cache directory is deleted along with its contents; any exception is swallowed so
        // startup continues.
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception unused) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // A nonzero shared gallery index sends the user straight on to GalleryActivity on top of
        // this screen.
        if (SharedGalleryState.pendingIndex != 0) {
            startActivity(new Intent(this, GalleryActivity.class));
        }
        profileCard = (CardView) findViewById(R.id.profile);
        beautyCard = (CardView) findViewById(R.id.beauty);
        neonCard = (CardView) findViewById(R.id.neon);
        dripCard = (CardView) findViewById(R.id.drip);
        pixlabCard = (CardView) findViewById(R.id.pixlab);
        squareBgCard = (CardView) findViewById(R.id.squarebg);
        bgChangeCard = (CardView) findViewById(R.id.bgchange);
        wingsCard = (CardView) findViewById(R.id.wings);
        artCard = (CardView) findViewById(R.id.art);
        splashBgCard = (CardView) findViewById(R.id.splashbg);
        motionCard = (CardView) findViewById(R.id.motion);
        ssqCard = (CardView) findViewById(R.id.ssq);
        frameCard = (CardView) findViewById(R.id.fram);
        bodyCard = (CardView) findViewById(R.id.body);
        adjustCard = (CardView) findViewById(R.id.adjust);
        filterCard = (CardView) findViewById(R.id.filter);
        overlayCard = (CardView) findViewById(R.id.overlay);
        paintCard = (CardView) findViewById(R.id.paint);
        mosaicCard = (CardView) findViewById(R.id.mosaic);
        sketchBgCard = (CardView) findViewById(R.id.sketchbg);
        splashSquareCard = (CardView) findViewById(R.id.splashsq);
        splashPicCard = (CardView) findViewById(R.id.splashpic);
        mirrorCard = (CardView) findViewById(R.id.mirr);
        blurCard = (CardView) findViewById(R.id.blur1);
        // Each listed id hides one lock overlay; 8 is View.GONE. Ids not in the six matched values
        // leave every lock visible.
        for (Integer next : SharedGalleryState.recentIds) {
            if (next.intValue() == 1) {
                findViewById(R.id.proflock).setVisibility(8);
            }
            if (next.intValue() == 6) {
                findViewById(R.id.beautylock).setVisibility(8);
            }
            if (next.intValue() == 12) {
                findViewById(R.id.filterlock).setVisibility(8);
            }
            if (next.intValue() == 18) {
                findViewById(R.id.pixlock).setVisibility(8);
            }
            if (next.intValue() == 24) {
                findViewById(R.id.bgclock).setVisibility(8);
            }
            if (next.intValue() == 31) {
                findViewById(R.id.sbglock).setVisibility(8);
            }
        }
        this.tabLayout = (CustomTabLayout) findViewById(R.id.tabLayout);
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.tabLayout1 = (CustomTabLayout) findViewById(R.id.tabLayout1);
        this.pager1 = (ViewPager) findViewById(R.id.pager1);
        this.pager3 = (ViewPager) findViewById(R.id.pager3);
        this.onTabLayout = (CustomTabLayout) findViewById(R.id.ontabLayout);
        this.onPager = (ViewPager) findViewById(R.id.onpager);
        this.onTabLayout1 = (CustomTabLayout) findViewById(R.id.ontabLayout1);
        this.onPager1 = (ViewPager) findViewById(R.id.onpager1);
        // The titles are runs of spaces, so the tabs show blank labels of different widths.
        this.pagerTitles.add("                          ");
        this.pagerTitles.add("                          ");
        this.pager1Titles.add("                      ");
        this.pager1Titles.add("                     ");
        this.onPagerTitles.add("              ");
        this.onPagerTitles.add("             ");
        this.onPager1Titles.add("       ");
        this.onPager1Titles.add("       ");
        ValuesPagerAdapter valuesPagerAdapter = new ValuesPagerAdapter(getSupportFragmentManager());
        // Only index 0 adds a fragment, so this adapter has one page even though two titles exist.
        for (int i5 = 0; i5 < this.pagerTitles.size(); i5++) {
            if (i5 == 0) {
                WallsFragment valuesFragment = new WallsFragment();
                String title = this.pagerTitles.get(i5);
                valuesPagerAdapter.fragments.add(valuesFragment);
                valuesPagerAdapter.titles.add(title);
            }
        }
        // The limit is set to 2 here and then reset to the titles' size, which is also 2.
        this.pager.setOffscreenPageLimit(2);
        this.pager.setAdapter(valuesPagerAdapter);
        ArrayList<String> arrayList2 = this.pagerTitles;
        if (arrayList2 != null) {
            this.pager.setOffscreenPageLimit(arrayList2.size());
        }
        // Posting delays the tab binding until the view's message queue runs it, after the pager
        // already has its adapter.
        this.tabLayout.post(new GetphotoFirstPagerRunnable(this));
        FrameTabPagerAdapter frameTabPagerAdapter = new FrameTabPagerAdapter(getSupportFragmentManager());
        for (int i6 = 0; i6 < this.pager1Titles.size(); i6++) {
            if (i6 == 0) {
                FrameTabFragment frameTabFragment = new FrameTabFragment();
                String title = this.pager1Titles.get(i6);
                frameTabPagerAdapter.fragments.add(frameTabFragment);
                frameTabPagerAdapter.titles.add(title);
            }
        }
        this.pager1.setOffscreenPageLimit(2);
        this.pager1.setAdapter(frameTabPagerAdapter);
        ArrayList<String> arrayList3 = this.pager1Titles;
        if (arrayList3 != null) {
            this.pager1.setOffscreenPageLimit(arrayList3.size());
        }
        this.tabLayout1.post(new GetphotoSecondPagerRunnable(this));
        // The image pager has no tab strip; its adapter always holds one page.
        ImagesAdapter imagesAdapter = new ImagesAdapter(getSupportFragmentManager());
        this.pager3.setAdapter(imagesAdapter);
        FrameGalleryPagerAdapter frameGalleryPagerAdapter = new FrameGalleryPagerAdapter(getSupportFragmentManager());
        for (int i7 = 0; i7 < this.onPagerTitles.size(); i7++) {
            if (i7 == 0) {
                FrameGalleryFragment frameGalleryFragment = new FrameGalleryFragment();
                String str = this.onPagerTitles.get(i7);
                frameGalleryPagerAdapter.fragments.add(frameGalleryFragment);
                frameGalleryPagerAdapter.titles.add(str);
            }
        }
        this.onPager.setOffscreenPageLimit(2);
        this.onPager.setAdapter(frameGalleryPagerAdapter);
        ArrayList<String> arrayList4 = this.onPagerTitles;
        if (arrayList4 != null) {
            this.onPager.setOffscreenPageLimit(arrayList4.size());
        }
        // Same deferred binding as the other tab strips, here through a DeferredUiTask built with
        // mode 1.
        this.onTabLayout.post(new DeferredUiTask(this, 1));
        FrameTab2PagerAdapter frameTab2PagerAdapter = new FrameTab2PagerAdapter(getSupportFragmentManager());
        for (int i8 = 0; i8 < this.onPager1Titles.size(); i8++) {
            if (i8 == 0) {
                FrameTabFragment2 frameTabFragment2 = new FrameTabFragment2();
                String title = this.onPager1Titles.get(i8);
                frameTab2PagerAdapter.fragments.add(frameTabFragment2);
                frameTab2PagerAdapter.titles.add(title);
            }
        }
        this.onPager1.setOffscreenPageLimit(2);
        this.onPager1.setAdapter(frameTab2PagerAdapter);
        ArrayList<String> arrayList5 = this.onPager1Titles;
        if (arrayList5 != null) {
            this.onPager1.setOffscreenPageLimit(arrayList5.size());
        }
        // Binds the last tab strip to its pager once the posted runnable runs.
        this.onTabLayout1.post(() -> this.onTabLayout1.setViewPager(this.onPager1));
        // The overflow button inflates the drawer menu into a popup anchored on itself, rebuilt on
        // every click.
        this.overMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Getphoto getphoto = Getphoto.this;
                PopupMenu popupMenu = new PopupMenu(getphoto, getphoto.overMenu);
                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning false for every item means no selection is handled or consumed
                        // here.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        // Each card gets its own listener object built from this activity; the listeners are set
        // after every card field is assigned, so none of these calls sees a null field from this
        // onCreate.
        findViewById(R.id.editphoto).setOnClickListener(new AdTimerClickListener(this));
        mirrorCard.setOnClickListener(new MirrorClickListener(this));
        bodyCard.setOnClickListener(new BodyClickListener(this));
        adjustCard.setOnClickListener(new AdjustClickListener(this));
        filterCard.setOnClickListener(new FilterCardClickListener(this));
        overlayCard.setOnClickListener(new OverlayClickListener(this));
        paintCard.setOnClickListener(new PaintClickListener(this));
        mosaicCard.setOnClickListener(new GalleryAdClickListener(this));
        sketchBgCard.setOnClickListener(new SketchBgClickListener(this));
        splashSquareCard.setOnClickListener(new SplashSquareClickListener(this));
        blurCard.setOnClickListener(new BlurClickListener(this));
        splashPicCard.setOnClickListener(new CounterAdClickListener(this));
        profileCard.setOnClickListener(new LockedFeatureClickListener(this));
        neonCard.setOnClickListener(new SecondCounterAdClickListener(this));
        dripCard.setOnClickListener(new ThirdCounterAdClickListener(this));
        pixlabCard.setOnClickListener(new PixLockedFeatureClickListener(this));
        squareBgCard.setOnClickListener(new FourthCounterAdClickListener(this));
        bgChangeCard.setOnClickListener(new BgClockClickListener(this));
        wingsCard.setOnClickListener(new AdTimerSecondClickListener(this));
        artCard.setOnClickListener(new AdTimerThirdClickListener(this));
        splashBgCard.setOnClickListener(new SbgClockClickListener(this));
        motionCard.setOnClickListener(new AdTimerFourthClickListener(this));
        ssqCard.setOnClickListener(new AdTimerFifthClickListener(this));
        beautyCard.setOnClickListener(new BeautyClickListener(this));
        frameCard.setOnClickListener(new FrameClickListener(this));
    }

    /**
     * Depth-first delete: children first, then the directory itself. It stops at the first child
     * that fails, leaving later entries in place, and returns false for null or for a path that is
     * neither file nor directory.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request code with RESULT_OK (-1) shows the long success toast; every other
        // result is ignored.
        if (requestCode == 17326 && resultCode == -1) {
            Toast.makeText(this, "Update Success", 1).show();
        }
    }

    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this);
        // Feature 1 removes the title bar, and the transparent drawable lets the layout's own
        // background show.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.appclose);
        TextView textView = (TextView) dialog.findViewById(R.id.textView);
        textView.setText("Do you want to exit this app?");
        // Gravity 17 centers the message; the dialog stays cancelable, so Back or a tap outside
        // dismisses it.
        textView.setGravity(17);
        dialog.setCancelable(true);
        TextView textView2 = (TextView) dialog.findViewById(R.id.button);
        TextView textView3 = (TextView) dialog.findViewById(R.id.button1);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Confirming ends the task and this activity, then ends the process.
                Getphoto.this.finishAndRemoveTask();
                Getphoto.this.finish();
                dialog.cancel();
                Getphoto.this.moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.cancel();
            }
        });
        // The second button gets a listener built around this dialog.
        textView3.setOnClickListener(new DialogCancelClickListener(dialog));
        dialog.show();
    }

    /**
     * Generic list-backed pager adapter: fragments and titles are parallel lists, so both must be
     * filled in the same order or getPageTitle throws for positions without a title.
     */
    public static final class ValuesPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public ValuesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the stored instance, so the same fragment object is reused for its position.
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }
    }

    /**
     * Same parallel-list adapter as ValuesPagerAdapter, used for the first frame tab pager.
     */
    public static final class FrameTabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public FrameTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }
    }

    /**
     * Same parallel-list adapter, used for the frame gallery pager.
     */
    public static final class FrameGalleryPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public FrameGalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }
    }

    /**
     * Same parallel-list adapter, used for the second frame tab pager.
     */
    public static final class FrameTab2PagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public FrameTab2PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }
    }
}
