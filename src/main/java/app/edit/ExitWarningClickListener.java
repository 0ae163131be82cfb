/*
 * On click, builds a cancelable warning that progress will be lost and stores it in
 * BGRemoverActivity.warningDialog before showing it. Its two buttons go to BgRemoverResetListener
 * and BgRemoverCancelListener, which both receive the activity and so can reach the dialog through
 * that field. The four panel checks come first.
 */
package app.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.PeldaTro.village.ixvetec.BGRemoverActivity;
import com.PeldaTro.village.ixvetec.R;

public final class ExitWarningClickListener implements View.OnClickListener {

    public final BGRemoverActivity activity;

    @Override
    public void onClick(View view) {
        // A visible panel stays visible, and any other state, GONE included, becomes INVISIBLE, so
        // the panel keeps its layout space.
        if (this.activity.sizePanel.getVisibility() == View.VISIBLE) {
            this.activity.sizePanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.sizePanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.offsetPanel.getVisibility() == View.VISIBLE) {
            this.activity.offsetPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.offsetPanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.thresholdPanel.getVisibility() == View.VISIBLE) {
            this.activity.thresholdPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.thresholdPanel.setVisibility(View.INVISIBLE);
        }
        if (this.activity.toolsPanel.getVisibility() == View.VISIBLE) {
            this.activity.toolsPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.toolsPanel.setVisibility(View.INVISIBLE);
        }
        this.activity.getClass();
        // Each click creates a new dialog and overwrites the field; an earlier one is not
        // dismissed here.
        this.activity.warningDialog = new Dialog(this.activity);
        this.activity.warningDialog.requestWindowFeature(1);
        this.activity.warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.activity.warningDialog.setContentView((int) R.layout.warning);
        TextView messageView = (TextView) this.activity.warningDialog.findViewById(R.id.textView);
        messageView.setText("Progress will be lost. Are you sure?");
        // 17 is Gravity.CENTER.
        messageView.setGravity(17);
        this.activity.warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Cancelable, so the back key closes it without either button running.
        this.activity.warningDialog.setCancelable(true);
        View textView = this.activity.warningDialog.findViewById(R.id.button);
        View textView2 = this.activity.warningDialog.findViewById(R.id.button1);
        ((TextView) this.activity.warningDialog.findViewById(R.id.heading)).setText("Warning!");
        textView.setOnClickListener(new BgRemoverResetListener(this.activity));
        textView2.setOnClickListener(new BgRemoverCancelListener(this.activity));
        this.activity.warningDialog.show();
    }

    public ExitWarningClickListener(BGRemoverActivity activity) {
        this.activity = activity;
    }
}
