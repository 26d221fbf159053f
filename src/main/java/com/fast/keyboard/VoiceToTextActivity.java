/*
 * The mic button sends a free-form speech recognition request with a prompt; onActivityResult
 * takes the first recognised text for that request and appends it to the field. When no app can
 * handle the request, a short toast says voice input is not supported.
 */
package com.fast.keyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Speech to text: the microphone button starts Android's speech recogniser and the first
 * recognised text is added to the end of the field.
 */
public class VoiceToTextActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to pick out the speech result.
     */
    private static final int SPEECH_REQUEST = 102;
    private EditText voiceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_to_text);
        voiceText = findViewById(R.id.voice_text);

        //back button click
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_mic).setOnClickListener(view -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now));
            try {
                startActivityForResult(intent, SPEECH_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.voice_not_supported), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, another request code or missing data leaves the field as it is.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // With 'hello' in the field and 'world' recognised, the field becomes 'hello
                // world'.
                voiceText.append(voiceText.length() == 0 ? results.get(0) : " " + results.get(0));
            }
        }
    }
}
