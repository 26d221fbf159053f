/*
 * Guides the user through switching on this app's keyboard in two steps, first enabling it in the
 * system input settings and then choosing it as the current input method, and then hands off to
 * HomeActivity. checkEnable reads the default input method and the enabled list and sets the two
 * buttons and the two bouncing hand images to show the next step. It runs from onCreate, from
 * onResume until isSuccessfully is set, and after the settings screen returns with request code
 * 100. A receiver for input-method changes spots when this package becomes the default, shows a
 * dialog for two seconds and then opens HomeActivity. A native ad fills bannerContainer when an ad
 * id is configured.
 */
package com.fast.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.facebook.AudienceNetworkInitializeHelper;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.CustomDialogClass;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {
    /**
     * onCreate and checkEnable both install click listeners on these buttons, with their roles
     * swapped, and whichever ran last is active. onResume calls checkEnable after onCreate, so
     * checkEnable's listeners are usually the ones in place.
     */
    Button mSelectBtn, mEnableBtn;

    /**
     * Listens for input method changes; registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    // DEFAULT_INPUT_METHOD holds the current keyboard's component name in
                    // "package/class" form, so contains(getPackageName()) matches when this app's
                    // keyboard is the current one.
                    String defaultInputMethodId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                    if (defaultInputMethodId.contains(getPackageName())) {
                        //Default input is this ime
                        isSuccessfully = true;
                        imgHandSelect.clearAnimation();
                        imgHandSelect.setVisibility(View.INVISIBLE);
                        mEnableBtn.setVisibility(View.VISIBLE);
                        mEnableBtn.setText("Done");
                        mEnableBtn.setEnabled(true);
                        mSelectBtn.setVisibility(View.GONE);
                        // The dialog cannot be dismissed by the user; it stays up for the 2000 ms
                        // delay posted below.
                        final CustomDialogClass dialog = new CustomDialogClass(MainActivity.this);
                        dialog.setCancelable(false);
                        // A transparent background lets the dialog's own layout show without the
                        // window's default background frame.
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        // Uses the handler created in onCreate before the receiver was registered.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.hide();
                                dialog.cancel();
                                Intent startMain = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(startMain);
                                finish();
                            }
                        }, 2000);
                    } else {
                        // Another keyboard became the default, so this instance finishes and a
                        // fresh one starts. Its onCreate runs checkEnable again and registers its
                        // own receiver, and the old instance unregisters in onDestroy.
                        finish();
                        Intent i = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(i);
                        //reopen the main activity
                    }
                }
            }
        }
    };
    Handler handler;
    Runnable runnable;
    int count = 0;
    ImageView imgHandEnable, imgHandSelect;
    Animation animation;
    /**
     * Set only by myReceiver. Once true, onResume stops calling checkEnable and the success
     * branches of the button listeners go to HomeActivity.
     */
    private Boolean isSuccessfully = false;
    /**
     * Held so onDestroy can release it; stays null when no native ad id is configured.
     */
    private NativeAd nativeAd;

    FrameLayout bannerContainer;

    private View btnPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 26 the screen is locked to normal portrait; from API 26 on, sensor portrait
        // also allows upside-down portrait.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_main);
        bannerContainer = findViewById(R.id.banner_container);

        if (Constants.getAdIds(this).getFb_native_id() != null) {
            loadNativeadsFacebook();
        }
        mSelectBtn = findViewById(R.id.btn_select);
        mEnableBtn = findViewById(R.id.btn_enable);
        imgHandEnable = findViewById(R.id.imgHandEnable);
        imgHandSelect = findViewById(R.id.imgHandSelect);
        // Starting state shows the enable hint; checkEnable below corrects it to the real setup
        // state.
        imgHandSelect.setVisibility(View.INVISIBLE);
        imgHandEnable.setVisibility(View.VISIBLE);
        imgHandEnable.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        // If this keyboard is already the default, checkEnable starts HomeActivity and finishes,
        // but the rest of onCreate still runs on this instance.
        checkEnable();
        // The receiver posts its delayed hand-off through this handler, so it must exist before
        // the receiver is registered. Registered once, so that a keyboard switch made in system
        // settings or in the picker is seen, and each switch is delivered only once.
        handler = new Handler();
        IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        registerReceiver(myReceiver, filter);

        // In these listeners the select button opens settings, and the enable button opens the
        // picker once the keyboard is enabled.
        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSuccessfully) {
                    Intent homeIntent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(homeIntent);
                    finish();
                } else {
                    try {
                        Intent mIntent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                        startActivityForResult(mIntent, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        mEnableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isInputEnabled()) {
                    Intent inputSettingsIntent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    // Request code 100 is the only one onActivityResult reacts to, so returning
                    // from this launch redraws the steps at once.
                    startActivityForResult(inputSettingsIntent, 100);
                } else {
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    // Picking this keyboard in the system picker broadcasts
                    // ACTION_INPUT_METHOD_CHANGED, which myReceiver handles.
                    imeManager.showInputMethodPicker();
                }
            }
        });


    }


    /**
     * Initializes the ad SDK helper, creates the ad with the configured id and loads it
     * asynchronously. The listener renders the ad into bannerContainer only on success; errors are
     * just logged.
     */
    private void loadNativeadsFacebook() {

        AudienceNetworkInitializeHelper.initialize(this);
        nativeAd = new NativeAd(this, Constants.getAdIds(this).getFb_native_id());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(MainActivity.this, nativeAd);
                // The ad view spans the full width at a fixed height of 500 pixels.
                bannerContainer.addView(adView, new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, 500));

                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();


    }

    private String TAG = "FACEBOOK";


    /**
     * Picks one of three screen states: already the default (go home), enabled but not chosen
     * (step two), or not enabled (step one). In the last two cases it replaces the button
     * listeners.
     */
    private void checkEnable() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        String defaultInputMethodId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultInputMethodId.contains(getPackageName())) {
            //Default input is this ime
            imgHandSelect.clearAnimation();
            imgHandSelect.setVisibility(View.INVISIBLE);
            mEnableBtn.setVisibility(View.VISIBLE);
            mEnableBtn.setText("Done");
            mEnableBtn.setEnabled(true);
            mSelectBtn.setVisibility(View.GONE);
            // Already the default: the button changes above are short-lived, because the activity
            // leaves for HomeActivity right away.
            Intent homeIntent = new Intent(this, HomeActivity.class);
            startActivity(homeIntent);
            finish();
        } else {
            boolean isEnabled = false;
            if (imeManager != null) {
                List<InputMethodInfo> list = imeManager.getEnabledInputMethodList();

                String packageName = getPackageName();
                // Every entry is checked; a match sets isEnabled, and later matches leave it true.
                for (InputMethodInfo im : list) {
                    if (im.getPackageName().equals(packageName)) {
                        isEnabled = true;
                    }
                }
            }
            // Enabled but not current: the enable step is dimmed and disabled, and the hand moves
            // to the select button.
            if (isEnabled) {
                mEnableBtn.setVisibility(View.VISIBLE);
                mEnableBtn.setAlpha(0.5f);
                mEnableBtn.setEnabled(false);
                imgHandEnable.clearAnimation();
                imgHandEnable.setVisibility(View.INVISIBLE);
                imgHandSelect.setVisibility(View.VISIBLE);
                imgHandSelect.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                mSelectBtn.setVisibility(View.VISIBLE);
                mSelectBtn.setAlpha(1f);
                mSelectBtn.setEnabled(true);
            } else {
                // Not enabled, or no InputMethodManager: the screen asks for the enable step and
                // dims the select button.
                mEnableBtn.setVisibility(View.VISIBLE);
                mEnableBtn.setAlpha(1f);
                imgHandEnable.setVisibility(View.VISIBLE);
                imgHandEnable.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                imgHandSelect.clearAnimation();
                imgHandSelect.setVisibility(View.INVISIBLE);
                mEnableBtn.setEnabled(true);
                mSelectBtn.setVisibility(View.VISIBLE);
                mSelectBtn.setEnabled(false);
                mSelectBtn.setAlpha(0.5f);
            }
            // Without a broadcast, isSuccessfully is still false here, so this normally opens
            // input settings with request code 0. Return is then handled by onResume rather than
            // onActivityResult.
            mEnableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSuccessfully) {
                        Intent homeIntent = new Intent(MainActivity.this, HomeActivity.class);
                        startActivity(homeIntent);
                        finish();
                    } else {
                        try {
                            Intent mIntent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                            startActivityForResult(mIntent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            mSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isInputEnabled()) {
                        // imeManager comes from the enclosing checkEnable call.
                        imeManager.showInputMethodPicker();
                    } else {
                        Toast.makeText(MainActivity.this, "Please enable keyboard first", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Matches by input method id ("package/class") containing this package name, unlike
     * checkEnable's exact package comparison. Returns false when the enabled list is empty.
     */
    public boolean isInputEnabled() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = imeManager.getEnabledInputMethodList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getId().contains(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Launches with code 0 are not handled here; onResume also runs after returning, so after
        // code 100 checkEnable may run twice.
        if (requestCode == 100) {
            checkEnable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks each time the user comes back, for example from system settings, until the
        // receiver has recorded success.
        if (!isSuccessfully) {
            checkEnable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        // Setting myReceiver to null makes any later pass skip the call.
        try {
            if (myReceiver != null) {
                unregisterReceiver(myReceiver);
            }
            myReceiver = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }
        // Releases the ad's resources; the field is null when no ad was requested.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
