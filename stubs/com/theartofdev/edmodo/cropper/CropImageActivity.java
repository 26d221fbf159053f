// Stand-in for Android-Image-Cropper: no interactive screen; the crop is the largest centred rectangle of the fixed aspect ratio, or the whole image.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int x = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int y = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        boolean fixed = intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);

        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            // In this stub an unreadable image ends with RESULT_CANCELED and no data; the library
            // reports a failed crop with its own error result code and the exception.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Bitmap cropped = bitmap;
        if (fixed && x > 0 && y > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int w = width;
            int h = (int) ((long) width * y / x);
            if (h > height) {
                h = height;
                w = (int) ((long) height * x / y);
            }
            w = Math.max(1, w);
            h = Math.max(1, h);
            cropped = Bitmap.createBitmap(bitmap, (width - w) / 2, (height - h) / 2, w, h);
        }

        File file = new File(getFilesDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }
}
