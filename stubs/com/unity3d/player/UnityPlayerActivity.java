// Stand-in for the Unity engine's player activity: it only passes the launch command line through
// updateUnityCommandLineArguments, as the engine does before it starts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike Unity's activity, this onCreate creates no UnityPlayer and sets no content view,
        // so the activity shows nothing and only the extra changes.
        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
