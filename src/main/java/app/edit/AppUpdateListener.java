/*
 * Receives the AppUpdateInfo from a successful update query and, when its install status is 11,
 * shows a snackbar saying an update has been downloaded. The snackbar's Install action is a
 * GetphotoClickListener on the same activity, and its action text uses the app's mcolor color.
 */
package app.edit;

import androidx.cardview.widget.CardView;

import com.PeldaTro.village.ixvetec.Getphoto;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.PeldaTro.village.ixvetec.R;

/**
 * Listens for install state changes and shows a snackbar with an install action
 * once the state reports a downloaded update (status 11).
 */
public final class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final Getphoto activity;

    public AppUpdateListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo state) {
        AppUpdateInfo installState = state;
        CardView card = Getphoto.ssqCard;
        activity.getClass();
        // 11 is InstallStatus.DOWNLOADED; any other status shows nothing.
        if (installState.installStatus() == 11) {
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until acted on or
            // dismissed.
            Snackbar errorTip = Snackbar.make(activity.findViewById(R.id.message),
                    "An update has just been downloaded.", -2);
            errorTip.setAction("Install", new GetphotoClickListener(activity));
            int availableColor = activity.getResources().getColor(com.PeldaTro.village.ixvetec.R.color.mcolor);
            errorTip.setActionTextColor(availableColor);
            errorTip.show();
        }
    }
}
