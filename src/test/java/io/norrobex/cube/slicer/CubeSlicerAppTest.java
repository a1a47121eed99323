/*
 * Robolectric tests that read the app's own manifest and resources through the PackageManager.
 * They cover the launcher activity's handling of the "unity" command-line extra, the app label and
 * launcher icons, and the Firebase messaging notification icon and colour meta-data. The launch
 * helper starts whichever activity the launch intent names, so the tests follow the manifest
 * rather than a fixed class.
 */
package io.norrobex.cube.slicer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import io.norrobex.firebase.notification.icon.R.color;
import io.norrobex.firebase.notification.icon.R.drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CubeSlicerAppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager packageManager = context.getPackageManager();

    private ApplicationInfo info() throws Exception {
        return packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    }

    /**
     * Puts the command line into the "unity" extra and drives the activity through creation and
     * resume with setup(). It then reads the extra back after onCreate has rewritten it; a null
     * cmdLine stores a null extra.
     */
    private String launch(String cmdLine) throws Exception {
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        intent.putExtra("unity", cmdLine);
        return Robolectric.buildActivity(activity, intent).setup().get().getIntent().getStringExtra("unity");
    }

    @Test
    public void launch() throws Exception {
        assertEquals("-a", launch("-a"));
        // SDK_INT is replaced by reflection and restored in finally, so later tests see the real
        // value. At 29, -systemallocator is expected to be appended, with a leading space only
        // when there is existing text.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertEquals("-a -systemallocator", launch("-a"));
            assertEquals("-systemallocator", launch(null));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void appNameAndIcons() throws Exception {
        ApplicationInfo info = info();
        assertEquals("Cube Slicer", info.loadLabel(packageManager).toString());
        // The label is checked both through the manifest and through the localization library's
        // app_name string.
        assertEquals("Cube Slicer", context.getString(io.norrobex.application.name.localization.R.string.app_name));
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(R.mipmap.app_icon_round, info.roundIconRes);
        // Each launcher mipmap must be 48 px wide at the test's default density.
        for (int id : new int[]{R.mipmap.app_icon, R.mipmap.app_icon_round,
                R.mipmap.ic_launcher_background, R.mipmap.ic_launcher_foreground}) {
            assertEquals(48, context.getDrawable(id).getIntrinsicWidth());
        }
    }

    @Test
    public void notificationIconAndColour() throws Exception {
        Bundle metaData = info().metaData;
        assertEquals(drawable.ic_cube_slicer_notification_icon,
                metaData.getInt("com.google.firebase.messaging.default_notification_icon"));
        assertEquals(48, context.getDrawable(drawable.ic_cube_slicer_notification_icon).getIntrinsicWidth());
        // The colour meta-data holds a resource id, so it is resolved with getColor before being
        // compared with the ARGB value. The last check ties the notification colour resource to
        // lightning_yellow.
        int colour = context.getColor(metaData.getInt("com.google.firebase.messaging.default_notification_color"));
        assertEquals(0xFFFCC01E, colour);
        assertEquals(context.getColor(color.lightning_yellow), context.getColor(color.color_notification_icon));
    }
}
