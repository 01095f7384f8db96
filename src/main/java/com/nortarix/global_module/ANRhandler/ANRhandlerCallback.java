/*
 * Runnable that records that it has run and wakes any thread waiting on its monitor.
 */
package com.nortarix.global_module.ANRhandler;

class ANRhandlerCallback implements Runnable {

    private boolean mCalled;


    public ANRhandlerCallback() {

    }

    synchronized boolean isCalled() {
        return mCalled;
    }

    @Override
    public synchronized void run() {
        mCalled = true;
        notifyAll();
    }
}
