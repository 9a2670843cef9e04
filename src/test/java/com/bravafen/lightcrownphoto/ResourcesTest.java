/*
 * Checks that resource ids written as plain numbers still name what is used at them. These are a
 * colour entry, two colours that differ, a style, a decodable image, and a layout with views of
 * set classes at set ids. Each check fails once a number stops naming a resource of the expected
 * kind.
 */
package com.bravafen.lightcrownphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resources the code knows only by number resolve at those numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void numberedResourcesResolveAtTheirNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        assertEquals("text_color_01", res.getResourceEntryName(2131099695));
        // The next number must resolve to a different colour value, not the same one.
        assertNotEquals(res.getColor(2131099695), res.getColor(2131099696));
        assertEquals("style", res.getResourceTypeName(2131755207));
        assertNotNull(BitmapFactory.decodeResource(res, 2131231049));

        // Inflated with no parent; only the class of the view at each id is checked.
        View dialog = LayoutInflater.from(context).inflate(2131492956, null);
        assertTrue(dialog.findViewById(2131296386) instanceof EditText);
        assertTrue(dialog.findViewById(2131296326) instanceof Button);
        assertTrue(dialog.findViewById(2131296325) instanceof Button);
        assertTrue(dialog.findViewById(2131296661) instanceof TextView);
    }
}
