/*
 * Serves strings and Spanned text from an in-memory map of ids to translations, falling back to
 * the id itself when no translation is stored. The map starts empty and keeps insertion order.
 * resolveString defers to the interface's default implementation.
 */
package app.core;

import android.text.Spanned;
import android.text.SpannedString;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationStore implements ComposeResourceProvider {
   public static final TranslationStore.Companion Companion;
   public static final int DEFAULT_CAPACITY;
   public final Map translations;

   static {
      Companion = new TranslationStore.Companion(null);
      DEFAULT_CAPACITY = 8;
   }

   public TranslationStore() {
      this.translations = (new LinkedHashMap());
   }

   @Override
   public String resolveString(String key, Object[] args, Function0 fallback) {
      return ComposeResourceProvider.super.resolveString(key, args, fallback);
   }

   @Override
   public Spanned getSpanned(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      String translation = (String)this.translations.get(id);
      CharSequence text = translation;
      // A missing id comes back as its own text; for example, getSpanned("title") with no entry
      // gives a Spanned reading title.
      if (translation == null) {
         text = id;
      }

      return SpannedString.valueOf(text);
   }

   @Override
   public String getString(String id, Object... args) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(args, "args");
      String translation = (String)this.translations.get(id);
      String result = translation;
      // A missing id returns the id itself, so the result is never null.
      if (translation == null) {
         result = id;
      }

      return result;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
