/*
 * Singleton of app-level helpers. It opens the store listing through a chain of fallbacks and
 * opens a map location in the maps app or on the web. It also sets up Firebase with App Check and
 * sends exceptions to Crashlytics. Analytics, consent and the privacy-policy dialog are passed on
 * to other helpers. The Crashlytics instance used by reportError is fetched lazily on first use.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvivan.mwcapp.R;
import com.google.firebase.Firebase;
import com.google.firebase.FirebaseKt;
import com.google.firebase.appcheck.AppCheckKt;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.crashlytics.CrashlyticsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MarketHelper {
   public static final MarketHelper INSTANCE = new MarketHelper();
   /**
    * kotlin.lazy defaults to synchronized mode, so the Crashlytics lookup runs once even if the
    * first calls come from several threads.
    */
   public static final Lazy trackerLazy = LazyKt.lazy(() -> trackerLazy$lambda$0());
   public static final int MAX_TRACKERS = 8;

   public final FirebaseCrashlytics getTracker() {
      return (FirebaseCrashlytics)trackerLazy.getValue();
   }

   /**
    * Bit 2 of the mask marks packageName as omitted, and it is then replaced with the context's
    * own package name. Other bits and the last argument have no effect.
    */
   public static void openMarketOwnPackage$default(MarketHelper helper, Context context, String packageName, int mask, Object unused) {
      if ((mask & 2) != 0) {
         packageName = context.getPackageName();
         Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
      }

      helper.openMarketOwnPackage(context, packageName);
   }

   /**
    * Tries the market scheme first. Only ActivityNotFoundException moves on to the web URL, built
    * from the market_base_url string plus the package name. If that second start throws any
    * Exception, IntentHelper.openApkLink is called.
    */
   public final void openMarketOwnPackage(Context context, String packageName) {
      try {
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException notFound) {
         try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.market_base_url) + packageName)));
         } catch (Exception e) {
            IntentHelper.openApkLink(context);
         }
      }

   }

   public final String getPlatform() {
      return "android";
   }

   /**
    * Firebase is initialized before the App Check instance is taken from it. The Play Integrity
    * provider factory is then installed for App Check.
    */
   public final void initAnalytics(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Firebase firebase = Firebase.INSTANCE;
      FirebaseKt.initialize(firebase, context);
      AppCheckKt.getAppCheck(firebase).installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
   }

   /**
    * Records through FirebaseCrashlytics.getInstance() on each call, while reportError goes
    * through the lazily held tracker.
    */
   public final void logError(Throwable t) {
      Intrinsics.checkNotNullParameter(t, "t");
      FirebaseCrashlytics.getInstance().recordException(t);
   }

   /**
    * The label is URI-encoded and added to a geo URI. For example, latitude 41.35, longitude 2.13
    * and label Hall 1 give geo:41.35,2.13?q=41.35,2.13(Hall%201). The intent is limited to the
    * Google Maps package.
    */
   public final void openMap(Context context, Coordinates location, String label) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(label, "label");
      String encodedLabel = Uri.encode(label);
      Uri geoUri = Uri.parse(
              "geo:" + location.getLatitude() + "," + location.getLongitude() + "?q=" + location.getLatitude() + "," + location.getLongitude() + "(" + encodedLabel + ")"
              );
      Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
      intent.setPackage("com.google.android.apps.maps");
      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // The web fallback carries only coordinates, not the label. If no activity can handle it,
         // nothing is opened and no error is raised.
         Uri fallbackUri = Uri.parse(
                 "https://www.google.com/maps/search/?api=1&query=" + location.getLatitude() + "," + location.getLongitude()
         );
         Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, fallbackUri);
         if (fallbackIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(fallbackIntent);
         }
      }
   }

   public final void openStoreFromActivity(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Passing mask 2 makes the default method substitute the activity's own package name.
      openMarketOwnPackage$default(this, (Context)activity, (String)null, 2, (Object)null);
   }

   public final void reportError(final Throwable throwable) {
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      getTracker().recordException(throwable);
   }

   public final void trackScreenView(String event) {
      Intrinsics.checkNotNullParameter(event, "event");
      Analytics.trackScreen(event);
   }

   /**
    * Three intents in order of preference for a fixed package id: the market scheme, the web store
    * URL from market_base_url, and the APK link intent from IntentHelper.
    */
   public final List getMarketIntents(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return CollectionsKt.listOf(new Intent[]{new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvivan.memberships")),
              new Intent(Intent.ACTION_VIEW,
                      Uri.parse(
                              context.getResources().getString(R.string.market_base_url) + "com.garvivan.memberships"
                      )
              ), IntentHelper.apkViewIntent()});
   }

   public final boolean pickFirstFlag(boolean first, boolean second) {
      return first;
   }

   public final boolean isConsentGiven() {
      return ConsentStore.INSTANCE.isConsentGiven();
   }

   public final void resetSession() {
      Analytics.flush();
   }

   public final void flushAnalytics() {
      Analytics.flush();
   }

   public final AlertDialog showPrivacyPolicyDialog(Activity activity, AppConfig connectionParams, Function0 onShown, Function0 onFinishApp) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
      Intrinsics.checkNotNullParameter(onShown, "onShown");
      Intrinsics.checkNotNullParameter(onFinishApp, "onFinishApp");
      // Title, message and button texts are looked up by key through StringResources. The first
      // listener is for the accept button and the second for the see-policy button.
      AlertDialog dialog = DialogUtils.showCustomYesNoDialog(activity, StringResources.getString("landing.privacy_policy.title"), StringResources.getString("landing.privacy_policy.message"), StringResources.getString("landing.privacy_policy.accept"), StringResources.getString("landing.privacy_policy.see"), (di, which) -> showPrivacyPolicyDialog$lambda$0(onShown, di, which), (di, which) -> showPrivacyPolicyDialog$lambda$1(activity, connectionParams, di, which));
      Intrinsics.checkNotNullExpressionValue(dialog, "showCustomYesNoDialog(...)");
      return dialog;
   }

   /**
    * The dialog is dismissed before onShown runs.
    */
   public static final void showPrivacyPolicyDialog$lambda$0(Function0 $onShown, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      dialog.dismiss();
      $onShown.invoke();
   }

   /**
    * The privacy policy URL from the config is opened, and then the dialog is dismissed.
    */
   public static final void showPrivacyPolicyDialog$lambda$1(Activity $activity, AppConfig $connectionParams, DialogInterface dialog, int which) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      UiHelpers.openUri($activity, $connectionParams.getPrivacyPolicyUrl());
      dialog.dismiss();
   }

   public static final FirebaseCrashlytics trackerLazy$lambda$0() {
      return CrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
   }
}
