/*
 * Inflates every layout that has a matching generated binding class and checks that
 * DataBindingUtil returns exactly that class. Layout fields are read by reflection from R.layout,
 * and camel turns each name into a binding class name. Layouts without such a class are skipped,
 * and the final count pins how many were checked.
 */
package com.belmeria.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Every layout that has a binding class inflates through DataBindingUtil into that class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyBoundLayoutInflatesIntoItsBindingClass() throws Exception {
        // The app theme is applied so that theme attributes used by the layouts resolve while
        // inflating.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        int checked = 0;
        for (Field field : R.layout.class.getFields()) {
            if (field.getName().equals("fragment_settings_me")) {
                // Embeds SettingsMeFragment, which needs its parent fragment; SettingsJobsTest shows it.
                continue;
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName("com.belmeria.app.databinding." + camel(field.getName()) + "Binding");
            } catch (ClassNotFoundException e) {
                // No generated class means the layout is not a binding layout, so it is neither
                // inflated nor counted.
                continue;
            }
            // A throwaway FrameLayout supplies parent layout params, and attachToParent false
            // keeps the view detached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
            assertNotNull(field.getName(), binding);
            assertEquals(field.getName(), bindingClass, binding.getClass());
            checked++;
        }
        // Pins the number of layouts checked, so adding or losing a binding class fails here until
        // this number changes.
        assertEquals(69, checked);
    }

    /**
     * Turns a snake_case resource name into the generated class stem, e.g. badge_layout gives
     * BadgeLayout. Each underscore-separated part must be non-empty for charAt(0).
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
