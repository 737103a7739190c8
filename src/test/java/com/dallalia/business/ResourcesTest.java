/*
 * Robolectric tests check the generated R class against the packaged resources. They cover the
 * manifest's label, icon and theme, that every R id maps back to its own type and name, and that
 * strings, integers, colors, bitmaps, raw files and the splash theme resolve to the expected
 * values. Both fields come from the one Robolectric application, so every test reads the same
 * resource table.
 */
package com.dallalia.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appLoadsFromManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Business", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                // Dots in style names become underscores in R field names, so they are put back
                // before comparing; field Theme_App_SplashScreen must resolve to
                // "style/Theme.App.SplashScreen".
                if (type == R.style.class) name = name.replace('_', '.');
                // getInt(null) reads the static id, and the expected full name has the form
                // package:type/entry, such as "com.dallalia.business:string/app_name".
                assertEquals("com.dallalia.business:" + type.getSimpleName() + "/" + name,
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void valuesResolveThroughR() throws Exception {
        assertEquals("Business", res.getString(R.string.app_name));
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
        assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        // Colors compare as ARGB ints, and 0xFF1E88E5 is a fully opaque value that Java stores as
        // a negative int.
        assertEquals(0xFF1E88E5, res.getColor(R.color.colorPrimary, null));
        assertEquals(1, BitmapFactory.decodeResource(res, R.drawable.splashscreen_logo).getWidth());
        assertEquals(1, BitmapFactory.decodeResource(res, R.mipmap.ic_launcher).getWidth());
        try (InputStream sound = res.openRawResource(R.raw.assets_sounds_scan_beep)) {
            // Reads only the first four bytes and decodes them as ASCII to match the RIFF
            // container header.
            assertEquals("RIFF", new String(sound.readNBytes(4), "US-ASCII"));
        }
        try (InputStream font = res.openRawResource(
                R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
            assertNotNull(font);
        }

        Resources.Theme splash = res.newTheme();
        // Passing true makes the style's values override anything already in the fresh theme.
        splash.applyStyle(R.style.Theme_App_SplashScreen, true);
        // TypedArray indexes follow this array's order, so index 0 is windowBackground and index 1
        // is colorPrimary.
        TypedArray a = splash.obtainStyledAttributes(
                new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
        assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
        assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
        // Hands the TypedArray back to the framework once both values have been read.
        a.recycle();
    }
}
