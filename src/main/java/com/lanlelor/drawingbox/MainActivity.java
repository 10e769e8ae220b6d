package com.lanlelor.drawingbox;

import android.app.Activity;
import android.os.Bundle;

import com.lanlelor.drawingbox.data.DrawingBox;
import com.lanlelor.drawingbox.data.DrawingBoxConfig;

/**
 * The app's start. Hands its context to the shared config and draw, then deals a fresh draw from
 * the configured prize and total when the saved draw is done, else restores the saved one.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawingBoxConfig drawingBoxConfig = DrawingBoxConfig.getSharedInstance();
        drawingBoxConfig.setContext(getApplicationContext());
        DrawingBox drawingBox = DrawingBox.sharedInstance();
        drawingBox.setContext(getApplicationContext());
        if (drawingBox.isDrawingDone()) {
            drawingBox.config(drawingBoxConfig.getPrize(), drawingBoxConfig.getTotal());
        } else {
            drawingBox.load();
        }
    }
}
