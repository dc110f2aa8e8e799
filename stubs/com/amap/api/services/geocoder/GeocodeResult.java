// Stand-in for AMap's GeocodeResult (forward geocoding, which the stand-in search never answers).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
