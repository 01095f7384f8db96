/*
 * Abstract base holding state common to every ad. The activity and AdsModule are held weakly and
 * refetched from AdsModule.sBridge or AdsModule.getInstance() once cleared; the unit id is
 * resolved lazily through AdsUnitProvider. Subclasses call handleReloadActionOnFailedLoad after a
 * failed load, which schedules load() again through ReloadHandler on the calling thread's looper,
 * and handleReloadActionOnLoad after a success, which resets the failure count and cancels any
 * pending retry. isExpired compares the time stored by setLoadTime with a remote-configured number
 * of minutes.
 */
package com.nortarix.monetization.ads.infrastructure.rootclasses;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.infrastructure.AdsUnitProvider;
import com.nortarix.monetization.ads.infrastructure.interfaces.IAdInterface;
import com.nortarix.monetization.ads.infrastructure.interfaces.ICallBacksToCpp;
import com.nortarix.monetization.ads.mediators.AdMob.IAdLoadListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Ad implements IAdInterface
{
    /**
     * Subclasses hold this while handling lifecycle events, so flag updates and listener calls
     * from separate callbacks do not interleave.
     */
    protected final Object LOCK_LIFE_CYCLE = new Object();
    /**
     * Only the loading flag is atomic; mIsLoaded and mIsShowing are plain fields.
     */
    private final AtomicBoolean mIsLoading = new AtomicBoolean(false);
    private final String[] mDefaultLOgs = {"Unknown"};
    protected String[] mLogTags;
    protected boolean mIsLoaded;
    private WeakReference<Activity> mActivity;
    private WeakReference<AdsModule> mAdsModule;
    private IAdLoadListener mAdsLoadListener;
    private ReloadHandler mReloadHandler;
    /**
     * Consecutive failed loads since the last success; it sets the retry delay.
     */
    private int mFailedAttempts;
    private long mLastLoadTimeStamp;
    private boolean mIsShowing;
    private String mLoadFailReason;
    private String mAdapterName;
    private String mShowFailReason;
    /**
     * Held weakly, so once collected getAdUnitId resolves the id again from AdsUnitProvider.
     */
    protected WeakReference<String> mAdUnitId;

    protected Ad(Activity activity, AdsModule adsModule)
    {
        mActivity = new WeakReference<>(activity);
        mAdsModule = new WeakReference<>(adsModule);
    }

    public Activity getActivity()
    {
        // If the activity was collected, the bridge's current activity replaces it.
        if (mActivity.get() == null)
        {
            mActivity = new WeakReference<>(AdsModule.sBridge.getActivity());
        }

        return mActivity.get();
    }

    @Override
    public IAdLoadListener getAdLoadListener()
    {
        return mAdsLoadListener;
    }

    @Override
    public String getAdUnitId()
    {
        if (mAdUnitId == null || mAdUnitId.get() == null)
        {
            // Needs getActivity for resources; a null result is not cached, so the lookup repeats
            // on every call.
            mAdUnitId = new WeakReference<>(AdsUnitProvider.getAdUnit(getActivity(), getAdType(), getMediator()));
        }

        return mAdUnitId.get();
    }

    @Override
    public String getAdapterName()
    {
        if (TextUtils.isEmpty(mAdapterName))
        {
            return "UnKnown";
        }
        return mAdapterName;
    }

    public AdsModule getAdsModule()
    {
        if (mAdsModule.get() == null)
        {
            mAdsModule = new WeakReference<>(AdsModule.getInstance());
        }

        return mAdsModule.get();
    }

    protected ICallBacksToCpp getICallBacksToCpp()
    {
        return getAdsModule();
    }

    @Override
    public String getLoadFailReason()
    {
        if (TextUtils.isEmpty(mLoadFailReason))
        {
            return "UnKnown";
        }
        return mLoadFailReason;
    }

    @Override
    public String[] getLogTags()
    {
        // With logging off, every call returns the same shared default array.
        if (!Logger.isLoggingEnabled())
        {
            return mDefaultLOgs;
        }

        if (mLogTags == null || mLogTags.length == 0)
        {
            // A fresh array on each call when no tags were set.
            return new String[]{"Unknown"};
        }

        return mLogTags;
    }

    @Override
    public String getShowFailReason()
    {
        if (TextUtils.isEmpty(mShowFailReason))
        {
            return "UnKnown";
        }
        return mShowFailReason;
    }

    protected void handleReloadActionOnFailedLoad()
    {
        mFailedAttempts+=1;

        if (mReloadHandler == null)
        {
            // Looper.myLooper() ties retries to the calling thread, so this must run on a thread
            // that has a Looper.
            mReloadHandler = new ReloadHandler(Looper.myLooper(), this);
        }
        else
        {
            // Drops any pending retry so at most one is queued.
            mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
        }

        // delay grows with the number of failed attempts, never below 120 seconds
        mReloadHandler.sendEmptyMessageDelayed(ReloadHandler.MESSAGE_RELOAD, Math.max(mFailedAttempts, 6) * 20000l);
    }

    protected void handleReloadActionOnLoad()
    {
        mFailedAttempts = 0;

        if (mReloadHandler != null)
        {
            mReloadHandler.removeMessages(ReloadHandler.MESSAGE_RELOAD);
        }
        // Dropping the handler makes the next failure create one on the thread current at that
        // time.
        mReloadHandler = null;
    }

    @Override
    public boolean isExpired()
    {
        int expirationTimeForInterstitialsMinutes = RemoteConfigManger.getInstance().getExpirationTimeForInterstitialsMinutes();
        // With 30 minutes the limit is 1,800,000 ms; the long literals keep the product from
        // overflowing int. A timestamp never set stays 0, so the ad counts as expired.
        return System.currentTimeMillis() - mLastLoadTimeStamp > expirationTimeForInterstitialsMinutes * 60L * 1000L;
    }

    @Override
    public boolean isLoaded()
    {
        return mIsLoaded;
    }

    @Override
    public boolean isLoading()
    {
        return mIsLoading.get();
    }

    @Override
    public boolean isShowing()
    {
        return mIsShowing;
    }

    public void setAdLoadListener(IAdLoadListener adsLoadListener)
    {
        this.mAdsLoadListener = adsLoadListener;
    }

    @Override
    public void setAdapterName(String adapterName)
    {
        if (!TextUtils.isEmpty(adapterName))
        {
            // Takes the last dotted segment and strips "Adapter": "x.y.FooAdapter" becomes "Foo".
            // Input of only dots splits to an empty array and leaves the old name.
            final String[] array = adapterName.split("\\.");
            if (array.length > 0)
            {
                final String name = array[array.length - 1];
                if (!TextUtils.isEmpty(name))
                {
                    mAdapterName = name.replace("Adapter", "");
                }
            }
        }
        else
         {
            // Null or empty input stores "NA", which getAdapterName returns as is because it is
            // not empty.
            mAdapterName = "NA";
         }
    }

    @Override
    public void setIsLoaded(boolean isLoaded)
    {
        this.mIsLoaded = isLoaded;
    }

    @Override
    public void setIsLoading(boolean isLoading)
    {
        this.mIsLoading.set(isLoading);
    }

    @Override
    public void setIsShowing(boolean isShowing)
    {
        this.mIsShowing = isShowing;
    }

    @Override
    public void setLoadFailReason(String loadFailReason)
    {
        // Empty reasons are ignored, so the previous reason stays; reasons are never cleared in
        // this class.
        if (!TextUtils.isEmpty(loadFailReason))
        {
            this.mLoadFailReason = loadFailReason;
        }
    }

    @Override
    public void setLoadTime(long loadTimeStamp)
    {
        this.mLastLoadTimeStamp = loadTimeStamp;
    }

    @Override
    public void setShowFailReason(String showFailReason)
    {
        if (!TextUtils.isEmpty(showFailReason))
        {
            this.mShowFailReason = showFailReason;
        }
    }

    @Override
    public boolean isFakNoFillActive()
    {
        // The base class always reports false.
        return false;
    }

    /**
     * Holds the ad weakly, so a pending retry does not keep the ad alive; if the ad was collected,
     * the message does nothing.
     */
    public static class ReloadHandler extends Handler
    {
        public static final int MESSAGE_RELOAD = 1;
        private final WeakReference<IAdInterface> mAd;

        public ReloadHandler(@NonNull Looper looper, IAdInterface ad)
        {
            super(looper);
            mAd = new WeakReference<>(ad);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MESSAGE_RELOAD)
            {
                IAdInterface ad = mAd.get();

                if (ad != null)
                {
                    ad.load();
                }
            }
        }
    }
}
