/*
 * Models actions that each turn into a list of Android Intents through resolveIntents.
 * ChooserAction wraps another action and puts that action's first intent into a titled system
 * chooser. OpenAppOrStoreAction places a view intent for the app's scheme, bound to its package,
 * ahead of the store intents. UrlAction and ShareTextAction each yield one intent, and subclasses
 * call super(null) to reach the marker constructor, which only delegates to the no-argument one.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public abstract class IntentAction {
    public abstract List resolveIntents();

    public IntentAction() {
    }

    public IntentAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ChooserAction extends IntentAction {
        public final IntentAction intentData;
        public final String title;

        public ChooserAction(IntentAction intentData, String title) {
            super(null);
            Intrinsics.checkNotNullParameter(intentData, "intentData");
            Intrinsics.checkNotNullParameter(title, "title");
            this.intentData = intentData;
            this.title = title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChooserAction)) {
                return false;
            }
            ChooserAction chooserAction = (ChooserAction) other;
            if (!Intrinsics.areEqual(this.intentData, chooserAction.intentData)) {
                return false;
            }
            return Intrinsics.areEqual(this.title, chooserAction.title);
        }

        @Override
        public int hashCode() {
            // Combines the two fields as 31 times the intentData hash plus the title hash,
            // consistent with equals; the constructor's checks mean neither field is null.
            return (this.intentData.hashCode() * 31) + this.title.hashCode();
        }

        @Override
        public String toString() {
            return "Chooser(intentData=" + this.intentData + ", title=" + this.title + ")";
        }

        @Override
        public List resolveIntents() {
            // Only the wrapped action's first intent is used, and an empty list makes first throw
            // NoSuchElementException.
            Intent intentCreateChooser = Intent.createChooser((Intent) CollectionsKt.first(this.intentData.resolveIntents()), this.title);

            return CollectionsKt.listOf(intentCreateChooser);
        }
    }

    public static final class OpenAppOrStoreAction extends IntentAction {
        public final String appSchema;
        public final String appPackage;
        /**
         * The Context comes from the service locator and is read through getValue only when
         * getContext runs, so construction does not need it; it plays no part in equals or
         * hashCode.
         */
        public final Lazy contextLazy;

        public OpenAppOrStoreAction(String appSchema, String appPackage) {
            super(null);
            Intrinsics.checkNotNullParameter(appSchema, "appSchema");
            Intrinsics.checkNotNullParameter(appPackage, "appPackage");
            this.appSchema = appSchema;
            this.appPackage = appPackage;
            this.contextLazy = ServiceLocator.inject(Context.class);
        }

        public final Context getContext() {
            return (Context) this.contextLazy.getValue();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenAppOrStoreAction)) {
                return false;
            }
            OpenAppOrStoreAction openAppOrStoreAction = (OpenAppOrStoreAction) other;
            if (!Intrinsics.areEqual(this.appSchema, openAppOrStoreAction.appSchema)) {
                return false;
            }
            return Intrinsics.areEqual(this.appPackage, openAppOrStoreAction.appPackage);
        }

        @Override
        public int hashCode() {
            return (this.appSchema.hashCode() * 31) + this.appPackage.hashCode();
        }

        @Override
        public String toString() {
            return "OpenAppOrPlayStore(appSchema=" + this.appSchema + ", appPackage=" + this.appPackage + ")";
        }

        // The app's own intent first, then the store fallbacks
        @Override
        public List resolveIntents() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.appSchema));
            // Setting the package limits the view intent to that app, and keeping it at index 0
            // means a ChooserAction around this action gets the app intent rather than a store
            // intent.
            intent.setPackage(this.appPackage);
            return CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(intent), (Iterable) MarketHelper.INSTANCE.getMarketIntents(getContext()));
        }
    }

    public static final class UrlAction extends IntentAction {
        /**
         * Neither this class nor ShareTextAction overrides equals, so their instances compare by
         * identity.
         */
        public final String link;

        public UrlAction(String link) {
            super(null);
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        @Override
        public List resolveIntents() {
            return CollectionsKt.listOf(LinkIntents.viewLink(this.link));
        }
    }

    public static final class ShareTextAction extends IntentAction {
        public final String subject;
        public final String text;

        public ShareTextAction(String subject, String text) {
            super(null);
            // Neither field is null-checked, so a null subject or text goes into the extras as it
            // is.
            this.subject = subject;
            this.text = text;
        }

        @Override
        public List resolveIntents() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, this.subject);
            intent.putExtra(Intent.EXTRA_TEXT, this.text);
            intent.setType("text/plain");
            return CollectionsKt.listOf(intent);
        }
    }
}
