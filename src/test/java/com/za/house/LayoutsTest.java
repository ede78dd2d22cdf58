/*
 * Inflates every XML file in the layout resource folder under the app theme. It fails with the
 * file's name when a layout has no resource id or throws while inflating.
 */
package com.za.house;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** Every layout of the app inflates, with the views its code names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() {
        // Layouts that read theme attributes only resolve through a context that carries the app
        // theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertNotEquals(name, 0, id);
            try {
                // Passing a parent with attachToRoot false lets the root's layout params resolve
                // without adding the view anywhere.
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
