/*
 * Reacts to a successful app update info query from the Play app update library. An update is
 * started only when one is available and a flexible update is allowed. In that case it starts the
 * flexible update flow from the Getphoto activity, then queries the update info again. The new
 * result goes to an AppUpdateListener on the main thread. A failure to send the update intent is
 * only printed.
 */
package app.edit;

import android.content.IntentSender;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.concurrent.Executor;

import com.PeldaTro.village.ixvetec.Getphoto;

public final class PhotoResultCallback implements OnSuccessListener<AppUpdateInfo>
{
    public final Object activity;

    @Override
    public final void onSuccess(AppUpdateInfo obj)
    {
        // The stored object must be a Getphoto, or the cast throws ClassCastException.
        Getphoto myactivity = (Getphoto) this.activity;
        AppUpdateInfo updateInfo = obj;
        CardView cardView = Getphoto.ssqCard;
        myactivity.getClass();
        // Continues only when an update is available (2) and a flexible update is allowed;
        // otherwise the callback does nothing.
        if (updateInfo.updateAvailability() != 2 ? false : updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)))
        {
            try
            {
                // 17326 is the request code that the activity's result callback receives for this
                // update flow.
                myactivity.updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, myactivity, 17326);
                Task<AppUpdateInfo> task = myactivity.updateManager.getAppUpdateInfo();
                AppUpdateListener updateListener = new AppUpdateListener(myactivity);
                task.getClass();
                // The main-thread executor makes the listener run on the UI thread.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, updateListener);
            }
            catch (IntentSender.SendIntentException e)
            {
                // On failure no update starts and nothing else is retried.
                e.printStackTrace();
            }
        }
    }

    public PhotoResultCallback(Object activity)
    {
        this.activity = activity;
    }
}
