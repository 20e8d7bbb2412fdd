// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (ArthurHub/Android-Image-Cropper): only its
// nested types are used (no crop view is shown).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    /** How the cropped image is scaled to the requested size. */
    public enum RequestSizeOptions {
        /** No scaling. */
        NONE,
        /** Scaled down, keeping its ratio, to fit inside the requested width and height; never scaled up. */
        RESIZE_INSIDE
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The uri the cropped image was written to. */
        public Uri getUri() {
            return uri;
        }
    }
}
