/*
 * Static helpers for Android UI code with no shared fields. They open links in browsers, custom
 * tabs or other apps, falling back when a launch fails. They rewrite HTML links into custom click
 * spans, show and hide the soft keyboard, and configure and wipe WebViews. They also format text,
 * colors, file sizes and venue labels. The only shared state is the private "imageDir" directory:
 * saveBitmap writes a file there by name and loadCachedImage reads it back by the same name.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class UiHelpers {

    public static void openUri(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the activity only when some app can handle the intent, so an unhandled URL does
        // nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static Spannable replaceUrlSpans(String htmlString) {
        // Html.fromHtml returns a Spanned; the cast relies on its result also being mutable so
        // spans can be swapped in place.
        Spannable result = (Spannable)Html.fromHtml(htmlString);
        for (URLSpan us: result.getSpans(0, result.length(), URLSpan.class)) {
            // Each URLSpan is replaced by a LinkClickSpan for the same URL, keeping its range and
            // flags.
            LinkClickSpan customSpan = new LinkClickSpan(us.getURL());
            // Start, end and flags are read before removeSpan, because once a span is removed its
            // positions can no longer be queried.
            int end = result.getSpanEnd(us);
            int start = result.getSpanStart(us);
            int flags = result.getSpanFlags(us);
            result.removeSpan(us);
            result.setSpan(customSpan, start, end, flags);
        }
        return result;
    }

    public static boolean isPrimaryFlagOff() {
        return false;
    }


    public static boolean isSecondaryFlagOff() {
        return false;
    }

    public static boolean isTertiaryFlagOff() {
        return false;
    }

    public static boolean isQuaternaryFlagOff() {
        return false;
    }

    public static boolean isRestrictedBuild() {
        // True only when at least one of the first three checks returns true and the fourth
        // returns false. With all four returning false as shown, this evaluates to false.
        return (isPrimaryFlagOff() || isSecondaryFlagOff() || isTertiaryFlagOff()) && !isQuaternaryFlagOff();
    }

    public static void focusAndShowKeyboard(final View view) {
        if (view != null) {
            view.requestFocus();
            // Showing the keyboard is posted to the view's queue so it runs after requestFocus has
            // taken effect.
            view.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                }
            });
        }
    }

    public static String saveBitmap(Bitmap bitmap, String fileName){
        // getDir creates the private directory if needed; the exists and mkdirs check below covers
        // the same case again.
        File directory = MwcApplication.requireInstance().getDir("imageDir", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        File mypath = new File(directory, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Writes JPEG at quality 100, whatever name the caller gave the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns the directory path, not the file path. The saved file is this directory plus
        // fileName, and the path is returned even if writing failed.
        return directory.getAbsolutePath();
    }

    public static Bitmap loadCachedImage(String fileName){
        File directory = MwcApplication.requireInstance().getDir("imageDir", Context.MODE_PRIVATE);
        Bitmap b = null;
        try {
            File file = new File(directory, fileName);
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(file)) {
                b = BitmapFactory.decodeStream(in);
            }
        }
        catch (FileNotFoundException e) {
            // A missing file is an expected cache miss and yields null without logging.
            // BitmapFactory.decodeStream also returns null for data it cannot decode.
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    public interface ImageCallback {

    }

    public static void openInCustomTab(Activity activity, String url) {
        try {
            // The toolbar uses the dark_purple color resource.
            CustomTabsIntent intent = new CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ContextCompat.getColor(activity, R.color.dark_purple))
                            .build())
                    .setShowTitle(true)
                    .build();
            intent.launchUrl(activity, Uri.parse(url));
        } catch (Exception e) {
            // Any failure to build or launch the custom tab falls back to a plain ACTION_VIEW
            // intent, which is itself skipped if nothing can handle it.
            openUri(activity, url);
        }
    }

    public static void loadImageInto(String url, final ImageView view, int placeholderResId, int errorResId, @Nullable ProgressBar progress,
                                     @Nullable String cropShape, @Nullable ImageCallback callback, boolean cache) {
        // Pure delegation: every option, including the nullable progress bar, crop shape and
        // callback, goes unchanged to ImageLoader.loadWithOptions.
        ImageLoader.loadWithOptions(url, view, placeholderResId, errorResId, progress, cropShape, callback, cache);
    }

    public static void setTextOrHide(TextView textView, String text) {
        if (isNullOrEmpty(text)) {
            // GONE removes the view from layout entirely, so empty text leaves no gap.
            textView.setVisibility(View.GONE);
        } else {
            // Visibility is reset on every non-empty call because an earlier call may have hidden
            // this same view.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public static boolean isNullOrEmpty(String s) {
        // Only null or zero-length counts as empty; a whitespace-only string such as " " is shown.
        return s == null || s.equals("");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(final WebView webView) {
        // Local file access is off while JavaScript, DOM storage and databases are on. Geolocation
        // and saving form data are off.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUseWideViewPort(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                                  String mimetype, long contentLength) {
                // Downloads are not handled inside the WebView; the URL is handed to whichever app
                // handles ACTION_VIEW for it.
                if (webView.getContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    webView.getContext().startActivity(intent);
                }
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
    }

    public static void showInvitationOnlyDialog(Context context) {
        // Not cancelable, so back or an outside tap cannot close it; only the OK button dismisses
        // it. The message is the two localized parts joined with no separator.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(StringResources.getString("session.detail.invitation_only.description.1") +
                        StringResources.getString("session.detail.invitation_only.description.2"))
                .setPositiveButton(StringResources.getString("common.alert.button_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    public static void clearWebViewData(WebView webView) {
        // Passing null means no callback is wanted; flush then writes the cookie store out to
        // persistent storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        // true also deletes the disk cache, not just the in-memory cache.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearMatches();
    }

    public static void openWebUrl(Context context, String url) {
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isMwcActionUrl(String url) {
        // A URL with no scheme gives a null scheme, and the literal-first equals then returns
        // false rather than throwing.
        return "mwcaction".equals(Uri.parse(url).getScheme());
    }

    public static void openTwitter(Context context, String twitterUrl) {
        // Strings already using the twitter: scheme or starting with https are opened as given;
        // anything else is treated as a screen name.
        if (twitterUrl.startsWith("twitter:") || twitterUrl.startsWith("https")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Tries the app deep link first. If no app handles it, the exception leads to the
                // web profile URL built from the same screen name.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterUrl)));
            } catch (Exception e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + twitterUrl)));
            }
        }
    }

    public static void openLink(Context context, String linkUrl) {
        // Branch order matters: anything matching Patterns.WEB_URL is handled here first, and only
        // non-matching strings reach the mailto: and mwcaction: checks.
        if (!TextUtils.isEmpty(linkUrl) && Patterns.WEB_URL.matcher(linkUrl).matches()) {
            if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
                linkUrl = "http://" + linkUrl;
            }

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.app_background))
                    .build());
            // The close icon is the vector drawable rendered to a square bitmap 24 dp on each
            // side.
            int size = dpToPx(context,  24);
            Bitmap iconBitmap = drawableToBitmap(context.getDrawable(R.drawable.ic_vector_custom_tab_back), size);
            builder.setCloseButtonIcon(iconBitmap);
            CustomTabsIntent customTabsIntent = builder.build();
            try {
                customTabsIntent.launchUrl(context, Uri.parse(linkUrl));
            } catch (Exception e) {
                // Dialogs need an Activity, so with any other Context a failed launch is dropped
                // without notice.
                if (context instanceof Activity) {
                    DialogFactory.createMessage((Activity)context, StringResources.getString("common.error.invalid_link")).show();
                }
            }
        } else if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("mailto:")) {
            IntentHelper.sendEmail(context, linkUrl.replaceFirst("mailto:", ""));
        } else if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith("mwcaction:")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(linkUrl));
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                if (context instanceof Activity) {
                    DialogFactory.createMessage((Activity)context, StringResources.getString("common.error.invalid_link")).show();
                }
            }
        } else {
            // Null, empty and unrecognised links all end here and show the invalid-link message.
            if (context instanceof Activity) {
                DialogFactory.createMessage((Activity)context, StringResources.getString("common.error.invalid_link")).show();
            }
        }
    }

    public static SpannableString colorAndUnderline(Context context, String text, Integer length, int color) {
        SpannableString spannableMsg = new SpannableString(text);
        // length is the start offset: styling runs from there to the end of the text. For "Read
        // terms" with length 5, only "terms" is colored and underlined. color is a color resource
        // id resolved through ContextCompat, and a null length throws on unboxing.
        spannableMsg.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), length, spannableMsg.length(), 0);
        spannableMsg.setSpan(new UnderlineSpan(), length, spannableMsg.length(), 0);

        return spannableMsg;
    }

    public static int dpToPx(Context context, int dP) {
        // The cast truncates the result. For example, 24 dp at density 2.625 gives 63.0, which
        // becomes 63 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dP, context.getResources().getDisplayMetrics());
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap bitmap = null;

        // Bounds must be set before drawing or the drawable would not fill the size×size bitmap;
        // non-square drawables are stretched to a square.
        drawable.setBounds(0, 0, size, size);
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Parses a hex color string (e.g. "#FF5500" or "FF5500") into a color int.
     * Returns null if the string is null or not a valid 6-digit hex color.
     */
    public static Integer parseHexColor(String hex) {
        if (hex == null) return null;
        // Accepts exactly six hex digits with an optional leading '#'. Eight-digit ARGB strings,
        // three-digit shorthand and color names all return null.
        if (!hex.matches("^#?[0-9a-fA-F]{6}$")) return null;
        if (hex.startsWith("#")) {
            return android.graphics.Color.parseColor(hex);
        }
        // Color.parseColor requires the '#', so "FF5500" is parsed as "#FF5500".
        return android.graphics.Color.parseColor("#" + hex);
    }

    /**
     * Like {@link #parseHexColor(String)} but returns a fallback color when the input is null/invalid.
     */
    public static int parseColorOrDefault(String hex, int fallback) {
        Integer color = parseHexColor(hex);
        return color != null ? color : fallback;
    }

    public static String joinTwoParts(String part1, String part2) {
        return joinThreeParts(part1, part2, null);
    }

    public static String joinThreeParts(String part1, String part2, String part3) {
        // With all three parts empty, even a null part1 yields "" rather than null.
        if (TextUtils.isEmpty(part1) && TextUtils.isEmpty(part2) && TextUtils.isEmpty(part3)) {
            return "";
        }

        // part3 is first merged into part2, so part1 is only ever joined with a single combined
        // string. For ("A", "", "C"), part2 becomes "C" and the result is "A C". For ("A", "B",
        // "C"), the result is "A B C".
        if (!TextUtils.isEmpty(part3) && !TextUtils.isEmpty(part2)) {
            part2 = part2.concat(" ").concat(part3);
        } else if (TextUtils.isEmpty(part2)) {
            part2 = part3;
        }

        if (TextUtils.isEmpty(part2)) {
            // Reached only when part1 is non-empty, because the all-empty case has already
            // returned.
            return part1;
        } else if (TextUtils.isEmpty(part1)) {
            return part2;
        } else {
            return part1.concat(" ").concat(part2);
        }
    }

    public static String formatFileSize(Long size) {
        String hrSize = null;

        // The thresholds are 1024, 1024² and 1024³, so units step by powers of 1024. For example,
        // 1536 gives "1.50 KB" and 500 gives "500 bytes". A null size throws on unboxing, and
        // float division limits precision for very large sizes.
        if (size < 1024) {
            hrSize = String.format(Locale.US, "%d bytes", size);
        } else if (size < 1048576) {
            hrSize = String.format(Locale.US, "%.2f KB", size / 1024.0F);
        } else if (size < 1073741824) {
            hrSize = String.format(Locale.US, "%.2f MB", size / 1024.0F / 1024.0F);
        } else {
            hrSize = String.format(Locale.US, "%.2f GB", size / 1024.0F / 1024.0F / 1024.0F);
        }

        return hrSize;
    }

    public static int[] getOffsetFromWindow(View view) {
        int[] result = new int[2];
        int[] viewLoc = new int[2];
        int[] rootLoc = new int[2];

        view.getLocationInWindow(viewLoc);
        // The offset is measured against the content root (android.R.id.content), not the window,
        // so status bar or decor offsets cancel out.
        view.getRootView().findViewById(android.R.id.content).getLocationInWindow(rootLoc);

        // For example, a view at (40, 300) in a window whose content starts at (0, 80) gives (40,
        // 220).
        result[0] = viewLoc[0] - rootLoc[0];
        result[1] = viewLoc[1] - rootLoc[1];

        return result;
    }

    public static String describeVenues(List<PointOfInterest> venues) {
        if (venues != null && venues.size() > 1) {
            // More than one venue gives the count plus a localized suffix. A single venue gives
            // its name, and a null or empty list gives null.
            return venues.size() + " " + StringResources.getString("exhibitors.cell.stands_at");
        } else if (venues != null && !venues.isEmpty()) {
            return venues.get(0).getName();
        } else {
            return null;
        }
    }

    public static List takeRandom(List original, int count) {
        // Shuffles the caller's list in place. The returned subList is a view backed by that same
        // list, not a copy.
        Collections.shuffle(original);

        // Math.min caps the count at the list size, so asking for more items than exist returns
        // the whole shuffled list.
        return original.subList(0, Math.min(count, original.size()));
    }

    public static void launchMainScreen(ScreenNavigator screenNavigator, Boolean resetSettings) {
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so the main screen becomes
        // the only screen in its task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        screenNavigator.navigate(
                MwcApplication.requireInstance(),
                new Destination.Payload(null, resetSettings, false, null, null, flags)
        );
    }

    /**
     * Forcefully hide the keyboard
     */
    public static void hideKeyboard(View v) {
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The application window token lets this hide the keyboard from any view in the window,
        // not only the focused one.
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
}
