/*
 * Robolectric tests that load the app's packaged resources through the Android Resources API and
 * check that each one resolves. The ids helper collects the values of a generated R nested class's
 * public fields, and four tests loop over those ids to load each string, color, dimension, layout,
 * drawable or XML file. The other tests check the application info read from the manifest, that
 * each R constant maps back to its own name, and that two themes set windowNoTitle.
 */
package com.renveren.android.ChinaFood.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * Reads each public field statically via getInt(null), so every field of the given class must be
   * a static int.
   */
  private static int[] ids(Class<?> type) throws IllegalAccessException {
    Field[] fields = type.getFields();
    int[] ids = new int[fields.length];
    for (int i = 0; i < fields.length; i++) {
      ids[i] = fields[i].getInt(null);
    }
    return ids;
  }

  @Test
  public void hostStartsTheAppFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.renveren.android.ChinaFood.mi", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("ChinaFood", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.style.UnityThemeSelector, info.theme);
  }

  @Test
  public void everyConstantNamesItsOwnResource() throws IllegalAccessException {
    int count = 0;
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // Resource names take the form package:type/entry, so each constant must name its own
        // nested class and field.
        assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
            res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Total over all nested R classes, so adding or removing any resource changes this expected
    // count.
    assertEquals(282, count);
  }

  @Test
  public void textAndValuesLoad() throws IllegalAccessException {
    assertEquals("ChinaFood", res.getString(R.string.app_name));
    for (int id : ids(R.string.class)) {
      assertFalse(res.getString(id).isEmpty());
    }
    for (int id : ids(R.color.class)) {
      // No assertion here: the call fails only by throwing when a color cannot be resolved.
      res.getColor(id, null);
    }
    for (int id : ids(R.dimen.class)) {
      assertTrue(res.getDimension(id) > 0);
    }
    // Only checks that the integer exists and parses; its value is not compared.
    res.getInteger(R.integer.MiLinkGroupAppID);
  }

  @Test
  public void everyLayoutInflates() throws IllegalAccessException {
    LayoutInflater inflater = LayoutInflater.from(app);
    for (int id : ids(R.layout.class)) {
      // Inflates with a null root, so each layout's root view is built without parent layout
      // params.
      assertNotNull(inflater.inflate(id, null));
    }
  }

  @Test
  public void everyDrawableLoads() throws IllegalAccessException {
    for (int id : ids(R.drawable.class)) {
      assertNotNull(res.getDrawable(id, null));
    }
  }

  @Test
  public void themesResolveThroughTheirFrameworkParents() {
    for (int id : new int[] {R.style.UnityThemeSelector, R.style.my_activity_theme}) {
      Resources.Theme theme = res.newTheme();
      // The true argument lets this style override attributes already in the fresh theme.
      theme.applyStyle(id, true);
      TypedValue value = new TypedValue();
      assertTrue(theme.resolveAttribute(android.R.attr.windowNoTitle, value, true));
      // A resolved boolean attribute holds nonzero data when true, so this requires windowNoTitle
      // to be set.
      assertTrue(value.data != 0);
    }
  }

  @Test
  public void providerPathsParse() throws Exception {
    for (int id : ids(R.xml.class)) {
      XmlResourceParser parser = res.getXml(id);
      // Skips the document start and any other events before the root element.
      while (parser.next() != XmlPullParser.START_TAG) {}
      assertEquals("paths", parser.getName());
      // nextTag skips whitespace and throws if the first child is not a start tag.
      assertEquals(XmlPullParser.START_TAG, parser.nextTag());
      assertNotNull(parser.getAttributeValue(null, "path"));
    }
  }
}
