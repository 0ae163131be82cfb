package app.edit;

import android.content.IntentSender;

import androidx.cardview.widget.CardView;

import com.PeldaTro.village.ixvetec.Getphoto;

public final class PhotoResultCallback implements o8.b_2
{
    public final Object activity;

    @Override
    public final void m(Object obj)
    {
        // The stored activity must be a Getphoto, or this cast throws.
        Getphoto myactivity = (Getphoto) this.activity;
        f8.a_2 updateInfo = (f8.a_2) obj;
        CardView cardView = Getphoto.ssqCard;
        myactivity.getClass();
        // Continues only when the result's a field is 2 and a(f8.c_2.c()) is non-null; otherwise
        // the callback does nothing.
        if (updateInfo.a != 2 ? false : updateInfo.a(f8.c_2.c()) != null)
        {
            try
            {
                myactivity.appComponent.a(updateInfo, myactivity);
                o8.n task = myactivity.appComponent.c();
                AppUpdateListener updateListener = new AppUpdateListener(myactivity);
                task.getClass();
                o8.m_2 executor = o8.d_2.a;
                // The listener is attached before task.e() runs.
                task.b.a(new o8.g_2(executor, updateListener));
                task.e();
            }
            catch (IntentSender.SendIntentException e)
            {
                // A failed send is only logged.
                e.printStackTrace();
            }
        }
    }

    public PhotoResultCallback(Object activity)
    {
        this.activity = activity;
    }
}
