/*
 * Static and instance helpers for Android views, images, colors, screen sizes, the soft keyboard
 * and drawable lookup by code. Instance methods use the Context given at construction. Image loads
 * go through Picasso: setImage can save a loaded image by starting a second load into a Target
 * (saveToInternalStorageFromUrl), which writes a JPEG into the app's private image directory
 * (saveToInternalSorage); loadImageFromStorage reads back from that same directory by name.
 * Drawable lookups build a resource name from a prefix plus a lower-cased, trimmed code and fall
 * back when no such resource exists.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.mapping.visioglobemwc.utils.InputStreamUtils;

public class UiUtils {

    public static final String IMAGES_DIR = "imageDir";

    public static final String PHOTO_IMAGE_NAME = "profileimage";

    public static final String QR_IMAGE_NAME = "qrimage";

    /**
     * Instance-wide result flag for setImage. Each call resets it, and Picasso callbacks may write
     * it after that call has already returned.
     */
    private boolean isOk;

    /**
     * Holds save targets strongly until Picasso delivers a result, since Picasso keeps them weakly.
     */
    private static final Set<Target> saveTargets = new HashSet<Target>();

    /**
     * Used by Picasso, the storage helpers, resource lookups and the input method service.
     */
    private Context context;

    public UiUtils(Context context) {
        super();
        this.context = context;
    }

    public UiUtils(Context context, int idFallback) {
        super();
        this.context = context;
    }


    /**
     * applyDimension multiplies by the display density and the cast truncates; for example, 10 dp
     * at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }


    /**
     * Builds HTML and parses it with Html.fromHtml, so markup in title or company is interpreted.
     * With only a company it returns the company in bold; with only a title it returns the title;
     * with both, title "Engineer" and company "Foo" give "Engineer <at> <b>Foo</b>", where <at> is
     * the localized R.string.at text. With neither it returns an empty Spanned.
     */
    public static Spanned getJobAndCompany(Context context, String title, String company) {
        Spanned textbbb = null;
        if ((title == null || title.isEmpty()) && (company == null || company.isEmpty())) {
            textbbb = Html.fromHtml("");
        } else if (title == null || title.isEmpty()) {
            textbbb = Html.fromHtml("<b>".concat(company).concat("</b>"));
        } else {
            if (company != null && !company.isEmpty()) {
                title = title.concat(" ").concat(context.getString(R.string.at).concat(" ")
                        .concat("<b>".concat(company).concat("</b>")));
            }
            textbbb = Html.fromHtml(title);
        }
        return textbbb;
    }

    /**
     * Null and empty are treated alike. "A","B" gives "A B"; "A",null gives "A"; null,"B" gives
     * "B"; neither gives "".
     */
    public static String getCompletName(String name, String lastname) {
        String resultName = "";
        if ((name == null || name.isEmpty()) && (lastname == null || lastname.isEmpty())) {
            resultName = "";
        } else if (lastname == null || lastname.isEmpty()) {
            resultName = name;
        } else {
            resultName = lastname;
            if (name != null && !name.isEmpty()) {
                resultName = name.concat(" ").concat(lastname);
            }
        }
        return resultName;
    }

    /*
     * Convierte la url de la imagen dentro de un imageView y puede devolver un
     * boolean.
     */
    public boolean setImage(final String url, final ImageView imageView, final ProgressBar progress,
                            @DrawableRes final int fallback, boolean returnValue) {
        return setImage(url, imageView, progress, fallback, returnValue, false, "");
    }

    /*
     * Convierte la url de la imagen dentro de un imageView y puede devolver un
     * boolean.
     */
    public boolean setImage(final String url, final ImageView imageView, final ProgressBar progress,
                            @DrawableRes int fallback, boolean returnValue, final boolean saveImage, final String name) {
        // A null or empty url skips Picasso entirely: the fallback drawable is shown, the progress
        // bar is hidden and the result is true unless decoding the fallback runs out of memory.
        if (url != null && !url.equals("")) {
            // Only a load Picasso completes within this call (from its memory cache) reports true.
            isOk = false;
            try {
                if (returnValue) {
                    // This branch bypasses both Picasso's memory cache and its HTTP cache, so
                    // every call fetches the image again.
                    Picasso.with(context).load(url).placeholder(fallback).memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (saveImage) {
                                // Saving happens only after a successful display and uses a
                                // separate Picasso request for the same url.
                                saveToInternalStorageFromUrl(url, name);
                            }
                            if (progress != null)
                                progress.setVisibility(View.GONE);
                            isOk = true;
                        }

                        @Override
                        public void onError() {
                            // On failure the fallback replaces whatever placeholder was shown.
                            imageView.setImageResource(fallback);
                            if (progress != null)
                                progress.setVisibility(View.GONE);
                            isOk = false;
                        }
                    });
                } else {
                    Picasso.with(context).load(url).placeholder(fallback).into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (saveImage) {
                                saveToInternalStorageFromUrl(url, name);
                            }
                            if (progress != null)
                                progress.setVisibility(View.GONE);
                            isOk = true;
                        }

                        @Override
                        public void onError() {
                            imageView.setImageResource(fallback);
                            if (progress != null)
                                progress.setVisibility(View.GONE);
                            isOk = false;
                        }
                    });
                }

            } catch (OutOfMemoryError e) {
                isOk = false;
                Log.e("UIUTILS", "OutOfMemory error");
            }
        } else {
            try {
                imageView.setImageResource(fallback);
                isOk = true;
            } catch (OutOfMemoryError e) {
                Log.e("UIUTILS", "OutOfMemory error");
                isOk = false;
            } finally {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        }
        return isOk;
    }

    /*
     * Carga la imagen de la url ajustada al tamaño del imageView.
     */
    public void setFitImage(final String url, final ImageView imageView, final ProgressBar progress,
                            final @DrawableRes int fallback) {
        if (url != null && !url.equals("")) {
            try {
                // fit() defers the load until the ImageView has been measured and resizes the
                // image to the view's bounds. Unlike setImage, no result is tracked and nothing is
                // saved.
                Picasso.with(context).load(url).placeholder(fallback).fit().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (progress != null)
                            progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        imageView.setImageResource(fallback);
                        if (progress != null)
                            progress.setVisibility(View.GONE);
                    }
                });

            } catch (OutOfMemoryError e) {
                Log.e("UIUTILS", "OutOfMemory error");
            }
        } else {
            try {
                imageView.setImageResource(fallback);
            } catch (OutOfMemoryError e) {
                Log.e("UIUTILS", "OutOfMemory error");
            } finally {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Save to internal storage a bitmap from an url picasso
     */
    private void saveToInternalStorageFromUrl(String url, final String name) {
        // Picasso delivers Target callbacks on the main thread, so the JPEG compression and file
        // write are moved to a new thread.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removing the target here, and on failure, releases the strong reference kept in
                // saveTargets once Picasso has finished with it.
                saveTargets.remove(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveToInternalSorage(bitmap, name);
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                saveTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        saveTargets.add(target);
        // Uses Picasso's default cache policies, so the bitmap can come from the cache filled by
        // the display load.
        Picasso.with(context).load(url).into(target);
    }

    /**
     * Save to internal storage a bitmap
     */
    public String saveToInternalSorage(Bitmap bitmapImage, String name) {
        ContextWrapper cw = new ContextWrapper(context);
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir(IMAGES_DIR, Context.MODE_PRIVATE);
        directory.mkdirs();
        // An existing file with the same name is overwritten.
        File mypath = new File(directory, name);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory path rather than the file path, and returns it even when writing
        // failed.
        return directory.getAbsolutePath();
    }

    /**
     * Load image from internal storage
     */
    public Bitmap loadImageFromStorage(String name) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(IMAGES_DIR, Context.MODE_PRIVATE);
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            File f = new File(directory, name);
            fis = new FileInputStream(f);
            // decodeStream yields null for data it cannot decode, so callers get null both for a
            // missing file and for an unreadable one.
            b = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            InputStreamUtils.closeQuietly(fis);
        }
        return b;
    }


    /**
     * Set Visible or not the view based on the string is empty or not
     */
    public void setVisibleTextView(TextView view, String text) {
        // Only null or empty text changes visibility (to GONE); non-empty text is set without
        // making the view visible.
        if (text == null || text.equalsIgnoreCase(""))
            view.setVisibility(View.GONE);
        else
            view.setText(text);
    }

    /**
     * Set Visible or not the view based on the string is empty or not
     */
    public void setVisibleView(View view, String texto) {
        // texto must not be null.
        if (texto.equalsIgnoreCase(""))
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    /**
     * get the relative top of the view
     */
    public int getRelativeTop(View myView) {
        // Adds each ancestor's getTop, stopping at the child of the root view. A view at top 10
        // inside a parent at top 50, whose parent is the root's child, gives 60.
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * get the string if not is null
     */
    public String getTextForTextView(String s) {
        String textToSend = "";
        if (s == null) {
            textToSend = "";
        } else {
            textToSend = s;
        }
        return textToSend;
    }

    /**
     * Change the color background of the childView in the linear Layout
     */
    public void changeColorBackgroundChildLinearLayout(LinearLayout linearLayout) {
        // Se recorre la lista para establecer la fila que va a ser blanca y la
        // que va a ser gris
        boolean changeColor = false;
        // Index 0 is skipped and invisible children do not count. Among the visible children from
        // index 1, the first, third and so on are left unchanged, while the second, fourth and so
        // on are painted white. With children 1 to 4 all visible, children 2 and 4 turn white.
        for (int x = 1; x < linearLayout.getChildCount(); x++) {
            if (linearLayout.getChildAt(x).getVisibility() == View.VISIBLE) {
                if (changeColor) {
                    changeColor = false;
                    linearLayout.getChildAt(x).setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    changeColor = true;
                }
            }
        }
    }

    /**
     * Return a number with 0 plus if <10
     */
    public String getTextNumberFromInt(int number) {
        // For example, 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private static String convertToResourceText(String code) {
        // Locale.US keeps lowercasing independent of the device language, so the resulting
        // resource names are stable.
        return code.toLowerCase(Locale.US).trim();
    }

    /**
     * At densities 560 and 420 fixed pixel values are returned. Any other density converts 59 dp,
     * so at density 3.0 (480 dpi) it returns 177.
     */
    public static int getBeablooUglilyNyapedHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = 59;
        if (metrics.densityDpi == DisplayMetrics.DENSITY_560) {
            size = 236;
        } else if (metrics.densityDpi == DisplayMetrics.DENSITY_420) {
            size = 177;
        } else {
            size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        }
        return size;
    }

    public static boolean isDevOrInt() {
        return "pro".equals("dev") || "pro".equals("int");
    }

    public static boolean isDev() {
        return "pro".equals("dev");
    }

    /**
     * Subtracts the window position of the content view (android.R.id.content) from the view's
     * screen position, giving coordinates relative to the area below the status bar. A view at
     * screen y 300 with content starting at y 75 yields y 225.
     */
    public static int[] getLocationInWindowWithoutStatusBar(View view) {
        int[] viewLocation = new int[2];
        int[] activityLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        view.getRootView().findViewById(android.R.id.content).getLocationInWindow(activityLocation);
        return new int[]{viewLocation[0] - activityLocation[0], viewLocation[1] - activityLocation[1]};
    }

    /**
     * Compares the usable display size (getSize, which excludes system decorations) with the real
     * size. Width is checked first, so a side bar wins. A usable 1080x1920 against a real
     * 1080x2040 returns (1080, 120); equal sizes return (0, 0).
     */
    public static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    private static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    /**
     * Returns the given color darkened to 70% of each RGB component
     */
    public int shadeColor(int defaultColor) {

        // Masking with 0xFFFFFF drops alpha, so the result is always opaque. For 0xFF8040:
        // r=255*70/100=178, g=128*70/100=89, b=64*70/100=44, giving #B2592C.
        String asHexString = String.format("#%06X", (0xFFFFFF & defaultColor));
        Integer r = Integer.valueOf(asHexString.substring(1, 3), 16);
        Integer g = Integer.valueOf(asHexString.substring(3, 5), 16);
        Integer b = Integer.valueOf(asHexString.substring(5, 7), 16);

        r = r * 70 / 100;
        g = g * 70 / 100;
        b = b * 70 / 100;

        r = r < 255 ? r : 255;
        g = g < 255 ? g : 255;
        b = b < 255 ? b : 255;

        String rr = null;
        // Each component is padded to two hex digits so parseColor gets exactly six digits; for
        // example, 9 becomes "09".
        if (Integer.toHexString(r).length() == 1) {
            rr = "0" + Integer.toHexString(r);
        } else {
            rr = Integer.toHexString(r);
        }

        String gg = null;
        if (Integer.toHexString(g).length() == 1) {
            gg = "0" + Integer.toHexString(g);
        } else {
            gg = Integer.toHexString(g);
        }

        String bb = null;
        if (Integer.toHexString(b).length() == 1) {
            bb = "0" + Integer.toHexString(b);
        } else {
            bb = Integer.toHexString(b);
        }

        return Color.parseColor("#" + rr + gg + bb);

    }

    /**
     * Uses the application instance as context. An empty list returns true; the first permission
     * that is not granted returns false.
     */
    public static boolean hasPermissions(List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MwcApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Accepts exactly six hex digits with an optional leading '#'. Anything else, such as "#fff"
     * or an eight-digit value with alpha, returns defaultColor.
     */
    public static int getColorSafely(String color, int defaultColor) {
        int finalColor;
        if (color == null) {
            finalColor = defaultColor;
        } else {
            if (!color.matches("^#?[0-9a-fA-F]{6}$")) {
                finalColor = defaultColor;
            } else {
                // the pattern accepts colors without '#', which parseColor requires
                finalColor = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            }
        }

        return finalColor;
    }

    /**
     * alpha must start with '#' followed by two hex digits, and defaultColor must begin with one
     * leading character (such as '#') that substring(1) removes, so that parseColor gets an
     * eight-digit #AARRGGBB value. For example, alpha "#80" with color "ff0000" gives "#80ff0000".
     */
    public static int getColorSafelyWithAlpha(String color, String defaultColor, String alpha) {
        int finalColor;
        if (color == null) {
            String finalColorString = alpha + defaultColor.substring(1);
            finalColor = Color.parseColor(finalColorString);
        } else {
            if (!color.matches("^#?[0-9a-fA-F]{6}$")) {
                String finalColorString = alpha + defaultColor.substring(1);
                finalColor = Color.parseColor(finalColorString);
            } else {
                String finalColorString = alpha + (color.startsWith("#") ? color.substring(1) : color);
                finalColor = Color.parseColor(finalColorString);
            }
        }

        return finalColor;
    }


    public void showKeyboard(View view) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden. Because this is a
            // toggle, calling it while the keyboard is showing can close it instead.
            imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        }
    }

    public void hideKeyboard(View view) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


    @DrawableRes
    public static int getTransportPoiFallbackDrawable(Context context, Poi poi) {
        // getIdentifier returns 0 when no drawable of that name exists, which switches the result
        // to the transparent color resource. A code " BUS " looks up "ic_poi_bus".
        int drawableId = R.color.transparent;
        if (poi.getCode() != null) {
            drawableId = context.getResources().getIdentifier("ic_poi_" + convertToResourceText(poi.getCode()), "drawable", context.getPackageName());
            drawableId = (drawableId != 0) ? drawableId : R.color.transparent;
        }
        return drawableId;
    }

    @DrawableRes
    public static int getPoiDrawableForMap(Context context, Poi poi) {
        int drawableId = R.drawable.ic_poicategory_general;
        // A FOOD poi type takes precedence over the category code. The type code must not be null
        // when a type is present, and the category code must not be null when the category lookup
        // is reached.
        if (poi.getPoiCategory() != null && poi.getPoiCategory().getPoiType() != null && poi.getPoiCategory().getPoiType().getCode().equals("FOOD")) {
            drawableId = R.drawable.ic_poicategory_restaurant;
        } else if (poi.getPoiCategory() != null) {
            drawableId = context.getResources().getIdentifier("ic_poicategory_" + convertToResourceText(poi.getPoiCategory().getCode()), "drawable", context.getPackageName());
            drawableId = (drawableId != 0) ? drawableId : R.drawable.ic_poicategory_general;
        }
        return drawableId;
    }

    @DrawableRes
    public static Integer getPoiTypeDrawableForMap(Context context, PoiType poiType) {
        Integer drawableId = null;
        if (poiType.getCode() != null) {
            drawableId = context.getResources().getIdentifier("ic_poitype_" + convertToResourceText(poiType.getCode()), "drawable", context.getPackageName());
            // check for existance of drawable
            drawableId = (drawableId != 0) ? drawableId : null;
        }
        return drawableId;
    }


    /**
     * Same lookup pattern with the "ic_hall_" prefix; a null code or a missing drawable gives the
     * transparent color resource.
     */
    public static int getHallDrawable(Context context, String code) {
        int drawableId = R.color.transparent;
        if (code != null) {
            drawableId = context.getResources().getIdentifier("ic_hall_" + convertToResourceText(code), "drawable", context.getPackageName());
            drawableId = (drawableId != 0) ? drawableId : R.color.transparent;
        }
        return drawableId;
    }

}
