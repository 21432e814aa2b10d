/*
 * Robolectric tests that check the app's generated R ids, manifest, themes and bundled files
 * against the resources Robolectric loads for the app. Each test reads from the shared Application
 * and its Resources and asserts on what comes back. The styled helper resolves one attribute of a
 * style into a resource id.
 */
package com.pelvodex.Notaria105;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Style fields use underscores where the resource names have dots, so
        // R.style.Theme_App_SplashScreen maps back to style/Theme.App.SplashScreen. For other
        // types, replacing '_' with '_' leaves the name unchanged.
        String name = type.getSimpleName() + "/" + field.getName().replace('_', type == R.style.class ? '.' : '_');
        // R fields are static, so getInt takes a null receiver. Every id must resolve to a name in
        // this app's package.
        assertEquals("com.pelvodex.Notaria105:" + name, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void appStartsWithItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Notaria105", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesGiveTheirColoursAndDrawables() {
    assertEquals(R.color.colorPrimary, styled(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.color.colorPrimaryDark, styled(R.style.AppTheme, android.R.attr.colorPrimaryDark));
    assertEquals(R.drawable.rn_edit_text_material, styled(R.style.AppTheme, android.R.attr.editTextBackground));
    assertEquals(R.color.splashscreen_background,
        styled(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo,
        styled(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenAnimatedIcon));
  }

  /**
   * Returns the resource id that the style gives the attribute, or 0 when the attribute is unset
   * or not a reference.
   */
  private int styled(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    // Passing true lets this style override any values already in the new theme.
    theme.applyStyle(style, true);
    TypedArray values = theme.obtainStyledAttributes(new int[] {attr});
    try {
      return values.getResourceId(0, 0);
    } finally {
      values.recycle();
    }
  }

  @Test
  public void devServerIsFoundByName() {
    String pkg = app.getPackageName();
    // getIdentifier returns 0 for an unknown name, and getInteger then throws instead of failing
    // the assertion.
    assertEquals(8081, res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", pkg)));
    assertEquals("localhost", res.getString(res.getIdentifier("react_native_dev_server_ip", "string", pkg)));
  }

  @Test
  public void bundledArtAndFontsOpen() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.assets_images_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    try (InputStream font = res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // The assertion passes only if the first read hits end of stream. Try-with-resources closes
      // the stream either way.
      assertEquals(-1, font.read());
    }
  }
}
