package com.fast.keyboard;

import android.content.Intent;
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
     * The permission request reuses the picker's request code, so both the permission callback and
     * the picker result arrive as 101.
     */
    private int STORAGE_PERMISSION_CODE = SELECTED_IMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        this.mStatusText = (TextView) findViewById(R.id.idStatus);
        CustomPhotoActivity.this.cameraImageClick();
        findViewById(R.id.idBackBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                CustomPhotoActivity.this.onBackPressed();
            }
        });
    }

    public void cameraImageClick() {
        // A result other than 0 (PERMISSION_GRANTED) means storage access is missing, so the
        // permission is requested and no picker opens until the user answers.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.for_custom_thems), Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, SELECTED_IMAGE);
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECTED_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was cancelled, so the length check must
        // come before reading index 0.
        if (requestCode == this.STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == 0) {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECTED_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled picker or a null intent starts no crop.
        if (requestCode == SELECTED_IMAGE && resultCode == -1 && data != null) {
            try {
                setImage(data.getData());
            } catch (Exception e) {
            }
        }
        // 203 is the result code of the crop screen
        if (requestCode == 203 && resultCode == -1) {
            // The crop screen's result is read without a null check on data, so this block assumes
            // the crop activity always returns an intent with RESULT_OK.
            Uri resultUri = CropImage.getActivityResult(data).getUri();
            // The cropped image URI is stored as the selected theme, then the application is told
            // to redraw the keyboard from it.
            PreferenceUtils.getInstance(getApplicationContext()).setValue(Constants.SELECTED_THEME, resultUri.toString());
            Toast.makeText(this, getResources().getString(R.string.photo_updated_successfully), Toast.LENGTH_SHORT).show();
            this.mStatusText.setText(getResources().getString(R.string.photo_updated_successfully));
            ((MyApplication) getApplicationContext()).onUpdateTheme();
        }
    }

    private void setImage(Uri mPicUri) {
        // A fixed 250:180 ratio keeps the cropped photo in the keyboard background's proportions;
        // the crop result comes back in onActivityResult.
        CropImage.activity(mPicUri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(false).setAspectRatio(250, 180).setShowCropOverlay(true).setFixAspectRatio(true).start(this);
    }

    public void cameraClick(View view) {
        cameraImageClick();
    }
}
