// Stand-in for Google Play services' UiSettings: keeps the zoom gesture setting.
package com.google.android.gms.maps;

public class UiSettings {

    /**
     * Starts false, unlike Play services, where zoom gestures are on by default.
     */
    private boolean zoomGesturesEnabled;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
