/*
 * Loads data for Android resource ids in a form chosen by an Opener: raw InputStream,
 * AssetFileDescriptor or Drawable. Each factory builds a loader that uses the factory itself as
 * its Opener. The loader turns each id into a ci2.a holding an iy2 key and a ResourceFetcher. The
 * fetcher opens the data in d, keeps it, and closes it through the same Opener in b.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import app.core.Ag0;
import app.core.Al2;
import app.core.Kg0;
import app.core.QA0;
import app.core.Zf3;
import app.core.ci2;
import app.core.di2;
import app.core.iW2;
import app.core.iy2;
import app.core.vH2;

public final class ResourceIdLoader implements ci2 {
   /**
    * Holds the application context, whatever context was passed in; its Resources are used when
    * the options carry no Theme.
    */
   public final Context context;
   public final Opener opener;

   public ResourceIdLoader(Context context, Opener opener) {
      this.context = context.getApplicationContext();
      this.opener = opener;
   }

   public static di2 assetFileDescriptorFactory(Context context) {
      return new AssetFileDescriptorFactory(context);
   }

   public static di2 drawableFactory(Context context) {
      return new DrawableFactory(context);
   }

   public static di2 inputStreamFactory(Context context) {
      return new InputStreamFactory(context);
   }

   /**
    * a and b cast the model to Integer, so a model of any other type fails with
    * ClassCastException.
    */
   @Override
   public boolean a(Object model) {
      return this.handles((Integer)model);
   }

   @Override
   public ci2.a b(Object model, int width, int height, vH2 options) {
      return this.buildLoadData((Integer)model, width, height, options);
   }

   /**
    * Resolves Resources from the Theme that options.c(Zf3.b) returns, and falls back to the
    * application context's Resources when that is null. Nothing is opened here; opening waits
    * until the fetcher's d runs.
    */
   public ci2.a buildLoadData(Integer resourceId, int width, int height, vH2 options) {
      Resources.Theme theme = (Resources.Theme)options.c(Zf3.b);
      Resources resources;
      if (theme != null) {
         resources = theme.getResources();
      } else {
         resources = this.context.getResources();
      }

      return new ci2.a(new iy2(resourceId), new ResourceFetcher(theme, resources, this.opener, resourceId));
   }

   /**
    * Accepts every Integer, even an id that does not exist; a missing id surfaces later as a
    * Resources.NotFoundException inside the fetcher.
    */
   public boolean handles(Integer resourceId) {
      return true;
   }

   /**
    * Serves resources as AssetFileDescriptor through openRawResourceFd; close closes the
    * descriptor.
    */
   public static final class AssetFileDescriptorFactory implements di2, Opener {
      public final Context context;

      public AssetFileDescriptorFactory(Context context) {
         this.context = context;
      }

      @Override
      public Class getDataClass() {
         return AssetFileDescriptor.class;
      }

      @Override
      public void close(Object data) throws IOException {
         this.close((AssetFileDescriptor)data);
      }

      public void close(AssetFileDescriptor descriptor) throws IOException {
         descriptor.close();
      }

      /**
       * Each call builds a fresh loader that uses this factory as its Opener.
       */
      @Override
      public ci2 d(Al2 factory) {
         return new ResourceIdLoader(this.context, this);
      }

      @Override
      public AssetFileDescriptor open(Resources.Theme theme, Resources resources, int resourceId) {
         return resources.openRawResourceFd(resourceId);
      }
   }

   /**
    * Serves resources as Drawable through QA0.a, using the request's Theme and the factory's
    * context.
    */
   public static final class DrawableFactory implements di2, Opener {
      public final Context context;

      public DrawableFactory(Context context) {
         this.context = context;
      }

      @Override
      public Class getDataClass() {
         return Drawable.class;
      }

      @Override
      public void close(Object data) {
         this.close((Drawable)data);
      }

      /**
       * A Drawable has nothing to close, so this does nothing.
       */
      public void close(Drawable drawable) {
      }

      @Override
      public ci2 d(Al2 factory) {
         return new ResourceIdLoader(this.context, this);
      }

      @Override
      public Drawable open(Resources.Theme theme, Resources resources, int resourceId) {
         return QA0.a(this.context, resourceId, theme);
      }
   }

   /**
    * Serves resources as InputStream through openRawResource; close closes the stream.
    */
   public static final class InputStreamFactory implements di2, Opener {
      public final Context context;

      public InputStreamFactory(Context context) {
         this.context = context;
      }

      @Override
      public Class getDataClass() {
         return InputStream.class;
      }

      @Override
      public void close(Object data) throws IOException {
         this.close((InputStream)data);
      }

      public void close(InputStream stream) throws IOException {
         stream.close();
      }

      @Override
      public ci2 d(Al2 factory) {
         return new ResourceIdLoader(this.context, this);
      }

      @Override
      public InputStream open(Resources.Theme theme, Resources resources, int resourceId) {
         return resources.openRawResource(resourceId);
      }
   }

   /**
    * Strategy shared by the three factories: getDataClass names the result type, open produces it
    * and close releases it. Each close casts its argument, so open and close must agree on that
    * type.
    */
   public interface Opener {

      Class getDataClass();

      void close(Object data) throws IOException;

      Object open(Resources.Theme theme, Resources resources, int resourceId);
   }

   /**
    * Fetches one resource id; data keeps the last opened object so that b can close it.
    */
   public static final class ResourceFetcher implements Ag0 {
      public final Opener opener;
      public final int resourceId;
      public final Resources resources;
      public Object data;
      public final Resources.Theme theme;

      public ResourceFetcher(Resources.Theme theme, Resources resources, Opener opener, int resourceId) {
         this.theme = theme;
         this.resources = resources;
         this.opener = opener;
         this.resourceId = resourceId;
      }

      @Override
      public void cancel() {
      }

      /**
       * Closes the object that d stored; before any successful d, data is null and nothing
       * happens.
       */
      @Override
      public void b() {
         Object data = this.data;
         if (data != null) {
            try {
               this.opener.close(data);
            } catch (IOException ignored) {
               // Failures while closing are ignored.
            }
         }

      }

      @Override
      public Class a() {
         return this.opener.getDataClass();
      }

      @Override
      public Kg0 e() {
         return Kg0.LOCAL;
      }

      /**
       * Opens synchronously on the calling thread. On success the data goes to callback.f; a
       * Resources.NotFoundException goes to callback.c; any other runtime exception propagates.
       * The data is stored before the callback, so b can still close it.
       */
      @Override
      public void d(iW2 priority, Ag0.a callback) {
         try {
            Object data = this.opener.open(this.theme, this.resources, this.resourceId);
            this.data = data;
            callback.f(data);
         } catch (Resources.NotFoundException e) {
            callback.c(e);
         }

      }
   }
}
