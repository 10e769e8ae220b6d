/*
 * Models a lottery box of total slots holding the numbers 0 to total-1 in shuffled order, where
 * numbers below prize count as prizes. Draws are read in array order at currentDrawingCount, and
 * canDrawingNext ends the round once the last slot is reached or all prizes are out. The round,
 * its position and a done flag are kept in SharedPreferences. setContext must run before load,
 * update, isDrawingDone or isColorful, and update writes what load later reads back under indexed
 * keys.
 */
package com.lanlelor.drawingbox.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DrawingBox {
    /**
     * Created on the first sharedInstance call, holding the default box of one prize in three
     * slots.
     */
    private static DrawingBox _sharedInstance = null;

    public DrawingBox() {
        random = new Random();
        this.prize = 1;
        this.total = 3;
        initArray();
    }

    public DrawingBox(int prize, int total) {
        random = new Random();
        this.prize = prize;
        this.total = total;
        initArray();
    }

    public static DrawingBox sharedInstance() {
        if (_sharedInstance == null) {
            _sharedInstance = new DrawingBox();
        }
        return _sharedInstance;
    }

    /**
     * Starts a fresh round in memory only: it reshuffles for the new sizes and clears position and
     * done flag, and nothing is saved until update runs.
     */
    public void config(int prize, int total) {
        this.prize = prize;
        this.total = total;
        initArray();
        this.currentDrawingCount = 0;
        this._drawingDone = false;
    }

    /**
     * Replaces the in-memory round with the stored one; slots are read by index up to the stored
     * total, and any missing slot key yields 0.
     */
    public void load() {
        this.prize = this.sp.getInt(DRAWING_BOX_PRIZE, 1);
        this.total = this.sp.getInt(DRAWING_BOX_TOTAL, 3);
        this.currentDrawingCount = this.sp.getInt(DRAWING_BOX_CURRENT, 0);
        this._drawingDone = this.sp.getBoolean(DRAWING_BOX_DONE, true);
        this.drawingArray.clear();
        int i = 0;
        while (i < this.total) {
            int item = this.sp.getInt(DRAWING_BOX + i, 0);
            this.drawingArray.add(i, item);
            i++;
        }
    }

    /**
     * Each number from 0 to total-1 appears exactly once before shuffling; a total of 0 or less
     * gives an empty list.
     */
    private void initArray() {
        this.drawingArray = new ArrayList<>();
        for (int i = 0; i < this.total; i++) {
            this.drawingArray.add(i);
        }
        Collections.shuffle(this.drawingArray);
    }

    private List<Integer> drawingArray = null;
    private int total = 0;
    private int prize = 0;
    private int currentDrawingCount = 0;
    private boolean _drawingDone = true;
    private boolean _drawingNext;
    final String PREF = "drawingbox_pref";
    final String DRAWING_BOX_TOTAL = "pref_drawingboxtotal";
    final String DRAWING_BOX_PRIZE = "pref_drawingboxprize";
    final String DRAWING_BOX_CURRENT = "pref_drawingboxcurrent";
    final String DRAWING_BOX = "pref_drawingbox";
    final String DRAWING_BOX_DONE = "pref_drawingboxdone";
    final String DRAWING_BOX_COLORFUL = "pref_drawingboxcolorful";
    Context context = null;
    SharedPreferences sp = null;
    Random random;

    public void setContext(Context context) {
        this.context = context;
        this.sp = this.context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * A number wins when it lies in 0..prize-1, so with prize 1 only 0 wins.
     */
    public boolean isPrize(int x) {
        if (x < 0 || x >= this.prize) {
            return false;
        }
        return true;
    }

    /**
     * Reads the stored flag, not the field, so it reflects the last update, or true if nothing was
     * saved.
     */
    public boolean isDrawingDone() {
        return this.sp.getBoolean(DRAWING_BOX_DONE, true);
    }

    /**
     * Example with total 3, prize 1 and array [2,0,1]: at count 0, 0>=2 fails and slot 0 holds no
     * prize, so drawing continues; at count 1, slot 1 holds 0, a prize, so it stops.
     */
    public boolean canDrawingNext() {
        this._drawingNext = true;
        // Stops before the final slot: with three slots, count 2 already returns false.
        if (this.drawingArray != null && this.currentDrawingCount >= this.drawingArray.size() - 1) {
            this._drawingNext = false;
        }
        if (this.drawingArray != null) {
            int prize_count = 0;
            // Counts prizes in slots 0..currentDrawingCount inclusive, bounded by the list size.
            for (int i = 0; i <= this.currentDrawingCount && i < this.drawingArray.size(); i++) {
                if (isPrize(this.drawingArray.get(i))) {
                    prize_count++;
                }
            }
            if (prize_count >= this.prize) {
                this._drawingNext = false;
            }
        }
        return this._drawingNext;
    }

    public boolean isLastDraw() {
        return this.currentDrawingCount >= this.total - 1;
    }

    public boolean isColorful() {
        return this.sp.getBoolean(DRAWING_BOX_COLORFUL, false);
    }

    public Integer getCurrent() {
        return this.currentDrawingCount;
    }

    public Integer getTotal() {
        return this.total;
    }

    /**
     * Returns -1 when no slot exists at the current position; with updateCurrent false, the same
     * slot can be read again.
     */
    public Integer drawOne(boolean updateCurrent) {
        Integer drawnInteger = -1;
        if (this.drawingArray != null && !this.drawingArray.isEmpty() && this.currentDrawingCount < this.drawingArray.size()) {
            drawnInteger = this.drawingArray.get(this.currentDrawingCount);
            if (updateCurrent) {
                this.currentDrawingCount++;
            }
        }
        return drawnInteger;
    }

    /**
     * Saves sizes, position and slots; reset stores position 0 and marks the round done, so a
     * later load restarts at the first slot of the same shuffle.
     */
    public void update(boolean reset) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt(DRAWING_BOX_PRIZE, this.prize);
        editor.putInt(DRAWING_BOX_TOTAL, this.total);
        editor.putInt(DRAWING_BOX_CURRENT, this.currentDrawingCount);
        if (reset) {
            editor.putInt(DRAWING_BOX_CURRENT, 0);
        } else {
            editor.putInt(DRAWING_BOX_CURRENT, this.currentDrawingCount);
        }
        editor.putBoolean(DRAWING_BOX_DONE, reset);
        for (int i = 0; i < this.drawingArray.size(); i++) {
            editor.putInt(DRAWING_BOX + i, this.drawingArray.get(i));
        }
        // 3% chance that the next box is shown colorful
        if (this.random.nextInt(100) < 3) {
            editor.putBoolean(DRAWING_BOX_COLORFUL, true);
        } else {
            editor.putBoolean(DRAWING_BOX_COLORFUL, false);
        }
        editor.apply();
    }
}
