package com.fast.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.listener.ChangeLanguageOnFontClickListener;
import com.fast.keyboard.listener.OnUpdateKeyboardInfoListener;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up: the host's input-method state, a recorder for what the app hands to the keyboard,
 * and the end of each test's start-up work before the next test begins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Written in the package/.Class short form that DEFAULT_INPUT_METHOD holds.
     */
    static final String OUR_IME = "com.fast.keyboard/.KeyboardService";
    static final String OTHER_IME = "com.other.ime/.OtherKeyboard";

    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    final PreferenceUtils prefs = PreferenceUtils.getInstance(app);
    final List<String> calls = new ArrayList<>();

    /** Sets whether this keyboard is enabled, and which input method is the default. */
    void setKeyboard(boolean enabled, String defaultIme) {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        List<InputMethodInfo> list = new ArrayList<>();
        // The other keyboard is always enabled, so the enabled list is never empty.
        list.add(new InputMethodInfo("com.other.ime", "com.other.ime.OtherKeyboard", "Other", null));
        if (enabled) list.add(new InputMethodInfo("com.fast.keyboard", "com.fast.keyboard.KeyboardService", "Fast", null));
        shadowOf(imm).setEnabledInputMethodInfoList(list);
        // The default input method is set separately from the enabled list, so a test can have
        // this keyboard enabled but not selected.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultIme);
    }

    /** Stores the two ad id sets as the remote config does. */
    void storeAdIds(String admob, String facebook) {
        // commit writes synchronously, so code that runs right after reads these ids.
        app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.ADMOBS_IDs, admob).putString(Constants.FACEBOOK_Ids, facebook).commit();
    }

    /** The native ad requests made from list rows so far; the ad stand-in answers each with no fill. */
    static long adRequests() {
        // Counts Audience Network log lines for failed native loads, so the count includes every
        // request made since the log was last reset.
        return ShadowLog.getLogsForTag("FBAudienceNetwork").stream().filter(log -> log.msg.startsWith("Native ad failed")).count();
    }

    /** Registers a keyboard stand-in that records what the screens hand to the keyboard. */
    void recordKeyboard() {
        Recorder recorder = new Recorder();
        // Replaces whatever listener is registered with the application, so screen changes land in
        // calls.
        app.setOnThemeUpdateListener(recorder);
        app.setChangeLanguageOnFontClickListener(recorder);
    }

    static RecyclerView layout(RecyclerView list) {
        // A fixed 1080 px width, and a 5000 px height so that many rows bind at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The drawable resource that an image view of a list row shows. */
    static int icon(RecyclerView list, int position, int viewId) {
        // The position must be laid out first; otherwise there is no view holder and this throws
        // NullPointerException.
        ImageView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Writes a blank PNG image of the given size into the app's files. */
    File png(String name, int width, int height) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lays out a list as on a phone screen and taps the item at the position, which it returns. */
    static View clickItem(RecyclerView list, int position) {
        layout(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return item;
    }

    /** Waits for MyApplication's start-up thread: it has begun once the database file exists. */
    static void awaitStartup() throws InterruptedException {
        File database = new File(RuntimeEnvironment.getApplication().getFilesDir(), Constants.db_name);
        // Waits up to 200 * 50 ms = 10 s for the database file.
        for (int i = 0; i < 200 && !database.exists(); i++) Thread.sleep(50);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement element : thread.getStackTrace()) {
                // MyApplication's inner and anonymous classes carry a "$" in their names; a thread
                // running one of them is joined for up to 10 s.
                if (element.getClassName().startsWith(MyApplication.class.getName() + "$")) {
                    thread.join(10000);
                    break;
                }
            }
        }
    }

    @After
    public void endStartup() throws InterruptedException {
        awaitStartup();
        // Clears the singleton so the next test builds one on its own application.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "instance", null);
    }

    /**
     * An inner class, so every callback appends to this test's calls.
     */
    class Recorder implements OnUpdateKeyboardInfoListener, ChangeLanguageOnFontClickListener {
        public void onUpdateCandidateBackground() {
            calls.add("theme");
        }

        public void onUpdateSoundVibrationDictionarySettings() {
            calls.add("settings");
        }

        public void onUpdateFonts() {
            calls.add("fonts");
        }

        public void onChangeSize(int newHeight, boolean isReload) {
            calls.add("size " + newHeight + " " + isReload);
        }

        public void onFontClicked() {
            calls.add("fontClicked");
        }
    }
}
