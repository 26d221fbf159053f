/*
 * Drives the custom photo screen through its whole flow. On start it opens a chooser; the picked
 * image goes to the cropper, and the cropped file is saved as the selected theme. Without storage
 * permission it first shows a toast and requests the permission, and only a grant opens the
 * chooser. The tests act for the system by delivering each activity result through the activity's
 * shadow.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.fast.keyboard.utils.Constants;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class CustomPhotoActivityTest extends AppTest {

    @Test
    public void pickedPhotoIsCroppedAndBecomesTheKeyboardTheme() throws IOException {
        // The permission is granted before the activity is built, so onCreate goes straight to the
        // chooser instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // recordKeyboard makes keyboard notifications land in calls; the last assertion expects
        // exactly one, "theme".
        recordKeyboard();
        File picked = png("picked.png", 500, 500);
        CustomPhotoActivity activity = Robolectric.buildActivity(CustomPhotoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // Returns the picked file as the chooser's result, which makes the activity start the crop
        // screen next.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());
        // Runs the real crop activity on the request and hands its result code and intent back to
        // the activity.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        shadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Uri theme = Uri.parse(prefs.getCurrentTheme(Constants.SELECTED_THEME));
        Bitmap cropped = BitmapFactory.decodeFile(theme.getPath());
        // The 500 by 500 source comes back 500 wide and 360 high, so the crop keeps the full width
        // and trims the height.
        assertEquals(500, cropped.getWidth());
        assertEquals(360, cropped.getHeight());
        assertEquals(app.getString(R.string.photo_updated_successfully), ((TextView) activity.findViewById(R.id.idStatus)).getText().toString());
        assertEquals("[theme]", calls.toString());
    }

    @Test
    public void withoutStoragePermissionItAsksAndAGrantOpensThePicker() {
        CustomPhotoActivity activity = Robolectric.buildActivity(CustomPhotoActivity.class).setup().get();
        assertEquals(app.getString(R.string.for_custom_thems), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Before a grant the next started activity is something other than the chooser.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // 0 is PackageManager.PERMISSION_GRANTED, so this simulates the user allowing access.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
