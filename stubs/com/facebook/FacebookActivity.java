/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The stand-in's login and share screen: it answers OK or canceled. */
public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_QUOTE = "quote";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x18, 0x77, 0xf2));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText(getIntent().hasExtra(EXTRA_LINK) ? "Share " + getIntent().getStringExtra(EXTRA_LINK) : "Log in with Facebook");
        layout.addView(title);
        layout.addView(answerButton("OK", RESULT_OK));
        layout.addView(answerButton("Cancel", RESULT_CANCELED));
        setContentView(layout);
    }

    private Button answerButton(String text, int result) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(view -> {
            setResult(result);
            finish();
        });
        return button;
    }
}
