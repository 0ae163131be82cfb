/*
 * Runs the flexible in-app update against FakeAppUpdateManager by shadowing
 * AppUpdateManagerFactory.create, so the app receives the test's fake. The test makes an update
 * available and accepts and completes its download through the fake. It then feeds the home screen
 * an activity result and passes the fake's update info to AppUpdateListener. Last, it taps the
 * Install text that listener puts on screen.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;

import app.edit.AppUpdateListener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The in-app update, against Play's own FakeAppUpdateManager as the Play Store. */
@Config(shadows = HomeUpdateTest.PlayStore.class)
public class HomeUpdateTest extends JobTest {
    /**
     * Must be set before startHome, since the shadow returns whatever it holds and would otherwise
     * hand the app null.
     */
    static FakeAppUpdateManager playStore;

    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        @Implementation
        public static AppUpdateManager create(Context context) {
            return playStore;
        }
    }

    @Test
    public void anUpdateIsDownloadedInTheBackgroundThenOfferedForInstall() {
        // Offers version code 2 as an available update.
        playStore = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        playStore.setUpdateAvailable(2);
        Getphoto home = startHome();
        assertTrue("the flexible update flow asks the user", playStore.isConfirmationDialogVisible());
        playStore.userAcceptsUpdate();
        playStore.downloadStarts();
        playStore.downloadCompletes();
        // Delivers a successful result for the request code the home screen handles, which must
        // show the success toast.
        home.onActivityResult(17326, Activity.RESULT_OK, null);
        assertEquals("Update Success", ShadowToast.getTextOfLatestToast());

        // Once downloaded, the state the app's listener receives offers the install.
        playStore.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(home));
        idle();
        assertNotNull(find(home.getWindow().getDecorView(), "An update has just been downloaded."));
        find(home.getWindow().getDecorView(), "Install").performClick();
        idle();
        assertTrue("the update installs", playStore.isInstallSplashScreenVisible());
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals the string, and
     * returns null when none matches; a null result fails the assertNotNull call or throws a
     * NullPointerException on click.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
