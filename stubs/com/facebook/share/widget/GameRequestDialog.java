/*
 * Stand-in for the Facebook SDK; not the real SDK. It reaches no server: its login and share screens
 * are a plain activity of its own, and each call is written to the Android log.
 */
package com.facebook.share.widget;

/**
 * Empty in this stub; the real class is a dialog that can be shown.
 */
public class GameRequestDialog {
}
