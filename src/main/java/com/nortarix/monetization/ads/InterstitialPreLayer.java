/*
 * Shows a full-window PopupWindow over the activity while an interstitial opens, plus a separate
 * popup for app-open ads. showPreInterstitial is gated by remote config. It shows the layer hidden
 * and disabled, then checks after 2 seconds. If the ad is showing, the layer becomes visible and
 * tappable, and a tap dismisses it and reports the interstitial finished. Otherwise the layer is
 * dismissed and finished is reported at once. LOCK and LOCK2 only guard the posting of work to the
 * UI thread, where all popup changes run.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;

public class InterstitialPreLayer
{
	/**
	 * Set to null after a dismiss through dismissPreInterstitial, so the next show builds a fresh
	 * popup.
	 */
	private       PopupWindow mPreInterstitialPopUp;
	private	      PopupWindow mPreAppOpenPopUp;
	private final Object      LOCK  = new Object();
	private final Object      LOCK2 = new Object();

	/**
	 * A tap anywhere on the full-size layout ends the pre-layer and reports the interstitial
	 * finished. The inflated view is created with attachToRoot false and then added by hand.
	 */
	private LinearLayout getPopUpLayout(final Activity activity, final AdsModule adsModule)
	{
		LinearLayout popUpLayout = new LinearLayout(activity);
		popUpLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		popUpLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismissPreInterstitial(activity);
				AdsModule.callBackInterstitialAdFinished();
			}
		});

		View subView = LayoutInflater.from(activity).inflate(R.layout.pre_interstitial_popup, popUpLayout, false);
		popUpLayout.addView(subView);

		return popUpLayout;
	}

	private void initAppOpenPopUp()
	{
		AdsModule.sBridge.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mPreAppOpenPopUp = new PopupWindow(AdsModule.sBridge.getActivity());

				LinearLayout layout = new LinearLayout(AdsModule.sBridge.getActivity());
				Rect bgRect = new Rect();

				mPreAppOpenPopUp.getBackground().getPadding(bgRect);
				layout.setPadding(-bgRect.left, -bgRect.top, -bgRect.right, -bgRect.bottom);
				layout.setOrientation(LinearLayout.VERTICAL);

				mPreAppOpenPopUp.setContentView(layout);
				// Width and height are the decor view's size at this moment, so the popup covers
				// the window as it is laid out now.
				mPreAppOpenPopUp.setWidth(AdsModule.sBridge.getActivity().getWindow().getDecorView().getWidth());
				mPreAppOpenPopUp.setHeight(AdsModule.sBridge.getActivity().getWindow().getDecorView().getHeight());
				mPreAppOpenPopUp.setBackgroundDrawable(AdsModule.sBridge.getBgDrawable());

				// Starts hidden; setPreAppOpenVisibilty decides whether it is revealed.
				layout.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void initPoUp(final Activity activity, final AdsModule adsModule)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mPreInterstitialPopUp = new PopupWindow(activity);
				LinearLayout layout = getPopUpLayout(activity, adsModule);
				mPreInterstitialPopUp.setContentView(layout);
				mPreInterstitialPopUp.setWidth(activity.getWindow().getDecorView().getWidth());
				mPreInterstitialPopUp.setHeight(activity.getWindow().getDecorView().getHeight());
				// A transparent background keeps the app visible beneath until the layer's content
				// is revealed.
				mPreInterstitialPopUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				layout.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Remote config is queried on every call, so a changed flag applies to the next interstitial.
	 */
	private boolean shouldShowPreInterstitialLayer()
	{
		boolean showPreLayer = RemoteConfigManger.getInstance().shouldShowPreInterstitialLayer();
		if (showPreLayer)
			Logger.logmsg("preInterstitialConfig", "Fire base config is true, showing pre layer");
		return showPreLayer;
	}

	public void dismissPreInterstitial(final Activity activity)
	{
		synchronized (LOCK)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Exceptions from dismissing are printed and swallowed so a stale window
					// cannot crash the UI thread.
					try
					{
						if (mPreInterstitialPopUp != null && mPreInterstitialPopUp.isShowing())
						{
							mPreInterstitialPopUp.dismiss();
							mPreInterstitialPopUp = null;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Each call shows the app-open popup at (0, 0) over the given view. With isVisible true, its
	 * content is then revealed and enabled. With false, it is shown and dismissed in the same
	 * pass. The popup object is kept for reuse rather than cleared.
	 */
	public void setPreAppOpenVisibilty(final ViewGroup sActivityContentView, final boolean isVisible)
	{
		synchronized (LOCK2)
		{
			AdsModule.sBridge.getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (mPreAppOpenPopUp == null)
						{
							initAppOpenPopUp();
						}

						View contentView = mPreAppOpenPopUp.getContentView();
						contentView.setEnabled(false);

						mPreAppOpenPopUp.showAtLocation(sActivityContentView, Gravity.NO_GRAVITY, 0, 0);
						mPreAppOpenPopUp.update();

						if (isVisible)
						{

							contentView.setVisibility(View.VISIBLE);
							contentView.setEnabled(true);
						}
						else
						{
							if (mPreAppOpenPopUp != null && mPreAppOpenPopUp.isShowing())
								mPreAppOpenPopUp.dismiss();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public void showPreInterstitial(final ViewGroup sActivityContentView, final IAdInterface adInterface, final Activity activity, final AdsModule adsModule)
	{
		synchronized (LOCK)
		{
			// With the flag off, nothing is shown and no finished callback is fired here.
			if (!shouldShowPreInterstitialLayer())
				return;

			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (mPreInterstitialPopUp == null)
						{
							initPoUp(activity, adsModule);
						}

						final View contentView = mPreInterstitialPopUp.getContentView();
						// The layer is shown disabled and with invisible content, so taps pass
						// through nothing during the wait.
						contentView.setEnabled(false);

						mPreInterstitialPopUp.showAtLocation(sActivityContentView, Gravity.NO_GRAVITY, 0, 0);
						mPreInterstitialPopUp.update();

						// Example: an ad that opens at 1.5 s is showing at the 2 s check, so the
						// layer appears and the next tap dismisses it and calls
						// callBackInterstitialAdFinished. An ad that never opened leads to
						// dismissal and the callback at 2 s.
						contentView.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								if (adInterface.isShowing())
								{
									contentView.setVisibility(View.VISIBLE);
									contentView.setEnabled(true);
								}
								else
								{
									// The field is not cleared on this path, so the same popup is
									// reused by the next show.
									if (mPreInterstitialPopUp != null && mPreInterstitialPopUp.isShowing())
										mPreInterstitialPopUp.dismiss();

									AdsModule.callBackInterstitialAdFinished();
								}
							}
						}, 2000);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}
}
