/*
 * Helpers that validate a string with Android's Patterns regexes before firing a dial, browser or
 * email intent, plus a DownloadManager download into the public Downloads folder, today-checks for
 * a Date or a dd-MM-yyyy string, zero-padding of numbers, an ISO-8859-1 encodability check, and a
 * check for whether an intent has a handler. The intent methods start activities from the Context
 * passed to the constructor.
 */
package net.norlanex.mwc.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.norlanex.mwc.R;

/**
 * Clase con utilidades varias
 */
public class Utils {

    /**
     * One static encoder is shared by all callers; a CharsetEncoder is not thread-safe, so
     * concurrent calls to rejectIfNoLatinChars can interfere.
     */
    private static CharsetEncoder asciiEncoder = Charset.forName("ISO-8859-1").newEncoder();

    Context context;

    public Utils(Context context) {
        super();
        this.context = context;
    }

    /**
     * Download file from url
     */
    public void downloadFile(String pdfUrl, final String namePdfFile) {
        downloadFileDownloadManager(pdfUrl, namePdfFile);
    }

    private void downloadFileDownloadManager(String pdfUrl, final String namePdfFile) {

        // Creating the public Downloads directory first ensures the destination exists before the
        // request is queued.
        Uri uri = Uri.parse(pdfUrl);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // Allows Wi-Fi or mobile data but not roaming. The file keeps namePdfFile as its name in
        // the public Downloads folder, and the notification stays visible during the download and
        // after it completes.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(namePdfFile)
                .setDescription(namePdfFile)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, namePdfFile);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        mgr.enqueue(req);
    }

    /**
     * chequeo si una url es válida
     */
    public boolean isUrlValid(String u) {
        Pattern pattern = Patterns.WEB_URL;
        // u must not be null. WEB_URL accepts values without a scheme, which wellFomatUrl then
        // fills in.
        return pattern.matcher(u).matches();
    }

    /**
     * arreglo la url si no incluye https://
     */
    private String wellFomatUrl(String u) {
        if (!u.startsWith("http://") && !u.startsWith("https://"))
            u = "http://" + u;
        return u;
    }

    /**
     * chequeo si un número de telefóno es válido
     */
    public boolean isPhoneValid(String phone) {
        Pattern pattern = Patterns.PHONE;
        return pattern.matcher(phone).matches();
    }

    /**
     * chequeo si un email es válido
     */
    public boolean isMailValid(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    /**
     * Llama a un número de teléfono
     */
    public void callPhone(String telephone) {
        if (isPhoneValid(telephone)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed. Invalid numbers are ignored silently.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + telephone));
            context.startActivity(callIntent);
        }
    }

    /**
     * abre la vista de la web
     */
    public void viewWeb(String url) {
        if (isUrlValid(url)) {
            url = wellFomatUrl(url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }

    /**
     * envia un correo
     */
    public void sendMail(String email) {
        if (isMailValid(email)) {
            final Intent i = new Intent(android.content.Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email; if none can,
            // the no_email_clients toast is shown.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
            try {
                context.startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, context.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Check if the date is today
     */
    public boolean isTodayDate(Date dateFromServer) {
        Calendar cal = Calendar.getInstance();
        Calendar calDateToCompare = Calendar.getInstance();

        calDateToCompare.setTimeInMillis(dateFromServer.getTime());

        // Compares year and day-of-year in the device's default time zone, so the date and time of
        // day do not matter.
        if (calDateToCompare.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calDateToCompare.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR))
            return true;
        else
            return false;
    }

    /**
     * Check if the date is today
     */
    public boolean isToday(String dateFromServer) {

        Date dateToday = new Date(System.currentTimeMillis());

        // The string must match the two-digit day, two-digit month, four-digit year form exactly,
        // with dashes; any other layout returns false.
        SimpleDateFormat dtf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String todayDeviceDate = dtf.format(dateToday);

        if (dateFromServer.equalsIgnoreCase(todayDeviceDate)) {
            return true;
        } else {
            return false;
        }
    }



    public String getDayString(int day) {
        // For example, 5 gives "05" and 15 gives "15"; setFormatMinute and setFormatHour pad the
        // same way.
        return (day < 10 ? "0" + day : "" + day);
    }

    /**
     * Return the newMinute with good format
     */
    public String setFormatMinute(int minute) {
        String newMinute = String.valueOf(minute);
        if (minute < 10) {
            newMinute = "0" + minute;
        }
        return newMinute;
    }

    /**
     * Return the newHour with good format
     */
    public String setFormatHour(int hour) {
        String newHour = String.valueOf(hour);
        if (hour < 10) {
            newHour = "0" + hour;
        }
        return newHour;
    }

    /**
     * Check an it checks whether it has Latin characters
     */
    public static boolean rejectIfNoLatinChars(String text) {
        // Null or empty text returns false.
        if (text == null || text.length() == 0) {
            return false;
        }

        // reset clears state left over from any earlier use of the shared encoder. The method
        // returns true only if every character fits in ISO-8859-1; for example, "café" passes but
        // text with CJK characters does not.
        asciiEncoder.reset();
        if (asciiEncoder.canEncode(text)) {
            return true;
        }

        return false;
    }


    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity could launch for this intent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
