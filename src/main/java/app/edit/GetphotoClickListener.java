package app.edit;

import android.view.View;

import com.PeldaTro.village.ixvetec.Getphoto;

public final class GetphotoClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public GetphotoClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // Every click completes the downloaded update; the clicked view is ignored.
        getphoto.updateManager.completeUpdate();
    }
}
