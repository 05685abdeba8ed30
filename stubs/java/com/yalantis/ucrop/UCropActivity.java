// Small working replacement for uCrop's screen: no crop UI; it centre-crops the source to the asked ratio, scales it to at most the maximum size, writes the destination file (PNG for .png, else JPEG) and returns RESULT_OK, or RESULT_CANCELED when the source cannot be read.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // uCrop returns the output URI as the UCrop.EXTRA_OUTPUT_URI extra, which
            // UCrop.getOutput reads; here it is the result's data instead.
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure uCrop returns UCrop.RESULT_ERROR with the error in an extra; here the
            // result is RESULT_CANCELED and carries no error.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxW, int maxH) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (maxW > 0 && maxH > 0 && options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH)
            sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null)
            throw new IllegalArgumentException("Cannot decode " + input);
        int rotation;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        }
        if (rotation % 180 != 0) {
            // crop the stored pixels to the turned ratio and size, then turn them upright
            float f = ratioX;
            ratioX = ratioY;
            ratioY = f;
            int i = maxW;
            maxW = maxH;
            maxH = i;
        }
        int w = source.getWidth(), h = source.getHeight();
        int cropW = w, cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (w > h * ratio)
                cropW = Math.max(1, Math.round(h * ratio));
            else
                cropH = Math.max(1, Math.round(w / ratio));
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0)
            scale = Math.min(1f, Math.min((float) maxW / cropW, (float) maxH / cropH));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, matrix, true);

        // Here the format follows the file name; uCrop writes JPEG unless its options ask for
        // another format.
        boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            if (!result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out))
                throw new IllegalStateException("Cannot write " + output);
        }
    }
}
