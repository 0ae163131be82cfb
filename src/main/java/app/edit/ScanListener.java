package app.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media-scanner callback for the editors' saves; nothing waits for the scan.
 */
public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
