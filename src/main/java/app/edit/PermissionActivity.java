/*
 * Base activity that passes permission results to its superclass and, for request code 52 with a
 * non-empty result, reads the first permission and its grant result.
 */
package app.edit;

import base.BaseActivity;

public class PermissionActivity extends BaseActivity {
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check keeps index 0 in range when the request is interrupted and the arrays
        // come back empty.
        if (requestCode == 52 && grantResults.length > 0) {
            int result = grantResults[0];
            String permission = permissions[0];
        }
    }
}
