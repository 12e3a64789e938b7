/*
 * Wraps one detected barcode from an ImageDataSource and exposes its position and decoded content.
 * The constructor optionally maps the bounding box and corner points through a Matrix once and
 * stores the results. Every payload getter except getResultPoints forwards to the wrapped source
 * on each call. getFormat and getRawBytes adjust what they pass on: getFormat turns out-of-range
 * codes into -1, and getRawBytes returns a copy. The nested static classes are value holders for
 * the structured payloads (calendar event, contact, email, location, phone, SMS, URL, Wi-Fi).
 * Their fields are final and set only in their constructors.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class BarcodeResult {
    @NonNull
    public final ImageDataSource barcode;
    @Nullable
    public final Rect boundingBox;
    @Nullable
    public final Point[] resultPoints;

    /**
     * Passes a null matrix, so the box and points are kept in the source's own coordinates.
     */
    public BarcodeResult(@NonNull ImageDataSource barcode) {
        this(barcode, null);
    }

    /**
     * When a matrix is given, it is applied to the Rect and Point[] objects returned by the
     * source. Those same objects are then stored, so the fields hold the transformed values.
     */
    public BarcodeResult(@NonNull ImageDataSource barcode, @Nullable Matrix boxTransformMatrix) {
        this.barcode = Preconditions.checkNotNull(barcode);
        Rect boundingBox = barcode.getBoundingBox();
        // The box is transformed only when both it and the matrix are non-null. A null box is
        // stored as null.
        if (boundingBox != null && boxTransformMatrix != null) {
            MatrixUtils.transformRect(boundingBox, boxTransformMatrix);
        }
        this.boundingBox = boundingBox;
        Point[] resultPoints = barcode.getResultPoints();
        // The points are transformed under the same rule: both the array and the matrix must be
        // non-null.
        if (resultPoints != null && boxTransformMatrix != null) {
            MatrixUtils.transformPoints(resultPoints, boxTransformMatrix);
        }
        this.resultPoints = resultPoints;
    }

    public CalendarEvent getCalendarEvent() {
        return barcode.getCalendarEvent();
    }

    public ContactDetails getContactDetails() {
        return barcode.getContactDetails();
    }

    @Nullable
    public Point[] getResultPoints() {
        return resultPoints;
    }

    public Email getEmail() {
        return barcode.getEmail();
    }

    /**
     * Worked cases: 256 returns 256, 0 returns -1, and 8192 returns -1. A negative code such as -5
     * passes the first test and is not 0, so it is returned unchanged.
     */
    public int getFormat() {
        final int format = barcode.getFormat();
        // 0 and values above 4096 are reported as -1
        if (format <= 4096) {
            if (format == 0) {
                return -1;
            }
            return format;
        }
        return -1;
    }

    public GeoPoint getGeoPoint() {
        return barcode.getGeoPoint();
    }

    public Phone getPhone() {
        return barcode.getPhone();
    }

    /**
     * Arrays.copyOf gives the caller its own array, so writing into it leaves the source's bytes
     * untouched. A null from the source is returned as null.
     */
    public byte[] getRawBytes() {
        byte[] rawBytes = barcode.getRawBytes();
        if (rawBytes != null) {
            return Arrays.copyOf(rawBytes, rawBytes.length);
        }
        return null;
    }

    public String getDisplayValue() {
        return barcode.getDisplayValue();
    }

    public Sms getSms() {
        return barcode.getSms();
    }

    /**
     * Forwards to the source's getUrl; only the accessor name differs.
     */
    public UrlInfo getUrlInfo() {
        return barcode.getUrl();
    }

    public int getValueType() {
        return barcode.getValueType();
    }

    public Wifi getWifi() {
        return barcode.getWifi();
    }

    /**
     * Immutable calendar entry in which every text field and both times may be null. The
     * constructor's parameter order (uid, summary, location, description, organizer, start, end)
     * differs from the field order, so check positions when calling it.
     */
    public static class CalendarEvent {
        public final String description;
        public final DateTime end;
        public final String location;
        public final String organizer;
        public final DateTime start;
        public final String summary;
        public final String uid;

        public CalendarEvent(@Nullable String uid, @Nullable String summary,
                             @Nullable String location, @Nullable String description,
                             @Nullable String organizer,
                             @Nullable DateTime start, @Nullable DateTime end) {
            this.uid = uid;
            this.summary = summary;
            this.location = location;
            this.description = description;
            this.organizer = organizer;
            this.start = start;
            this.end = end;
        }

        public String getSummary() {
            return summary;
        }

        public DateTime getEnd() {
            return end;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public DateTime getStart() {
            return start;
        }

        public String getOrganizer() {
            return organizer;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * Contact card. name, organization and title may be null, while the four lists are expected
     * non-null. The constructor stores the list references it receives, so later changes to those
     * lists show through here. The getters return raw List types, so callers must cast elements to
     * Phone, Email, String or MultiText.
     */
    public static class ContactDetails {
        public final List<Email> emails;
        public final List<MultiText> addresses;
        public final PersonName name;
        public final String organization;
        public final List<Phone> phones;
        public final String title;
        public final List<String> urls;

        public ContactDetails(@Nullable PersonName name, @Nullable String organization,
                              @Nullable String title, @NonNull List<Phone> phones,
                              @NonNull List<Email> emails, @NonNull List<String> urls,
                              @NonNull List<MultiText> addresses) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        public List getAddresses() {
            return addresses;
        }

        public List getEmails() {
            return emails;
        }

        public PersonName getName() {
            return name;
        }

        public String getOrganization() {
            return organization;
        }

        public List getPhones() {
            return phones;
        }

        public String getTitle() {
            return title;
        }

        public List getUrls() {
            return urls;
        }
    }

    /**
     * Date and time stored field by field with no range checks. The utc flag and the nullable
     * timeZone are kept separately, and timeZone can be read only through its public field.
     */
    public static class DateTime {
        public final int day;
        public final int hour;
        public final int minute;
        public final int month;
        public final int second;
        public final String timeZone;
        public final boolean utc;
        public final int year;

        public DateTime(int year, int month, int day, int hour, int minute,
                        int second, boolean utc, @Nullable String timeZone) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.utc = utc;
            this.timeZone = timeZone;
        }

        public int getDay() {
            return day;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public int getMonth() {
            return month;
        }

        public int getSecond() {
            return second;
        }

        public int getYear() {
            return year;
        }

        public boolean isUtc() {
            return utc;
        }
    }

    /**
     * Email payload: an integer type code stored as given, plus a nullable address, subject and
     * body.
     */
    public static class Email {
        public final String address;
        public final String body;
        public final String subject;
        public final int type;

        public Email(int type, @Nullable String address, @Nullable String subject,
                     @Nullable String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }


        public String getAddress() {
            return address;
        }


        public String getBody() {
            return body;
        }


        public String getSubject() {
            return subject;
        }


        public int getType() {
            return type;
        }
    }

    /**
     * Latitude and longitude in the order given, with no range validation.
     */
    public static class GeoPoint {
        public final double latitude;
        public final double longitude;

        public GeoPoint(double lat, double lng) {
            this.latitude = lat;
            this.longitude = lng;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * A typed group of strings; getTexts returns the stored array itself, not a copy.
     */
    public static class MultiText {
        public final int type;
        public final String[] texts;

        public MultiText(int type, @NonNull String[] texts) {
            this.type = type;
            this.texts = texts;
        }

        public String[] getTexts() {
            return texts;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Structured name in which every part may be null. The constructor takes lastName second,
     * which differs from the field order.
     */
    public static class PersonName {
        public final String firstName;
        public final String formattedName;
        public final String lastName;
        public final String middleName;
        public final String prefix;
        public final String pronunciation;
        public final String suffix;

        public PersonName(@Nullable String firstName, @Nullable String lastName,
                          @Nullable String middleName, @Nullable String prefix,
                          @Nullable String suffix, @Nullable String pronunciation,
                          @Nullable String formattedName) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.middleName = middleName;
            this.prefix = prefix;
            this.suffix = suffix;
            this.pronunciation = pronunciation;
            this.formattedName = formattedName;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFormattedName() {
            return formattedName;
        }
    }

    /**
     * The constructor takes the number before its integer type code.
     */
    public static class Phone {
        public final String number;
        public final int type;

        public Phone(@Nullable String number, int type) {
            this.number = number;
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The constructor takes the number first and the message second; both may be null.
     */
    public static class Sms {
        public final String message;
        public final String number;

        public Sms(@Nullable String number, @Nullable String message) {
            this.number = number;
            this.message = message;
        }

        public String getNumber() {
            return number;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The constructor takes the title before the URL; both may be null.
     */
    public static class UrlInfo {
        public final String title;
        public final String url;

        public UrlInfo(@Nullable String title, @Nullable String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The encryption code is passed last, after the nullable ssid and password.
     */
    public static class Wifi {
        public final int encryption;
        public final String password;
        public final String ssid;

        public Wifi(@Nullable String ssid, @Nullable String password, int encryption) {
            this.ssid = ssid;
            this.password = password;
            this.encryption = encryption;
        }

        public int getEncryption() {
            return encryption;
        }

        public String getPassword() {
            return password;
        }

        public String getSsid() {
            return ssid;
        }
    }
}
