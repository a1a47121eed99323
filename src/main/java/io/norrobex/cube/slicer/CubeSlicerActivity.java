/*
 * Launches the Unity player with its command line unchanged on Android R and later, and with
 * -systemallocator appended on older versions.
 */
package io.norrobex.cube.slicer;

import android.os.Build;

import com.google.firebase.MessagingUnityPlayerActivity;

public final class CubeSlicerActivity extends MessagingUnityPlayerActivity {

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return cmdLine;
        }
        // A null line becomes just the flag; otherwise a space separates the flag from the
        // existing arguments.
        return (cmdLine == null ? "" : cmdLine + " ") + "-systemallocator";
    }
}
