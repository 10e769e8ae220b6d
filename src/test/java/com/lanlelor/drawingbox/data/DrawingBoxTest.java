/*
 * Tests the shared draw under Robolectric, each starting through MainActivityTest.start so the
 * draw and config have a context. They cover config defaults, the contents of a fresh deal, when
 * drawing may go on, saving and restoring through update and load, and how a stored roll sets the
 * colorful flag.
 */
package com.lanlelor.drawingbox.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlelor.drawingbox.MainActivityTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingBoxTest {
    @Test
    public void configStoresTotalAndPrizeWithDefaultsThreeAndOne() throws Exception {
        assertEquals(3, (int) MainActivityTest.start().getTotal());
        DrawingBoxConfig drawingBoxConfig = DrawingBoxConfig.getSharedInstance();
        assertEquals(1, drawingBoxConfig.getPrize());
        drawingBoxConfig.setTotal(7);
        drawingBoxConfig.setPrize(2);
        assertEquals(7, drawingBoxConfig.getTotal());
        assertEquals(2, drawingBoxConfig.getPrize());
    }

    @Test
    public void freshDrawHoldsEachValueOnceFromTheFirstSlot() throws Exception {
        DrawingBox box = MainActivityTest.start();
        box.drawOne(true);
        // config resets current to 0 even after a slot was drawn; with prize 2 the values 0 and 1
        // are the winners.
        box.config(2, 4);
        assertEquals(0, (int) box.getCurrent());
        List<Integer> slots = MainActivityTest.drawRest(box);
        Collections.sort(slots);
        assertEquals(Arrays.asList(0, 1, 2, 3), slots);
        // Past the last slot drawOne gives -1, and current stays at the total, 4.
        assertEquals(-1, (int) box.drawOne(true));
        assertEquals(4, (int) box.getCurrent());
        assertTrue(box.isPrize(0));
        assertTrue(box.isPrize(1));
        assertFalse(box.isPrize(2));
        assertFalse(box.isPrize(-1));
    }

    @Test
    public void drawingStopsAtTheLastWinnerOrTheLastSlot() throws Exception {
        DrawingBox box = MainActivityTest.start();
        box.config(1, 4);
        // Peeking twice gives the same slot, so drawOne(false) does not advance.
        assertEquals(box.drawOne(false), box.drawOne(false));
        while (!box.isPrize(box.drawOne(false))) {
            assertTrue(box.canDrawingNext());
            box.drawOne(true);
        }
        assertFalse(box.canDrawingNext());

        // With more prizes than slots, drawing stops only at the last slot: after two of three
        // draws isLastDraw holds and canDrawingNext turns false.
        box.config(5, 3);
        assertTrue(box.canDrawingNext());
        box.drawOne(true);
        assertTrue(box.canDrawingNext());
        assertFalse(box.isLastDraw());
        box.drawOne(true);
        assertFalse(box.canDrawingNext());
        assertTrue(box.isLastDraw());
        box.drawOne(true);
        assertFalse(box.canDrawingNext());
    }

    @Test
    public void updateSavesLoadRestoresAndResetEndsTheDraw() throws Exception {
        DrawingBox box = MainActivityTest.start();
        assertTrue(box.isDrawingDone());
        box.config(2, 5);
        List<Integer> order = MainActivityTest.drawRest(box);
        box.update(true);
        // A separate instance reads what update stored: done, current 0, and the same first slot.
        DrawingBox other = new DrawingBox();
        other.setContext(RuntimeEnvironment.getApplication());
        other.load();
        assertTrue(other.isDrawingDone());
        assertEquals(0, (int) other.getCurrent());
        assertEquals(order.get(0), other.drawOne(true));

        // The other instance saves one draw as unfinished; loading that into box gives current 1
        // and the remaining four slots in order.
        other.update(false);
        box.load();
        assertFalse(box.isDrawingDone());
        assertEquals(5, (int) box.getTotal());
        assertEquals(1, (int) box.getCurrent());
        assertEquals(order.subList(1, 5), MainActivityTest.drawRest(box));
    }

    @Test
    public void colorfulFollowsTheRollThatUpdateStored() throws Exception {
        DrawingBox box = MainActivityTest.start();
        assertFalse(box.isColorful());
        for (int roll : new int[] {2, 3}) {
            // nextInt is fixed to the roll so that update stores a known value; roll 2 makes the
            // draw colorful and roll 3 does not.
            box.random = new Random() {
                @Override
                public int nextInt(int bound) {
                    return roll;
                }
            };
            box.update(false);
            assertEquals(roll < 3, box.isColorful());
        }
    }
}
