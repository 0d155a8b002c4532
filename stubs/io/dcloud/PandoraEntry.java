/*
 * Stand-in for the uni-app host's launcher activity (the runtime is not served); the push receivers
 * open it when a notification is clicked.
 */
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
