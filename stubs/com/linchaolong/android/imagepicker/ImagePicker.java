// Stand-in for ImagePicker (com.linchaolong.android.imagepicker), which no registry here serves.
package com.linchaolong.android.imagepicker;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The picker is handed the permission results its screen receives, so that a pick it started after asking
 * for a permission can go on. This app never starts a pick through it (it picks with PictureSelector), so
 * the picker never waits on a request of its own and each result forwarded here belongs to another caller:
 * it is left alone.
 */
public class ImagePicker {

    public ImagePicker() {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // No pick of this picker waits on a permission.
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // No pick of this picker waits on a permission.
    }
}
