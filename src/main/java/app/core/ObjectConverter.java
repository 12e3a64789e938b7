/*
 * Converts barcode results into the app's Parcelable models and replaces every missing value with
 * a fixed default instead of null. toParcelable switches on the value type and builds one model
 * for each type it handles. Nested parts go to toPolicy (address lines), toMember (email), toStyle
 * (person name), toEntry (phone) and toRange (date-time). Defaults are "" for strings, 0 for type
 * codes and encryption, 0.0 for coordinates, -1 for date-time fields and empty lists for lists.
 * Only toParcelable can return null, and only for value types it does not handle.
 */
package app.core;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectConverter {
    /**
     * Keeps the non-null texts in their original order and drops null ones, so texts {"1 Main St",
     * null, "Springfield"} give two lines. A null multiText or a null texts array gives an empty
     * list, and a null multiText also gives type 0.
     */
    public static final PostalAddress toPolicy(BarcodeResult.MultiText multiText) {
        String[] texts;
        Iterable textList;
        List destination;
        // The assignments inside the condition run left to right and stop at the first null. That
        // leaves destination null and sends the method to the empty-list default.
        if (multiText != null && (texts = multiText.getTexts()) != null && (textList = ArrayUtilsKt.asList(texts)) != null) {
            destination = new ArrayList();
            for (Object element : textList) {
                String text = (String) element;
                if (text != null) {
                    destination.add(text);
                }
            }
        } else {
            destination = null;
        }
        List lines = destination;
        if (lines == null) {
            lines = EmptyLists.empty();
        }
        int type = multiText != null ? multiText.getType() : 0;
        return new PostalAddress(lines, type);
    }

    /**
     * A null dateTime yields -1 for year, month, day, hour, minute and second, and false for
     * isUtc. A non-null one is copied field by field.
     */
    public static final DateTimeInfo toRange(BarcodeResult.DateTime dateTime) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        boolean isUtc = false;
        if (dateTime != null) {
            year = dateTime.getYear();
        } else {
            year = -1;
        }
        if (dateTime != null) {
            month = dateTime.getMonth();
        } else {
            month = -1;
        }
        if (dateTime != null) {
            day = dateTime.getDay();
        } else {
            day = -1;
        }
        if (dateTime != null) {
            hour = dateTime.getHour();
        } else {
            hour = -1;
        }
        if (dateTime != null) {
            minute = dateTime.getMinute();
        } else {
            minute = -1;
        }
        if (dateTime != null) {
            second = dateTime.getSecond();
        } else {
            second = -1;
        }
        if (dateTime != null) {
            isUtc = dateTime.isUtc();
        }
        return new DateTimeInfo(year, month, day, hour, minute, second, isUtc);
    }

    /**
     * barcode itself must be non-null, because its value type is read without a check.
     */
    public static final Parcelable toParcelable(BarcodeResult barcode) {
        int valueType = barcode.getValueType();
        switch (valueType) {
            case 1: {
                // Value type 1. getContactDetails is read again before each field, and each read
                // is null-checked on its own. A missing contact therefore gives empty lists, an
                // all-empty name, and "" for organization and title.
                BarcodeResult.ContactDetails contact = barcode.getContactDetails();
                Iterable addressItems;
                List addressList;
                if (contact != null && (addressItems = contact.getAddresses()) != null) {
                    addressList = new ArrayList(CollectionUtils2.sizeOrDefault(addressItems, 10));
                    for (Object item : addressItems) {
                        // Elements go through toPolicy, which accepts null, so a null address
                        // element becomes an empty PostalAddress with type 0 instead of being
                        // dropped.
                        addressList.add(toPolicy((BarcodeResult.MultiText) item));
                    }
                } else {
                    addressList = null;
                }
                List addresses = addressList == null ? EmptyLists.empty() : addressList;

                contact = barcode.getContactDetails();
                Iterable emailItems;
                List emailList;
                if (contact != null && (emailItems = contact.getEmails()) != null) {
                    emailList = new ArrayList(CollectionUtils2.sizeOrDefault(emailItems, 10));
                    for (Object item : emailItems) {
                        // Emails follow the same rule: a null element becomes an EmailInfo with
                        // empty strings and type 0.
                        emailList.add(toMember((BarcodeResult.Email) item));
                    }
                } else {
                    emailList = null;
                }
                List emails = emailList == null ? EmptyLists.empty() : emailList;

                contact = barcode.getContactDetails();
                PersonNameInfo name = toStyle(contact != null ? contact.getName() : null);

                contact = barcode.getContactDetails();
                String organizationValue;
                if (contact != null) {
                    organizationValue = contact.getOrganization();
                } else {
                    organizationValue = null;
                }
                String organization = organizationValue == null ? "" : organizationValue;

                contact = barcode.getContactDetails();
                Iterable phoneItems;
                List phoneList;
                if (contact != null && (phoneItems = contact.getPhones()) != null) {
                    phoneList = new ArrayList(CollectionUtils2.sizeOrDefault(phoneItems, 10));
                    for (Object item : phoneItems) {
                        // Phones also keep null elements, each as a PhoneNumber with "" and type
                        // 0.
                        phoneList.add(toEntry((BarcodeResult.Phone) item));
                    }
                } else {
                    phoneList = null;
                }
                List phones = phoneList == null ? EmptyLists.empty() : phoneList;

                contact = barcode.getContactDetails();
                String titleValue;
                if (contact != null) {
                    titleValue = contact.getTitle();
                } else {
                    titleValue = null;
                }
                String title = titleValue == null ? "" : titleValue;

                // URLs differ from the lists above: null entries are dropped instead of being
                // turned into empty values.
                contact = barcode.getContactDetails();
                List urlList = null;
                if (contact != null) {
                    Iterable urlItems = contact.getUrls();
                    if (urlItems != null) {
                        urlList = new ArrayList();
                        for (Object element : urlItems) {
                            String url = (String) element;
                            if (url != null) {
                                urlList.add(url);
                            }
                        }
                    }
                }
                List urls = urlList == null ? EmptyLists.empty() : urlList;
                // Argument order is addresses, emails, name, organization, phones, title, urls.
                return new ContactDetailsInfo(addresses, emails, name, organization, phones, title, urls);
            }
            case 2: {
                // Value type 2 repeats toMember's defaults inline, so a change to the email
                // defaults has to be made in both places.
                BarcodeResult.Email email = barcode.getEmail();
                String address = email != null ? email.getAddress() : null;
                email = barcode.getEmail();
                String body = email != null ? email.getBody() : null;
                email = barcode.getEmail();
                String subject = email != null ? email.getSubject() : null;
                email = barcode.getEmail();
                int type = email != null ? email.getType() : 0;
                return new EmailInfo(address == null ? "" : address, body == null ? "" : body, subject == null ? "" : subject, type);
            }
            case 4: {
                BarcodeResult.Phone phone = barcode.getPhone();
                String number = phone != null ? phone.getNumber() : null;
                phone = barcode.getPhone();
                // Value type 4: a missing phone gives number "" and type 0, as toEntry does.
                return new PhoneNumber(number != null ? number : "", phone != null ? phone.getType() : 0);
            }
            case 6: {
                BarcodeResult.Sms sms = barcode.getSms();
                String number = sms != null ? sms.getNumber() : null;
                sms = barcode.getSms();
                String message = sms != null ? sms.getMessage() : null;
                // Value type 6: a missing sms, number or message becomes "".
                return new SmsInfo(number == null ? "" : number, message != null ? message : "");
            }
            case 8: {
                BarcodeResult.UrlInfo urlInfo = barcode.getUrlInfo();
                String title = urlInfo != null ? urlInfo.getTitle() : null;
                urlInfo = barcode.getUrlInfo();
                String url = urlInfo != null ? urlInfo.getUrl() : null;
                // Value type 8: LinkItem takes the title first, then the url.
                return new LinkItem(title == null ? "" : title, url != null ? url : "");
            }
            case 9: {
                BarcodeResult.Wifi wifi = barcode.getWifi();
                int encryptType = wifi != null ? wifi.getEncryption() : 0;
                wifi = barcode.getWifi();
                String wifiPassword = wifi != null ? wifi.getPassword() : null;
                wifi = barcode.getWifi();
                String wifiSsid = wifi != null ? wifi.getSsid() : null;
                // WifiInfo takes encryption first, then password, then SSID. A missing wifi gives
                // encryption 0 and two empty strings.
                return new WifiInfo(encryptType, wifiPassword == null ? "" : wifiPassword, wifiSsid != null ? wifiSsid : "");
            }
            case 10: {
                BarcodeResult.GeoPoint geoPoint = barcode.getGeoPoint();
                // A missing geo point gives 0.0, 0.0, which cannot be told apart from a real point
                // at those coordinates.
                double latitude = geoPoint != null ? geoPoint.getLatitude() : 0.0d;
                geoPoint = barcode.getGeoPoint();
                double longitude = geoPoint != null ? geoPoint.getLongitude() : 0.0d;
                return new GeoPoint2(latitude, longitude);
            }
            case 11: {
                BarcodeResult.CalendarEvent event = barcode.getCalendarEvent();
                String summary = event != null ? event.getSummary() : null;
                event = barcode.getCalendarEvent();
                // end and start both go through toRange. A missing event, or a missing end or
                // start time, yields a DateTimeInfo with every numeric field -1.
                DateTimeInfo end = toRange(event != null ? event.getEnd() : null);
                event = barcode.getCalendarEvent();
                String location = event != null ? event.getLocation() : null;
                event = barcode.getCalendarEvent();
                String description = event != null ? event.getDescription() : null;
                event = barcode.getCalendarEvent();
                DateTimeInfo start = toRange(event != null ? event.getStart() : null);
                event = barcode.getCalendarEvent();
                String organizer = event != null ? event.getOrganizer() : null;
                event = barcode.getCalendarEvent();
                String uid = event != null ? event.getUid() : null;
                // Constructor order is summary, end, location, description, start, organizer, uid,
                // so end comes before start here.
                return new CalendarEventInfo(summary == null ? "" : summary, end, location == null ? "" : location,
                        description == null ? "" : description, start, organizer == null ? "" : organizer,
                        uid == null ? "" : uid);
            }
            default:
                // Any other value type, such as 3, 5 or 7, has no model and returns null.
                return null;
        }
    }

    /**
     * Each missing string becomes "", and a missing email gives type 0. str4 starts as "" and
     * serves as the default for address and body. It is replaced by the subject only when the
     * subject is non-null, so it ends up filling the subject slot.
     */
    public static final EmailInfo toMember(BarcodeResult.Email email) {
        String str;
        String str2;
        String str3;
        String str4 = "";
        if (email != null) {
            str = email.getAddress();
        } else {
            str = null;
        }
        if (str == null) {
            str = str4;
        }
        if (email != null) {
            str2 = email.getBody();
        } else {
            str2 = null;
        }
        if (str2 == null) {
            str2 = str4;
        }
        if (email != null) {
            str3 = email.getSubject();
        } else {
            str3 = null;
        }
        if (str3 != null) {
            str4 = str3;
        }
        int type = email != null ? email.getType() : 0;
        return new EmailInfo(str, str2, str4, type);
    }

    /**
     * Follows the same pattern: str8 is the "" default for the first six fields and becomes the
     * formatted name only when that name is non-null. Constructor order is prefix, first name,
     * pronunciation, suffix, middle name, last name, formatted name. Swapping any two reads would
     * put a value in the wrong field.
     */
    public static final PersonNameInfo toStyle(BarcodeResult.PersonName personName) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8 = "";
        if (personName != null) {
            str = personName.getPrefix();
        } else {
            str = null;
        }
        if (str == null) {
            str = str8;
        }
        if (personName != null) {
            str2 = personName.getFirstName();
        } else {
            str2 = null;
        }
        if (str2 == null) {
            str2 = str8;
        }
        if (personName != null) {
            str3 = personName.getPronunciation();
        } else {
            str3 = null;
        }
        if (str3 == null) {
            str3 = str8;
        }
        if (personName != null) {
            str4 = personName.getSuffix();
        } else {
            str4 = null;
        }
        if (str4 == null) {
            str4 = str8;
        }
        if (personName != null) {
            str5 = personName.getMiddleName();
        } else {
            str5 = null;
        }
        if (str5 == null) {
            str5 = str8;
        }
        if (personName != null) {
            str6 = personName.getLastName();
        } else {
            str6 = null;
        }
        if (str6 == null) {
            str6 = str8;
        }
        if (personName != null) {
            str7 = personName.getFormattedName();
        } else {
            str7 = null;
        }
        if (str7 != null) {
            str8 = str7;
        }
        return new PersonNameInfo(str, str2, str3, str4, str5, str6, str8);
    }

    /**
     * A missing phone or number gives "", and a missing phone gives type 0.
     */
    public static final PhoneNumber toEntry(BarcodeResult.Phone phone) {
        String str;
        String str2 = "";
        if (phone != null) {
            str = phone.getNumber();
        } else {
            str = null;
        }
        if (str != null) {
            str2 = str;
        }
        int type = phone != null ? phone.getType() : 0;
        return new PhoneNumber(str2, type);
    }
}
