/*
 * Robolectric checks on generated resource ids: every id in the app's R and the blurview library's
 * R must map back to its own name under the app package, drawables and mipmaps must load, and raw
 * resources must open. A second test reads the blur overlay color attribute with and without a
 * value.
 */
package com.melrovan.h2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdOfBothRClassesNamesAndOpensItsOwnResource() throws Exception {
    for (Class<?> r : new Class<?>[] {R.class, com.eightbitlab.blurview.R.class}) {
      for (Class<?> type : r.getDeclaredClasses()) {
        String kind = type.getSimpleName();
        // Styleable fields hold attribute arrays and indexes rather than resource ids, so they
        // cannot be looked up by name.
        if (kind.equals("styleable")) {
          continue;
        }
        for (Field field : type.getDeclaredFields()) {
          int id = field.getInt(null);
          // Style field names use underscores for dots, e.g. Theme_App_SplashScreen maps back to
          // Theme.App.SplashScreen.
          String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
          // Both R classes expect the app package prefix, since the library ids resolve within it.
          assertEquals("com.melrovan.h2o:" + kind + "/" + name, resources.getResourceName(id));
          if (kind.equals("drawable") || kind.equals("mipmap")) {
            assertNotNull(name, context.getDrawable(id));
          } else if (kind.equals("raw")) {
            try (InputStream in = resources.openRawResource(id)) {
              assertNotNull(name, in);
            }
          }
        }
      }
    }
  }

  @Test
  public void blurOverlayColorIsReadThroughTheBlurViewStyleable() {
    AttributeSet withColor = Robolectric.buildAttributeSet()
        .addAttribute(com.eightbitlab.blurview.R.attr.blurOverlayColor, "#80FF0000").build();
    assertEquals(0x80FF0000, overlayColor(withColor));
    // With no attribute given, getColor returns the Color.BLACK default.
    assertEquals(Color.BLACK, overlayColor(Robolectric.buildAttributeSet().build()));
  }

  private int overlayColor(AttributeSet set) {
    TypedArray a = context.obtainStyledAttributes(set, com.eightbitlab.blurview.R.styleable.BlurView);
    try {
      return a.getColor(com.eightbitlab.blurview.R.styleable.BlurView_blurOverlayColor, Color.BLACK);
    } finally {
      // Recycling in finally releases the TypedArray even when getColor throws.
      a.recycle();
    }
  }
}
