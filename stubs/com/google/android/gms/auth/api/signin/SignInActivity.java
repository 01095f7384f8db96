/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The stand-in's sign-in screen: OK signs in a local player, Cancel does not. */
public class SignInActivity extends Activity {

    static final String EXTRA_ACCOUNT_ID = "account_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x1b, 0x5e, 0x20));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText("Sign in to Play Games");
        layout.addView(title);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT_ID, "local-player"));
            finish();
        });
        layout.addView(ok);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);
        setContentView(layout);
    }
}
