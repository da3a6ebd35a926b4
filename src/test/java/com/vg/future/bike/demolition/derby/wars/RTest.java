/*
 * Robolectric tests that check the generated resource tables and manifest settings against the
 * running Android resource system. One test resolves every id in two R classes back to its type
 * and entry name, another reads the application's label, icon and theme flags, and the last reads
 * LoadingImageView attributes from built attribute sets.
 */
package com.vg.future.bike.demolition.derby.wars;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.vg.future.bike.demolition.derby.wars.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable members are int arrays and attribute indexes, not resource ids, so
                // getInt or the name lookup would fail on them.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field f : type.getFields()) {
                    // The fields are static, so no instance is needed.
                    int id = f.getInt(null);
                    assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void applicationTakesLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Bike Game", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        // Results are indexed by position in the requested array, so 0 is windowNoTitle and 1 is
        // windowFullscreen.
        TypedArray a = new ContextThemeWrapper(app, info.theme).obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // The false fallbacks make a theme lacking either attribute fail.
        assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width").addAttribute(R.attr.imageAspectRatio, "1.5").addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
        // With an empty set and no default style, the supplied fallback 7 comes back unchanged.
        assertEquals(7, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 7));
    }
}
