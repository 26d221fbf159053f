/*
 * Checks VoiceToTextActivity's microphone button. It starts a free-form speech recognition
 * request, and each successful result adds its first text to the field. With no recogniser
 * installed, a toast is shown instead.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class VoiceToTextActivityTest extends AppTest {

    /**
     * Builds a result intent whose EXTRA_RESULTS list holds the given texts in order.
     */
    private Intent result(String... texts) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(texts)));
    }

    @Test
    public void recognisedTextIsAddedToTheFieldInOrder() {
        VoiceToTextActivity activity = Robolectric.buildActivity(VoiceToTextActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.voice_text);
        activity.findViewById(R.id.btn_mic).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result("hello there", "hello their"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result("good day"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, result("ignored"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result());
        // Only the first text of each OK result is appended, joined by a space. The cancelled
        // result and the empty list add nothing.
        assertEquals("hello there good day", field.getText().toString());
    }

    @Test
    public void withoutARecogniserAToastSaysSo() {
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the activity has to catch.
        shadowOf(app).checkActivities(true);
        VoiceToTextActivity activity = Robolectric.buildActivity(VoiceToTextActivity.class).setup().get();
        activity.findViewById(R.id.btn_mic).performClick();
        assertEquals(app.getString(R.string.voice_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
