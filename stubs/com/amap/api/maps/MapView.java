/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.MapView): a plain View holding an AMap. It
 * follows the activity's lifecycle (onCreate restores the camera saved by onSaveInstanceState;
 * onResume and onPause start and stop the my-location fixes; onDestroy stops them for good).
 * Drawing is plain: a pale ground with a grid, the markers and the my-location dot placed around
 * the camera target at the camera's zoom, and the target and zoom written in a corner.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Locale;

public class MapView extends View {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this::invalidate);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        double[] saved = savedState == null ? null : savedState.getDoubleArray(KEY_CAMERA);
        if (saved != null && saved.length == 3) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(saved[0], saved[1]), (float) saved[2]));
        }
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    /**
     * Only stops the fixes, leaving markers, camera and listeners in place, unlike the SDK's
     * onDestroy, which releases the map.
     */
    public void onDestroy() {
        map.setResumed(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(236, 242, 228));
        paint.setColor(Color.rgb(210, 218, 200));
        paint.setStrokeWidth(1f);
        float step = 64 * density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        CameraPosition camera = map.getCameraPosition();
        // Unlike the SDK's Mercator projection, points here use a flat pixels-per-degree scale
        // around the target and ignore tilt and bearing: at zoom 10 and density 1 that is 256 ×
        // 1024 / 360 ≈ 728 px per degree.
        double pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360.0 * density;
        paint.setColor(Color.rgb(214, 69, 65));
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = (float) (getWidth() / 2f + (p.longitude - camera.target.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2f - (p.latitude - camera.target.latitude) * pixelsPerDegree);
            canvas.drawCircle(x, y, 8 * density, paint);
        }
        Location me = map.isMyLocationEnabled() ? map.getMyLocation() : null;
        if (me != null) {
            paint.setColor(Color.rgb(41, 121, 255));
            float x = (float) (getWidth() / 2f + (me.getLongitude() - camera.target.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2f - (me.getLatitude() - camera.target.latitude) * pixelsPerDegree);
            canvas.drawCircle(x, y, 6 * density, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", camera.target.latitude,
                camera.target.longitude, camera.zoom), 6 * density, getHeight() - 6 * density, paint);
    }
}
