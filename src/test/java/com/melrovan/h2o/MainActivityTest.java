/*
 * Robolectric test of the launch path: it checks the app label, then that the launcher activity is
 * declared with the splash theme and its background and icon, and then that the started activity
 * is resumed and runs under a theme whose primary color is the app's colorPrimary.
 */
package com.melrovan.h2o;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsMainActivityOutOfTheSplashTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packages = context.getPackageManager();
    assertEquals(context.getString(R.string.app_name),
        packages.getApplicationLabel(context.getApplicationInfo()).toString());

    // The launcher activity is found through the package manager, so the test follows whatever the
    // manifest declares.
    Intent launch = packages.getLaunchIntentForPackage(context.getPackageName());
    ActivityInfo info = packages.getActivityInfo(launch.getComponent(), 0);
    // info.theme is the theme declared in the manifest, before onCreate replaces it.
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    TypedArray splash = context.obtainStyledAttributes(info.theme, new int[] {
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    // getResourceId returns the default 0 for a missing attribute, which makes this comparison
    // fail.
    assertArrayEquals(new int[] {R.color.splashscreen_background, R.drawable.splashscreen_logo},
        new int[] {splash.getResourceId(0, 0), splash.getResourceId(1, 0)});
    splash.recycle();

    Activity activity = Robolectric.buildActivity(
        Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
    assertTrue(activity.isResumed());
    TypedArray running = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    // This reads the theme set in onCreate, not the manifest's splash theme.
    assertEquals(context.getColor(R.color.colorPrimary), running.getColor(0, 0));
    running.recycle();
  }
}
