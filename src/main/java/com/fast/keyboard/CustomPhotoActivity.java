/*
 * Lets the user pick an image from the device, crop it to a fixed 250:180 frame and save the
 * cropped image's URI as the keyboard background. onCreate starts this at once through
 * cameraImageClick, which either opens an image chooser or first asks for storage permission. A
 * granted permission reopens the chooser from onRequestPermissionsResult. The chosen image returns
 * to onActivityResult and goes to the crop screen. The crop result returns to the same method,
 * which writes the URI string to preferences under Constants.SELECTED_THEME and tells the
 * application to update its theme.
 */
package com.fast.keyboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.ExitCustomDialogClass;
import com.fast.keyboard.utils.PreferenceUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CustomPhotoActivity extends AppCompatActivity {
    private static final int IMAGE_PICK = 1001;
    private static final int SELECTED_IMAGE = 101;
    private ExitCustomDialogClass customDialogClass;
    TextView mStatusText;
    /**
     * Holds 101, the same value as SELECTED_IMAGE, so the permission request sent with
     * SELECTED_IMAGE in cameraImageClick is matched in onRequestPermissionsResult.
     */
    private int STORAGE_PERMISSION_CODE = SELECTED_IMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        this.mStatusText = findViewById(R.id.idStatus);
        // Starts the picker, or the permission prompt, as soon as the screen opens; cameraClick
        // lets the user start the same flow again.
        cameraImageClick();
        findViewById(R.id.idBackBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void cameraImageClick() {
        // A result other than PERMISSION_GRANTED means storage access is missing, so the
        // permission is requested and no picker opens until the user answers.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), getString(R.string.for_custom_thems), Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECTED_IMAGE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECTED_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested. A denial
        // or an empty result array leaves the screen open with no picker.
        if (requestCode == this.STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECTED_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent starts no crop.
        if (requestCode == SELECTED_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                // Any exception thrown while starting the crop screen is swallowed, so the screen
                // stays as it was.
                setImage(data.getData());
            } catch (Exception e) {
            }
        }
        // The cropper reports back under its own request code, so this branch runs after the crop
        // screen started by setImage closes with OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri resultUri = CropImage.getActivityResult(data).getUri();
            PreferenceUtils.getInstance(getApplicationContext()).setValue(Constants.SELECTED_THEME, resultUri.toString());
            Toast.makeText(this, getResources().getString(R.string.photo_updated_successfully), Toast.LENGTH_SHORT).show();
            this.mStatusText.setText(getResources().getString(R.string.photo_updated_successfully));
            ((MyApplication) getApplicationContext()).onUpdateTheme();
        }
    }

    private void setImage(Uri mPicUri) {
        // Locks the crop frame to a 250:180 ratio, with guidelines shown and auto zoom off. The
        // cropper returns to this activity's onActivityResult.
        CropImage.activity(mPicUri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(false).setAspectRatio(250, 180).setShowCropOverlay(true).setFixAspectRatio(true).start(this);
    }

    public void cameraClick(View view) {
        cameraImageClick();
    }
}
