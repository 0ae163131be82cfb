/*
 * Click listener that finishes the landframeActivity it was built with, closing that screen.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.landframeActivity;

public final class FinishOnClickListener implements View.OnClickListener
{
    public final landframeActivity activity;

    public FinishOnClickListener(landframeActivity landframeActivity)
    {
        this.activity = landframeActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.finish();
    }
}
