/*
 * Stores the chosen slot total and prize count in the same drawingbox_pref file as DrawingBox,
 * under separate keys, with defaults 3 and 1 matching DrawingBox's. setContext must be called
 * before any getter or setter.
 */
package com.lanlelor.drawingbox.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DrawingBoxConfig {
    private static DrawingBoxConfig _sharedInstance = null;
    final String PREF = "drawingbox_pref";
    final String TOTAL = "pref_total";
    final String PRIZE = "pref_prize";
    Context context = null;
    SharedPreferences sp = null;

    public static DrawingBoxConfig getSharedInstance() {
        if (_sharedInstance == null) {
            _sharedInstance = new DrawingBoxConfig();
        }
        return _sharedInstance;
    }

    public void setContext(Context context) {
        this.context = context;
        this.sp = this.context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public int getTotal() {
        return this.sp.getInt(TOTAL, 3);
    }

    /**
     * apply writes in the background, and DrawingBox reads none of these keys itself.
     */
    public void setTotal(int total) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt(TOTAL, total);
        editor.apply();
    }

    public int getPrize() {
        return this.sp.getInt(PRIZE, 1);
    }

    public void setPrize(int prize) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt(PRIZE, prize);
        editor.apply();
    }
}
