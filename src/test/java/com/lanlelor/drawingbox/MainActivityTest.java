/*
 * Drives the app through its launcher under Robolectric and checks that onCreate deals a fresh
 * draw from the config only when the saved one is done. The start and drawRest helpers serve the
 * other test class too.
 */
package com.lanlelor.drawingbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlelor.drawingbox.data.DrawingBox;
import com.lanlelor.drawingbox.data.DrawingBoxConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app as the launcher does, and returns the shared draw it set going. */
    public static DrawingBox start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs onCreate, which gives both shared objects the application context.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return DrawingBox.sharedInstance();
    }

    /** Draws every slot left, in order. */
    public static List<Integer> drawRest(DrawingBox box) {
        List<Integer> slots = new ArrayList<>();
        // drawOne(false) only peeks; a negative peek means no slot is left.
        while (box.drawOne(false) >= 0) {
            slots.add(box.drawOne(true));
        }
        return slots;
    }

    @Test
    public void startDealsAFreshDrawOrRestoresTheSavedOne() throws Exception {
        // Gives the shared config its context before its setters run.
        start();
        DrawingBoxConfig drawingBoxConfig = DrawingBoxConfig.getSharedInstance();
        drawingBoxConfig.setTotal(5);
        drawingBoxConfig.setPrize(2);
        DrawingBox box = start();
        assertEquals(5, (int) box.getTotal());
        assertEquals(0, (int) box.getCurrent());

        box.drawOne(true);
        // Saved as unfinished after one slot, so the next start restores slot 1 and the same
        // remaining order.
        box.update(false);
        List<Integer> rest = drawRest(box);
        box = start();
        assertEquals(1, (int) box.getCurrent());
        assertEquals(rest, drawRest(box));

        // Marked done, so the next start deals afresh with total 4.
        box.update(true);
        drawingBoxConfig.setTotal(4);
        box = start();
        assertEquals(4, (int) box.getTotal());
        assertEquals(0, (int) box.getCurrent());
    }
}
