package app.edit;

import androidx.cardview.widget.CardView;

import com.PeldaTro.village.ixvetec.Getphoto;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

/**
 * Listens for install state changes and shows a snackbar with an install action
 * once the state reports a downloaded update (status 11).
 */
public final class AppUpdateListener implements o8.b_2 {

    public final Getphoto activity;

    public AppUpdateListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void m(Object state) {
        // state must be an f8.a_2, or this throws ClassCastException.
        f8.a_2 installState = (f8.a_2) state;
        CardView card = Getphoto.ssqCard;
        activity.getClass();
        if (installState.b == 11) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is acted on or
            // dismissed.
            Snackbar errorTip = Snackbar.make(activity.findViewById(R.id.message),
                    "An update has just been downloaded.", -2);
            errorTip.setAction("Install", new GetphotoClickListener(activity));
            // Colour comes from the app's R, not the dexter R used for R.id.message.
            int availableColor = activity.getResources().getColor(com.PeldaTro.village.ixvetec.R.color.mcolor);
            ((SnackbarContentLayout) errorTip.c.getChildAt(0)).getActionView().setTextColor(availableColor);
            errorTip.j();
        }
    }
}
