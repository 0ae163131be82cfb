/*
 * Five-star rating dialog whose submit button acts on the last star tapped. The dialog registers
 * itself as the click listener for submit and all five stars, so every tap arrives in onClick.
 * Tapping star n stores rating n, swaps the illustration, title and message, and relights the
 * stars. On submit, ratings 4 and 5 open the store listing, record a rated flag and dismiss the
 * dialog. Ratings 1 to 3 open an email chooser for feedback, and with no star chosen the star bar
 * shakes instead.
 */
package app.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.PeldaTro.village.ixvetec.Getphoto;
import com.PeldaTro.village.ixvetec.R;

public final class RateDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    /**
     * Chooses what a 1 to 3 star submit does afterwards, either finishing the host activity or
     * only dismissing the dialog.
     */
    public final boolean finishOnSubmit;
    /**
     * Star views in order, where index i holds star i+1.
     */
    public final ImageView[] starViews = new ImageView[5];
    public ViewGroup starBar;
    public ImageView ratingImage;
    public TextView ratingText;
    /**
     * Current star count: 0 until a star is tapped, then 1 to 5.
     */
    public int rating;
    public TextView ratingTitle;
    public TextView submitButton;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any view other than submit is matched against the five star ids, and an unmatched id
        // changes nothing.
        if (id != R.id.text_view_submit) {
            if (id == R.id.image_view_star_1) {
                this.rating = 1;
                this.ratingImage.setImageResource(R.drawable.rate_1);
                this.ratingTitle.setText(getContext().getResources().getString(R.string.rating_title_1));
                this.ratingTitle.setVisibility(View.VISIBLE);
                // Stars 1 to 3 share the message rating_text_1 and stars 4 and 5 share
                // rating_text_4, while each star has its own title and image.
                this.ratingText.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
            } else if (id == R.id.image_view_star_2) {
                this.rating = 2;
                this.ratingImage.setImageResource(R.drawable.rate_2);
                this.ratingTitle.setText(getContext().getResources().getString(R.string.rating_title_2));
                this.ratingTitle.setVisibility(View.VISIBLE);
                this.ratingText.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
            } else if (id == R.id.image_view_star_3) {
                this.rating = 3;
                this.ratingImage.setImageResource(R.drawable.rate_3);
                this.ratingTitle.setText(getContext().getResources().getString(R.string.rating_title_3));
                this.ratingTitle.setVisibility(View.VISIBLE);
                this.ratingText.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
            } else if (id == R.id.image_view_star_4) {
                this.rating = 4;
                this.ratingImage.setImageResource(R.drawable.rate_4);
                this.ratingTitle.setText(getContext().getResources().getString(R.string.rating_title_4));
                this.ratingTitle.setVisibility(View.VISIBLE);
                this.ratingText.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
            } else if (id == R.id.image_view_star_5) {
                this.rating = 5;
                this.ratingImage.setImageResource(R.drawable.rate_5);
                this.ratingTitle.setText(getContext().getResources().getString(R.string.rating_title_5));
                this.ratingTitle.setVisibility(View.VISIBLE);
                this.ratingText.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
            }
        } else {
            int i = this.rating;
            Activity activity = this.activity;
            // For example, rating 5 takes this branch, rating 0 (the start value) shakes the
            // stars, and rating 2 sends the feedback email.
            if (i >= 4) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                // Stores true under key is_rated_2 in a private preference file, and apply()
                // writes it asynchronously.
                activity.getSharedPreferences("Veevshot", 0).edit().putBoolean("is_rated_" + 2, true).apply();
                dismiss();
            } else if (i <= 0) {
                this.starBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type message/rfc822 narrows the chooser to email apps, and the
                // recipient comes from the mail string resource.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getResources().getString(R.string.mail)});
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(intent, "Send Email"));
                // The constructor sets finishOnSubmit to false, so from this dialog the path
                // dismisses and leaves the activity open.
                if (this.finishOnSubmit) {
                    activity.finish();
                } else {
                    dismiss();
                }
            }
        }
    }

    public RateDialog(Activity getphoto) {
        super(getphoto);
        this.activity = getphoto;
        this.finishOnSubmit = false;
        // Views are looked up after setContentView, because before it findViewById finds nothing.
        setContentView(R.layout.dialog_rate);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.submitButton = (TextView) findViewById(R.id.text_view_submit);
        this.starBar = (ViewGroup) findViewById(R.id.linear_layout_RatingBar);
        this.submitButton.setOnClickListener(this);
        this.ratingImage = (ImageView) findViewById(R.id.lottie);
        this.ratingTitle = (TextView) findViewById(R.id.textViewRateTitle);
        this.ratingText = (TextView) findViewById(R.id.textViewRate);
        // The title stays hidden until a star is picked, and each star branch then makes it
        // visible.
        this.ratingTitle.setVisibility(View.GONE);
        ImageView starView1 = (ImageView) findViewById(R.id.image_view_star_1);
        ImageView starView2 = (ImageView) findViewById(R.id.image_view_star_2);
        ImageView starView3 = (ImageView) findViewById(R.id.image_view_star_3);
        ImageView starView4 = (ImageView) findViewById(R.id.image_view_star_4);
        ImageView starView5 = (ImageView) findViewById(R.id.image_view_star_5);
        starView1.setOnClickListener(this);
        starView2.setOnClickListener(this);
        starView3.setOnClickListener(this);
        starView4.setOnClickListener(this);
        starView5.setOnClickListener(this);
        ImageView[] imageViewArr = this.starViews;
        imageViewArr[0] = starView1;
        imageViewArr[1] = starView2;
        imageViewArr[2] = starView3;
        imageViewArr[3] = starView4;
        imageViewArr[4] = starView5;
        // The same shake animation runs here when the dialog opens and again on a submit with no
        // rating.
        this.starBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
        this.rating = 0;
    }

    /**
     * Lights every star whose index is below rating and dims the rest, so rating 3 lights indexes
     * 0 to 2 and dims 3 and 4. Ratings below 4 label the submit button as feedback, and 4 or above
     * label it as submit.
     */
    public final void updateStars() {
        for (int i = 0; i < this.starViews.length; i++) {
            if (i < this.rating) {
                this.starViews[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                this.starViews[i].setImageResource(R.drawable.ic_round_star);
            }
        }
        int i2 = this.rating;
        if (i2 < 4) {
            this.submitButton.setText(R.string.rating_dialog_feedback_title);
        } else if (i2 >= 4) {
            this.submitButton.setText(R.string.rating_dialog_submit);
        }
    }
}
