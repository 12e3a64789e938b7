/*
 * Read-only view of one decoded barcode: its geometry (bounding box, corner points), raw bytes,
 * format and value type, plus typed payload accessors for each content kind such as phone, SMS,
 * email, URL, Wi-Fi, location, contact and calendar event.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

public interface ImageDataSource {
    BarcodeResult.Phone getPhone();

    Rect getBoundingBox();

    String getDisplayValue();

    int getValueType();

    BarcodeResult.Sms getSms();

    BarcodeResult.ContactDetails getContactDetails();

    int getFormat();

    BarcodeResult.UrlInfo getUrl();

    byte[] getRawBytes();

    Point[] getResultPoints();

    BarcodeResult.Email getEmail();

    BarcodeResult.GeoPoint getGeoPoint();

    BarcodeResult.Wifi getWifi();

    BarcodeResult.CalendarEvent getCalendarEvent();
}
