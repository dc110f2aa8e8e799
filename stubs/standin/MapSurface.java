// Stand-in for the map SDKs' rendered map (AMap MapView, Tencent map fragment): a plain view with a camera and one marker that can be dragged.
package standin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapSurface extends View {
    /** Drag phases of the marker: 0 start, 1 moving, 2 dropped; with its coordinates at that moment. */
    public interface DragListener {
        void onDrag(int phase, double lat, double lng);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double centerLat, centerLng;
    private float zoom = 10;
    private boolean hasMarker, draggable, dragging;
    private double markerLat, markerLng;
    private DragListener dragListener;

    public MapSurface(Context context) {
        this(context, null);
    }

    public MapSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void moveCamera(double lat, double lng, float zoom) {
        centerLat = lat;
        centerLng = lng;
        this.zoom = zoom;
        invalidate();
    }

    public void setMarker(double lat, double lng, boolean draggable) {
        hasMarker = true;
        markerLat = lat;
        markerLng = lng;
        this.draggable = draggable;
        invalidate();
    }

    public void clearMarker() {
        hasMarker = false;
        invalidate();
    }

    /** Degrees per pixel at the current zoom (256-pixel tiles, as web maps use). */
    private double degreesPerPixel() {
        // Latitude is scaled linearly, like longitude, not by the Web Mercator projection that the
        // SDK maps use.
        return 360.0 / (256 * Math.pow(2, zoom));
    }

    private float xOf(double lng) {
        return (float) (getWidth() / 2.0 + (lng - centerLng) / degreesPerPixel());
    }

    private float yOf(double lat) {
        return (float) (getHeight() / 2.0 - (lat - centerLat) / degreesPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat fill and the marker dot are drawn, while the AMap and Tencent map views
        // render map tiles and labels.
        canvas.drawColor(0xFFE8E4D8);
        if (hasMarker) {
            canvas.drawCircle(xOf(markerLng), yOf(markerLat), 16, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches only drag the marker, while the SDK map views also pan and zoom by gesture.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = hasMarker && draggable && Math.hypot(e.getX() - xOf(markerLng), e.getY() - yOf(markerLat)) < 48;
                if (dragging && dragListener != null) {
                    dragListener.onDrag(0, markerLat, markerLng);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                markerLng = centerLng + (e.getX() - getWidth() / 2.0) * degreesPerPixel();
                markerLat = centerLat - (e.getY() - getHeight() / 2.0) * degreesPerPixel();
                invalidate();
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = !up;
                if (dragListener != null) {
                    dragListener.onDrag(up ? 2 : 1, markerLat, markerLng);
                }
                return true;
            default:
                return false;
        }
    }
}
