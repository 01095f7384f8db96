/*
 * Provides Google sign-in for the platform layer using the default games sign-in options.
 * silentSignIn first accepts a stored account that is valid. Otherwise it tries a silent sign-in
 * and falls back to signIn, which starts the interactive sign-in intent after a delay using the
 * SIGN_IN request code. The activity result for that code reaches onSignInResult, and handleSignIn
 * then routes success to onSignInSuccess, which replays pending achievement and leaderboard work.
 * Failure goes to onSignInFailure, which clears pending requests.
 */
package pop.ball.laser.api.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

import pop.ball.laser.api.AbstractPlatformApi;
import pop.ball.laser.api.PlatformRequestCode;
import pop.ball.laser.main.BubbleShooterOriginal;

public class GooglePlatformApi extends AbstractPlatformApi
{
	private final GoogleSignInClient _signInClient;

	public GooglePlatformApi(Activity activity)
	{
		// The Google leaderboard and achievement APIs are created here and held by the base class.
		super(activity, new GoogleLeaderboardsApi(), new GoogleAchievementsApi());

		GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
		_signInClient = GoogleSignIn.getClient(_activity, signInOptions);
	}

	private void handleSignIn(Task<GoogleSignInAccount> result)
	{
		OnSuccessListener<GoogleSignInAccount> onSuccessListener = new OnSuccessListener<GoogleSignInAccount> () {
            @Override
            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
				onSignInSuccess();
				Logger.logmsg("pop_up_achievements", "Sign in success to google");

				// Popups attach to the view of the activity held in
				// BubbleShooterOriginal._activity, not the activity passed to the constructor.
				BubbleShooterOriginal activity = BubbleShooterOriginal._activity;

				Logger.logmsg("pop_up_achievements", "Setting ViewForPopUps");
				// result.getResult() is safe to read here because this listener runs only after
				// the task has succeeded.
				GamesClient gamesClient = Games.getGamesClient(activity, result.getResult());
				if (gamesClient != null) {
					// show the Games popups over the game activity view
					gamesClient.setViewForPopups(activity.mActivityContentView);
				}
			};
        };

		OnFailureListener onFailureListener = exception -> onSignInFailure(exception.toString());

		// A task that has already succeeded runs the success path immediately; in every other case
		// the listeners fire when the task completes.
		if (result.isSuccessful())
		{
			onSuccessListener.onSuccess(result.getResult());
		}
		else
		{
			Logger.logmsg("GeneralAllMsg", "");
			result.addOnSuccessListener(onSuccessListener)
					.addOnFailureListener(onFailureListener);
		}
	}

	@Override
	protected void onSignInResult(int resultCode, Intent data)
	{
		// An error in the returned data makes this a failed task, which ends in onSignInFailure.
		Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
		handleSignIn(result);
	}

	@Override
	public void signIn()
	{
		CrossPromotion.nativeOpened();
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The Handler is created on the UI thread, so the intent starts on that thread
				// 4000 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = _signInClient.getSignInIntent();

						Logger.logmsg("GeneralAllMsg","Signing with UI. with startActivityForResult");
						_activity.startActivityForResult(intent, PlatformRequestCode.SIGN_IN.getId());
					}
				}, 4000);
			}
		});

	}

	@Override
	public void silentSignIn()
	{
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_activity);
				// The stored account is used only if it exists, has the required permissions and
				// has not expired; otherwise a silent sign-in is tried.
				boolean signedIn = account != null && GoogleSignIn.hasPermissions(account) && !account.isExpired();

				if (signedIn)
				{
					Logger.logmsg("GeneralAllMsg", "Not need to sign in. Already has a valid account");
				}
				else
				{
					Task<GoogleSignInAccount> result  = _signInClient.silentSignIn();
					// A silent sign-in still running is waited for; only a failed one falls through
					// to the interactive sign-in.
					if (result.isSuccessful())
					{
						// There's immediate result available
						Logger.logmsg("GeneralAllMsg", "Silently sign in successfully");
						handleSignIn(result);
					}
					else if (!result.isComplete())
					{
						// When a pending silent sign-in finishes, success goes through
						// handleSignIn and failure starts the interactive sign-in.
						result.addOnCompleteListener(task -> {
							if (task.isSuccessful())
							{
								handleSignIn(task);
							}
							else
							{
								signIn();
							}
						});
					}
					else
					{
						Logger.logmsg("GeneralAllMsg", "Could not sign in silently.");
						signIn();
					}
				}
			}
		});
	}
}
