// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (ArthurHub/Android-Image-Cropper): no
// crop UI. It decodes the source image, crops its centre to the options' aspect ratio (if fixed), scales
// it to the requested size (RESIZE_INSIDE), writes it as JPEG to the output uri (or a cache file) and
// finishes with RESULT_OK and a CropImage.ActivityResult; on failure with
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        bundle.setClassLoader(getClassLoader());
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageOptions options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        try {
            Uri output = crop(source, options);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(output)));
        } catch (IOException e) {
            Log.w("CropImageActivity", "crop failed: " + source, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private Uri crop(Uri source, CropImageOptions options) throws IOException {
        int requestWidth = options.outputRequestWidth;
        int requestHeight = options.outputRequestHeight;
        // Only RESIZE_INSIDE resizes; the library's other size options, such as RESIZE_EXACT, are
        // ignored here.
        boolean resize = options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_INSIDE
                && requestWidth > 0 && requestHeight > 0;

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, decode);
        }
        // Halves the decoded size while it stays at least the requested size, to spare memory.
        int sample = 1;
        while (resize && decode.outWidth / (sample * 2) >= requestWidth && decode.outHeight / (sample * 2) >= requestHeight) {
            sample *= 2;
        }
        decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // EXIF orientation is not applied, unlike the library, which turns the image upright
            // first.
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.fixAspectRatio) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            int cropWidth = Math.max(1, Math.min(width, Math.round(height * ratio)));
            int cropHeight = Math.max(1, Math.min(height, Math.round(width / ratio)));
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            width = cropWidth;
            height = cropHeight;
        }
        if (resize) {
            float scale = Math.min((float) requestWidth / width, (float) requestHeight / height);
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
        }

        Uri output = options.outputUri != null ? options.outputUri : Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
        // A file uri (ThemeActivity's cache file) is written directly, any other through the resolver.
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            // Always JPEG at 90; the library writes the options' output format and quality.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + output);
            }
        }
        return output;
    }
}
