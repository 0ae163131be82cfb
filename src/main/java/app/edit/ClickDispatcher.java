/*
 * Handles two kinds of click with one listener, using the action code given at construction to
 * pick a branch and cast the target. Code 0 handles a tap on an adjustment row: it records the
 * row, moves the degree seek bar to that item's value and redraws the list. Any other code resets
 * the SplashActivity editor to grayscale mode. In that mode the colour button is highlighted and
 * the other buttons are not, the colour panel is hidden, the grayscale bitmap is rebuilt and the
 * drawing view and its strokes are cleared.
 */
package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.Adjust;
import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.activities.SplashActivity;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; only 0 is tested, and every other value goes to the
     * SplashActivity branch.
     */
    public final int action;
    /**
     * Cast by onClick to the type that the chosen action expects, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        int i = this.action;
        Object obj = this.target;
        switch (i)
        {
            case 0:
            {
               com.PeldaTro.village.ixvetec.AdjustAdapter.AdjustViewHolder viewHolder = (com.PeldaTro.village.ixvetec.AdjustAdapter.AdjustViewHolder) obj;
               int position =  viewHolder.getBindingAdapterPosition();
               com.PeldaTro.village.ixvetec.AdjustAdapter adjustAdapter = viewHolder.owner;
               // Stored before notifyDataSetChanged, which rebinds every row, so the rebind can
               // read the new selection.
               adjustAdapter.lastPosition = position;
               com.PeldaTro.village.ixvetec.AdjustAdapter.AdjustItem adjustItem = (com.PeldaTro.village.ixvetec.AdjustAdapter.AdjustItem) adjustAdapter.items.get(position);
              ((Adjust) adjustAdapter.listener).degreeSeekBar.setCurrentDegrees((int) ((adjustItem.value - adjustItem.minValue) / (((adjustItem.maxValue - (adjustItem.minValue + adjustItem.maxValue) / 2.0f) / 50.0f)))- 50);
               adjustAdapter.notifyDataSetChanged();
                break;
            }
            default:
            {
                SplashActivity splashActivity = (SplashActivity) obj;
                // The colour button gets the selected background, and the manual, zoom and gray
                // buttons get the unselected one.
                splashActivity.colorButton.setBackgroundResource(R.drawable.background_selected_color);
                splashActivity.manualButton.setBackgroundResource(R.drawable.background_unslelected);
                splashActivity.zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                splashActivity.grayButton.setBackgroundResource(R.drawable.background_unslelected);
                splashActivity.colorButton.setColorFilter(androidx.core.content.ContextCompat.getColor(splashActivity, R.color.text_color));
                splashActivity.manualButton.setColorFilter(androidx.core.content.ContextCompat.getColor(splashActivity, R.color.text_color));
                splashActivity.zoomButton.setColorFilter(androidx.core.content.ContextCompat.getColor(splashActivity, R.color.text_color));
                splashActivity.grayButton.setColorFilter(androidx.core.content.ContextCompat.getColor(splashActivity, R.color.text_color));
                splashActivity.colorsLayout.setVisibility(View.GONE);
                // Rebuilds the shown bitmap as a grayscale copy of the untouched source before the
                // view is reset and redrawn.
                SplashActivity.filteredBitmap = splashActivity.toGrayscale(SplashActivity.sourceBitmap);
                SplashActivity.drawView.reset();
                // zoomScale is set before fit and mode before updateBrush, since
                // those calls read the fields.
                SplashActivity.drawView.zoomScale = 1.0f;
                SplashActivity.drawView.fit();
                SplashActivity.drawView.mode = 0;
                SplashActivity.drawView.updateBrush();
                SplashActivity.drawView.refresh();
                // Recorded strokes are dropped so nothing drawn earlier carries over into the
                // reset view.
                SplashActivity.strokes.clear();
                break;
            }
        }
    }

    public ClickDispatcher(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }
}
