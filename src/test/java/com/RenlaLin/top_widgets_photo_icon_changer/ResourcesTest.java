/*
 * Checks resource packaging under Robolectric: every R entry whose name resolves in the packaged
 * resources must carry the same id, more than 500 must resolve, and a few drawables must load as
 * the types their callers use.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void packagedResourcesCarryTheIdsOfR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R style fields use underscores where style names use dots, so Theme_App is
                // looked up as Theme.App.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                int packaged = res.getIdentifier(name, type.getSimpleName(), BuildConfig.APPLICATION_ID);
                // getIdentifier returns 0 for a name it cannot find, and such entries are skipped.
                if (packaged != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), packaged);
                    found++;
                }
            }
        }
        // Requiring more than 500 matches keeps the loop from passing when it finds almost
        // nothing.
        assertTrue("only " + found + " of R's entries are packaged", found > 500);
        assertEquals("Home Widgets", res.getString(R.string.app_name));
        assertEquals(6, res.getStringArray(R.array.arr_quote_sentence).length);
    }

    @Test
    public void drawablesHaveTheFormTheirCallersNeed() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // ViewLoading casts image_loading; BaseProvider and OtherUtils decode im_logo and ic_menu.
        assertTrue(res.getDrawable(R.drawable.image_loading, null) instanceof AnimationDrawable);
        // decodeResource returns null for a resource it cannot decode as a bitmap.
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.im_logo));
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.ic_menu));
    }
}
