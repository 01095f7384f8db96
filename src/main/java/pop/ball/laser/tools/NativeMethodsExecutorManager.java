/*
 * Runs methods by name through reflection on the Android main thread, and holds them back while
 * the game is not ready. addToQueue wraps a call in MethodData. It either hands the call to
 * executeCallback at once, when the activity has focus and the Cocos load flag is set, or stores
 * it in a FIFO queue under mLock. popAllCollectedCallbacks later drains that queue for as long as
 * both conditions hold. Each executed call is resolved by class and method name and posted to the
 * main looper 100 ms later.
 */
package pop.ball.laser.tools;

import android.os.Handler;
import android.os.Looper;

import com.nortarix.global_module.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

import org.cocos2dx.lib.Cocos2dxHelper;

import pop.ball.laser.main.BubbleShooterOriginal;

public class NativeMethodsExecutorManager {

    /**
     * Calls deferred until focus and Cocos loading allow them, kept in insertion order; adds and
     * polls both happen under mLock.
     */
    private  static Queue<MethodData> _taskQueue = new LinkedList<MethodData>();
    /**
     * Starts true, so calls made before any focus change run at once if Cocos has already loaded.
     */
    private static boolean activityOnFocus = true;
    private static final Object mLock = new Object();
    private static final String CALLBACK_TAG = "CallBackExecutorManager";

    /**
     * The class name goes to Class.forName, so it must be fully qualified; RateUsController passes
     * getName(). paramTypes and paramVal may both be null for a method with no arguments.
     */
    public static void addToQueue(String classSimpleName, String funcName, Class[] paramTypes, Object[] paramVal) {

        Logger.logmsg(CALLBACK_TAG, "setActivityOnFocus addToQueue 1");

        MethodData methodData = new MethodData(classSimpleName, funcName, paramTypes, paramVal);

        // Even on this immediate path, the method itself runs only after executeCallback's 100 ms
        // post.
        if (activityOnFocus &&
                BubbleShooterOriginal.mOnCocosLoadedFinished.get()) {
            executeCallback(methodData);
        } else {
            // Added under mLock, as popAllCollectedCallbacks polls under it.
            synchronized (mLock) {
                _taskQueue.add(methodData);
            }
            Logger.logmsg(CALLBACK_TAG, "addToQueue [%s]", methodData.methodName);
        }
    }

    private static void executeCallback(MethodData methodData) {
        try {
            // A call made while the activity is finishing or destroyed is dropped, not put back in
            // the queue.
            if(BubbleShooterOriginal._activity.isFinishing() || BubbleShooterOriginal._activity.isDestroyed())
                return;

            // Null when the class or method cannot be found; the call is then logged and nothing
            // is posted.
            Method method = getMethodByName(methodData);
            if(method != null) {
                // Exceptions thrown by the posted code are caught inside the lambda, because the
                // outer try has already returned by the time it runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        Logger.logmsg(CALLBACK_TAG, "executeCallback for [%s] method", method.getName());
                        try {
                            // With no parameters the method is invoked with no arguments; for a
                            // static method the receiver passed to invoke is ignored.
                            if(methodData.parameters == null) {
                                method.invoke(methodData.methodName == "nativeRender" ? BubbleShooterOriginal._activity : Cocos2dxHelper.getActivity());
                            }
                            else
                                method.invoke(methodData.methodName == "nativeRender" ? BubbleShooterOriginal._activity : Cocos2dxHelper.getActivity(),
                                        methodData.parameters);
                        } catch (IllegalAccessException e1) {
                            Logger.logmsg(CALLBACK_TAG, "executeCallback IllegalAccessException = [%s]", method.getName());
                            e1.printStackTrace();
                        } catch (InvocationTargetException e1) {
                            // InvocationTargetException wraps whatever the invoked method itself
                            // threw.
                            Logger.logmsg(CALLBACK_TAG, "executeCallback InvocationTargetException = [%s]", method.getName());
                            e1.printStackTrace();
                        } catch (Exception e1) {
                            Logger.logmsg(CALLBACK_TAG, "executeCallback other Exception = [%s]", method.getName());
                            e1.printStackTrace();
                        }

                }, 100);
            }
        } catch (Exception e) {
            Logger.logmsg(CALLBACK_TAG, "executeCallback other Exception = [%s]", methodData.methodName);
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing. getDeclaredMethod finds a method of any access level that
     * is declared in that class, but not an inherited one.
     */
    static Method getMethodByName(MethodData methodData) {
        Class c = null;
        try {
            c = Class.forName(methodData.className);
        } catch (ClassNotFoundException e) {
            Logger.logmsg(CALLBACK_TAG, "getMethodByName ClassNotFoundException = [%s]", methodData.className);

            return null;
        }

        Method foundMethod = null;
        try {
            foundMethod = c.getDeclaredMethod(methodData.methodName, methodData.parameterTypes);
        } catch (NullPointerException e) {
            // Reached when the method name is null; a null parameterTypes array counts as no
            // parameters.
            Logger.logmsg(CALLBACK_TAG, "getMethodByName class is null");
        } catch (NoSuchMethodException e) {
            Logger.logmsg(CALLBACK_TAG, "getMethodByName NoSuchMethodException = [%s]", methodData.methodName);
        }

        return foundMethod;
    }

    /**
     * While the activity is unfocused or Cocos is not loaded, the rest of the queue stays for the
     * next call.
     */
    public static void popAllCollectedCallbacks() {
        Logger.logmsg(CALLBACK_TAG, "popAllCollectedCallbacks start");

        synchronized (mLock) {
            while (!_taskQueue.isEmpty()) {
                // Both conditions are checked again before each item, so the drain stops at the
                // first item that finds either one false.
                if (activityOnFocus &&
                        BubbleShooterOriginal.mOnCocosLoadedFinished.get()) {
                    executeCallback(_taskQueue.poll());
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Setting this to true does not flush the queue; popAllCollectedCallbacks has to be called for
     * that.
     */
    public static void setActivityOnFocus(boolean onFocus) {
        Logger.logmsg(CALLBACK_TAG, "setActivityOnFocus onFocus = [%b]", onFocus);
        activityOnFocus = onFocus;
    }

    /**
     * Holds the arguments of a deferred call; the constructor stores the given array references as
     * they are.
     */
    static  class MethodData {
        public String className;
        public String methodName;
        public Class[] parameterTypes;
        public Object[] parameters;

        public MethodData(String c, String m, Class[] pT, Object[] p) {
            className = c;
            methodName = m;
            parameterTypes = pT;
            parameters = p;
        }
    }
}
