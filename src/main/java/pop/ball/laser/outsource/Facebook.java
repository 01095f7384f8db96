/*
 * Wraps the Facebook SDK for the game. Static entry points reach the shared instance through
 * BubbleShooterOriginal._activity and move SDK work onto the UI thread. The instance methods
 * register callbacks on the activity's shared callbackManager and start the login. Login results
 * are never returned: success, cancel and error are reported by queuing the native
 * callBackFBLoginSuccess or callBackFBLoginFail through NativeMethodsExecutorManager. Sharing,
 * inviting and the publish check also require an internet connection.
 */
package pop.ball.laser.outsource;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.global_module.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pop.ball.laser.R;
import pop.ball.laser.main.BubbleShooterOriginal;
import pop.ball.laser.tools.NativeMethodsExecutorManager;

public class Facebook {

    private FacebookSdk facebook;

    /**
     * Holds the permissions that _Login splits out as publish-type; entries are appended on every
     * login call and never cleared.
     */
    private	List<String> publishPermissions = new ArrayList<String>();
    private GameRequestDialog requestDialog;
    /**
     * This lock is held while the login-success callback is queued.
     */
    private final Object mLock = new Object();

    public static void CheckPublishPermissions()
    {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {
                BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();
            }
        });
    }

    public static String GetAccessToken()
    {
        // Returns the current token string only when the SDK is initialised and a token exists;
        // otherwise it returns the empty string, never null.
        if(IsLoggedIn())
        {
            String qaeAccessToken = AccessToken.getCurrentAccessToken().getToken();
            Logger.logmsg("IlyonQaLogs>>>>" , "qa_server_coins fb access token available");
            return qaeAccessToken;
        }

        Logger.logmsg("IlyonQaLogs>>>>" , "qa_server_coins fb not logged in, so there no any token");
        return "";
    }

    public static String GetAppId()
    {
        return BubbleShooterOriginal._activity.getResources().getString(R.string.fb_app_id);
    }

    public static void InviteFriends()
    {
    	// Does nothing without a connection or an initialised SDK; when both are present it only
    	// notifies CrossPromotion.
    	if(BubbleShooterOriginal.HasInternetConnection() )
    	{
            if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized()) {
                CrossPromotion.nativeOpened();
            }
    	}
    }


    public static boolean IsLoggedIn()
    {
    	return FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null;
    }

    public static void Login(final String permissions)
    {
        // An ActivityNotFoundException is swallowed here, so the caller receives neither a success
        // nor a fail callback in that case.
        try {
            if (BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized()) {
                BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                    public void run() {
                        CrossPromotion.nativeOpened();
                        BubbleShooterOriginal._activity.facebook._Login(permissions);
                    }
                });
            }
        }catch (ActivityNotFoundException e) {

        }
    }

    /**
     * The queue entries built in _Login name these native methods by string, so renaming either
     * one breaks those entries.
     */
    public static native void callBackFBLoginSuccess();
    public static native void callBackFBLoginFail();

    public static boolean Logout()
    {
    	try
    	{
    		// Being already logged out counts as success. True is also returned after logOut, and
    		// false only when something throws.
    		if(!IsLoggedIn())
    		{
				return true;
    		}
    		
			if (AccessToken.getCurrentAccessToken() != null)
			{
				if (LoginManager.getInstance() != null)
				{
					LoginManager.getInstance().logOut();
				}

			}
			
			return true;
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
    	
    }
   
    public static void ShareOnFacebook(final String name, final String preCaption, final String caption, final String picLink, final String desc, final String actionUrl)
    {
    	// Shares only when online and the SDK says a link dialog can be shown. The link is always
    	// the store page and the quote joins name and preCaption, e.g. name "A" and preCaption "B"
    	// give "A  \nB".
    	if(BubbleShooterOriginal.HasInternetConnection() && ShareDialog.canShow(ShareLinkContent.class) )
    	{
    		//android share
            CrossPromotion.nativeOpened();
    		ShareLinkContent content = new ShareLinkContent.Builder()
			.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=pop.ball.laser"))
	        .setQuote(name+"  \n" + preCaption)
	        .build();

			ShareDialog shareDialog = new ShareDialog(BubbleShooterOriginal._activity);
			shareDialog.show(content);
    	} 	
    }
      
    public Facebook()
    {

    }
    
    private void _CheckPublishPermissions()
    {
    	// Asks for publish_actions only when the SDK is initialised, a token exists, the device is
    	// online and the token lacks that permission; containsAll on a one-item list is a plain
    	// membership test.
    	if( BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized() && 
    		AccessToken.getCurrentAccessToken() != null &&
    		BubbleShooterOriginal.HasInternetConnection() &&
    		!AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions")) )
    	{
            CrossPromotion.nativeOpened();
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {

				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onError(FacebookException error) {

				}
			});

    		LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
    	} 

    }
    
    private void _Login(final String permissions)
    {
    	// The input must be separated by comma plus space. For example, "public_profile,
    	// publish_actions" yields one read permission and one publish permission, while "a,b"
    	// stays a single entry.
    	List<String> requestedPermissions = Arrays.asList( permissions.split(", ") );
    	List<String> readPermissions = new ArrayList<String>();
    	
    	for(String permission : requestedPermissions)
    	{
    		// Any entry whose text contains "publish" is set aside, and only the rest go to
    		// logInWithReadPermissions.
    		if(permission.contains("publish"))
    		{
    			publishPermissions.add(permission);
    		}
    		else
    		{
    			readPermissions.add(permission);
    		}
    	}

    	// When a token already exists, no login is started and no callback is ever queued.
    	if(AccessToken.getCurrentAccessToken() == null)
    	{
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					synchronized (mLock) {
						NativeMethodsExecutorManager.addToQueue(Facebook.class.getName(), "callBackFBLoginSuccess", null, null);
					}
				}


				@Override
				public void onCancel() {
					// Fail callbacks are queued from the UI thread and only once the Cocos2d-x
					// engine is loaded, so a cancel before that point is dropped; success is
					// queued directly under mLock.
					if (BubbleShooterOriginal.isCocos2dxLoaded) {
						BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
							public void run() {
								NativeMethodsExecutorManager.addToQueue(Facebook.class.getName(), "callBackFBLoginFail", null, null);
							}
						});
					}
				}

				@Override
				public void onError(FacebookException error) {

					if (BubbleShooterOriginal.isCocos2dxLoaded) {
						BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
							public void run() {
								NativeMethodsExecutorManager.addToQueue(Facebook.class.getName(), "callBackFBLoginFail", null, null);
							}
						});
					}
				}

			});

    		LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity, readPermissions);
    	}
    }

    /**
     * The static entry points use this as their gate before touching login or promotion calls.
     */
    public boolean checkIfSdkInitilaized()
    {
    	return FacebookSdk.isInitialized();
    }
}
