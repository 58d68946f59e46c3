/*
 * Launcher activity that applies the app theme before super.onCreate, so its window never keeps
 * the splash theme.
 */
package com.melrovan.h2o;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // leaves the launch theme, Theme.App.SplashScreen, for the app's own
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
