/*
 * onCreate either crops the URI passed in straight away or opens the picker, and onActivityResult
 * sends the picked URI on to cropImage. cropImage sets the result and finishes on every path, so
 * each route through the activity ends it. Nothing is shown on screen, since no content view is
 * ever set.
 */
package ua.eldeno.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ua.eldeno.client.R;

/**
 * Crops the avatar. The image comes from the extra URI_IMAGE or, without it, from the picker
 * opened here. Its centre square is written as PNG to <external storage>/EldeNo/profile.png,
 * where PersonalUserInformationFragment reads it, and the activity returns RESULT_OK. A cancelled
 * pick or an unreadable image returns RESULT_CANCELED.
 */
public class CropActivity extends Activity {

    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, getString(R.string.mint_id));
        // On recreation, for example after a rotation, the crop or pick was already started by the
        // first creation, so starting again would open a second picker. A pending pick result
        // still arrives through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        String uriImage = getIntent().getStringExtra("URI_IMAGE");
        // An empty extra counts as absent and falls through to the picker.
        if (uriImage != null && !uriImage.equals("")) {
            cropImage(Uri.parse(uriImage));
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                cropImage(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void cropImage(Uri uri) {
        // Stays CANCELED unless the whole write succeeds, so an exception or a stream that doesn't
        // decode returns CANCELED.
        int result = RESULT_CANCELED;
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            if (bitmap != null) {
                // The square is the largest centred one: a 1200x800 image gives size 800 and
                // offsets ((1200-800)/2, 0) = (200, 0), keeping columns 200 to 999.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                        (bitmap.getHeight() - size) / 2, size, size);
                File file = new File(Environment.getExternalStorageDirectory(), "EldeNo/profile.png");
                // Creates the EldeNo folder when it is missing; the result is not checked, so a
                // failure surfaces as an IOException from the stream below.
                file.getParentFile().mkdirs();
                OutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                square.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                result = RESULT_OK;
            }
        } catch (IOException | SecurityException e) {
            // Only logged; the CANCELED result set below is what tells the caller.
            Log.d("OptimalTaxi", "CropActivity, image not saved: " + e);
        }
        setResult(result);
        finish();
    }
}
