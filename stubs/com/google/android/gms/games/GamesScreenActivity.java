/*
 * Stand-in for Google Sign-In and Play Games; not the real services. No account or server is
 * reached: sign-in is answered by the stand-in's own sign-in screen (OK gives an account, anything
 * else a failure), a silent sign-in succeeds only for an account that signed in before, and each
 * client call is written to the Android log.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** The stand-in's achievements and leaderboard screen: it shows its title. */
public class GamesScreenActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    static Intent intent(Context context, String title) {
        return new Intent(context, GamesScreenActivity.class).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.rgb(0x1b, 0x5e, 0x20));
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
