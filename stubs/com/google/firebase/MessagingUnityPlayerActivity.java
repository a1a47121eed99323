// Stand-in for Firebase's Unity messaging activity, which no registry here serves.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Empty here, while Firebase's class forwards received message intents on create and on new
 * intent.
 */
public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
