/*
 * Sets up the process: multidex and ACRA crash reporting by mail at attach time, then a debug-mode
 * flag and a background thread. That thread fetches remote ad ids into shared preferences,
 * installs a default uncaught-exception handler and an emoji provider, configures Realm, and
 * unzips a bundled database into the files directory when it is needed. The rest of the class is a
 * hub of single listener references that other components set and that the forwarding methods call
 * only when set; each setter replaces the previous listener.
 */
package com.fast.keyboard;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fast.keyboard.handler.ExceptionHandler;
import com.fast.keyboard.listener.ChangeLanguageOnFontClickListener;
import com.fast.keyboard.listener.OnItemRecyclerViewClick;
import com.fast.keyboard.listener.OnKeyboardStateListener;
import com.fast.keyboard.listener.OnKeyboardVisibility;
import com.fast.keyboard.listener.OnUpdateKeyboardInfoListener;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.acra.ACRA;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraMailSender;
import org.json.JSONException;
import org.json.JSONObject;

@AcraCore(buildConfigClass = BuildConfig.class)
@AcraMailSender(mailTo = "reports@mail.example",
        reportAsFile = false)
public class MyApplication extends Application {
    /**
     * The same name is given to the Realm configuration and to the file that unzip writes, which
     * ties the extracted database to the default Realm.
     */
    private static final String testDbFileName = "fast_db.realm";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A MultiDex failure is swallowed so that ACRA still initializes; ACRA needs the base
        // context attached by super first.
        try {
            MultiDex.install(this);
        } catch (Exception ignored) {
        }
        ACRA.init(this);
    }

    private static String JSON_URL = "https://ads-config.example/keyboard/config.html";


    @Override
    public void onCreate() {
        super.onCreate();

        // FLAG_DEBUGGABLE is set for debuggable builds. The flag is stored before the background
        // thread starts, so it is in place as soon as onCreate returns.
        boolean isTestMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        preferenceUtils.setValue(Constants.IsInTestMode, isTestMode);

        // The work below finishes after onCreate has returned, and nothing signals when it is
        // done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only queues the request; Volley runs the network call on its own threads and
                // calls the listeners later.
                sendAndRequestResponse();
                // setDefaultUncaughtExceptionHandler replaces the process's current default
                // handler for every thread.
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(MyApplication.this));

                EmojiManager.install(new GoogleEmojiProvider());
                try {

                    Realm.init(MyApplication.this);
                    // Realm setup failures are ignored, leaving the default configuration unset.
                    RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                            .name(testDbFileName)
                            .schemaVersion(16)
                            .build();
                    Realm.setDefaultConfiguration(realmConfiguration);

                } catch (Exception ignored) {

                }
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(MyApplication.this);


                // The flag is saved before copying, so if the first copy fails, later starts fall
                // through to the fileFound check to copy again.
                if (!preferenceUtils.getBooleanValue("IsDatabaseUpdated", false)) {
                    preferenceUtils.setValue("IsDatabaseUpdated", true);

                    InputStream inputStream = getResources().openRawResource(R.raw.fast_db);
                    unzip(inputStream, testDbFileName);
                } else {
                    if (!fileFound(testDbFileName, getFilesDir())) {
                        InputStream inputStream = getResources().openRawResource(R.raw.fast_db);
                        unzip(inputStream, testDbFileName);
                    }
                }
            }
        }).start();
    }

    /**
     * Expects JSON with an "Ads" array. For {"Ads":["a","b"]}, ADMOBS_IDs becomes "a" and
     * FACEBOOK_Ids becomes "b". A missing key or an array shorter than two throws JSONException,
     * which is logged, and nothing is stored.
     */
    private void sendAndRequestResponse() {
        RequestQueue requestQueue = Volley.newRequestQueue(MyApplication.this);
        SharedPreferences.Editor editor = getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ad_admob_ids = jsonObject.getJSONArray("Ads").getString(0);
                            String ad_facebook_ids = jsonObject.getJSONArray("Ads").getString(1);

                            editor.putString(Constants.ADMOBS_IDs, ad_admob_ids);
                            editor.putString(Constants.FACEBOOK_Ids, ad_facebook_ids);
                            editor.apply();
                            editor.commit();

                        } catch (JSONException e) {
                            Log.e(VolleyLog.TAG, "onResponse: " + e.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(VolleyLog.TAG, "Error :" + error.toString());
                    }
                });

        requestQueue.add(mStringRequest);
    }

    /**
     * 8 KiB read buffer, reused for every entry.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Every non-directory entry is written to the same file, getFilesDir()/destFolder, so an
     * archive with several entries keeps only the last one. On an I/O error the partly written
     * file is deleted, so a later start extracts it again, and the result is false.
     */
    public Boolean unzip(InputStream zipFile, String destFolder) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(zipFile));
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(getFilesDir(), destFolder);
                // For a file entry the target's parent, the files directory itself, must exist;
                // mkdirs creates it when missing.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (ze.isDirectory()) continue;
                // Try-with-resources closes each output file even if a read or write fails midway.
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                }
            }
        } catch (io.realm.internal.IOException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            new File(getFilesDir(), destFolder).delete();
            return false;
        } finally {
            // Closing the zip stream also closes the raw resource stream it wraps.
            try {
                if (zis != null)
                    zis.close();
            } catch (io.realm.internal.IOException | IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Compares names case-insensitively, so "FAST_DB.REALM" matches "fast_db.realm". Returns false
     * when directory cannot be listed (listFiles returns null).
     */
    public boolean fileFound(String fileName, File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    fileFound(fileName, file);
                } else {
                    if (fileName.equalsIgnoreCase(file.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private OnItemRecyclerViewClick onItemRecyclerViewClick;

    public void setOnItemRecyclerViewClick(OnItemRecyclerViewClick onItemRecyclerViewClick) {
        this.onItemRecyclerViewClick = onItemRecyclerViewClick;
    }

    /**
     * Does nothing until a listener has been set.
     */
    public void invokeThemeClickListener(int position) {
        if (onItemRecyclerViewClick != null) {
            this.onItemRecyclerViewClick.onItemClick(position);
        }
    }

    private OnUpdateKeyboardInfoListener onUpdateKeyboardInfoListener;

    public void setOnThemeUpdateListener(OnUpdateKeyboardInfoListener themeUpdateListener) {
        onUpdateKeyboardInfoListener = themeUpdateListener;
    }

    /**
     * A theme change is reported to the keyboard as a candidate-background update.
     */
    public void onUpdateTheme() {
        if (this.onUpdateKeyboardInfoListener != null) {
            this.onUpdateKeyboardInfoListener.onUpdateCandidateBackground();
        }
    }

    public void onUpdateKeyboardSettings() {
        if (this.onUpdateKeyboardInfoListener != null) {
            this.onUpdateKeyboardInfoListener.onUpdateSoundVibrationDictionarySettings();
        }
    }

    private OnKeyboardStateListener onKeyboardStateListener;

    /**
     * Despite the name, keeps only one listener and replaces any earlier one.
     */
    public void addOnKeyboardStateListener(OnKeyboardStateListener onKeyboardStateListener) {
        this.onKeyboardStateListener = onKeyboardStateListener;
    }

    private ChangeLanguageOnFontClickListener changeLanguageOnFontClickListener;

    public void setChangeLanguageOnFontClickListener(ChangeLanguageOnFontClickListener changeLanguageOnFontClickListener) {
        this.changeLanguageOnFontClickListener = changeLanguageOnFontClickListener;
    }

    private OnKeyboardVisibility onKeyboardVisibility;

    public void setOnKeyboardVisibility(OnKeyboardVisibility onKeyboardVisibility) {
        this.onKeyboardVisibility = onKeyboardVisibility;
    }

    /**
     * Passes the visibility value through unchanged; ignored when no listener is set.
     */
    public void setKeyboardVisibility(int visibility) {
        if (this.onKeyboardVisibility != null) {
            this.onKeyboardVisibility.onKeyboardVisibility(visibility);
        }
    }

    public void onUpdateKeyboardFonts() {
        if (this.onUpdateKeyboardInfoListener != null) {
            this.onUpdateKeyboardInfoListener.onUpdateFonts();
        }
    }

    public void onFontClicked() {
        if (changeLanguageOnFontClickListener != null) {
            changeLanguageOnFontClickListener.onFontClicked();
        }
    }

    /**
     * Returns null until addOnKeyboardStateListener has been called.
     */
    public OnKeyboardStateListener getOnKeyboardStateListener() {
        return onKeyboardStateListener;
    }


    /**
     * Forwards the new height and reload flag; nothing happens without a listener.
     */
    public void onUpdateKeyboardSize(int newHeight, boolean isReload) {
        if (this.onUpdateKeyboardInfoListener != null) {
            this.onUpdateKeyboardInfoListener.onChangeSize(newHeight, isReload);
        }
    }
}
