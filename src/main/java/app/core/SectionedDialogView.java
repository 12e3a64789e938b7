/*
 * Builds a screen in three sections: an optional header, then a body and an empty-state view
 * stacked in one FrameLayout. The constructor creates the three section controllers and sets the
 * header title from a string resource. createView restores the config from saved state and wraps
 * the context in the configured theme. For each section, it then resolves a style attribute to a
 * nested theme and inflates the section with a cloned inflater. The getters expose the controllers
 * so callers can adjust them.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class SectionedDialogView extends ViewFactory3 {
   @NonNull
   public final SectionedDialogView.Config config;
   @NonNull
   public EmptyStateController footer;
   @NonNull
   public BodyViewController body;
   @NonNull
   public ViewCreator header;

   public SectionedDialogView(@NonNull Context context) {
      this(context, new SectionedDialogView.Config(context));
   }

   public SectionedDialogView(@NonNull Context context, @NonNull SectionedDialogView.Config config) {
      this.config = config;
      this.header = new ViewCreator();
      // The title is set once here. Later changes go through getHeaderSection().getParams().
      this.header.getParams().setTitle(context.getString(Strings.headerTitle));
      this.body = new BodyViewController();
      this.footer = new EmptyStateController();
   }

   @Override
   public View createView(Context context, LayoutInflater layoutInflater, Bundle savedState) {
      // Config state is restored only when there is saved state. It runs before the theme lookup
      // below, so a restored theme takes effect.
      if(savedState != null) {
         this.config.restoreState(context, savedState);
      }

      Context themedContext = new ContextThemeWrapper(context, this.config.resolveThemeResourceId());
      // The root and content containers use the plain context; only the sections are inflated with
      // themed contexts.
      LinearLayout root = new LinearLayout(context);
      // -1 is MATCH_PARENT for both width and height.
      root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
      // 1 is LinearLayout.VERTICAL, so the header sits above the content.
      root.setOrientation(1);
      // One TypedValue is reused for all three lookups. Each resolveAttribute overwrites it, so
      // resourceId is read right after each call.
      TypedValue typedValue = new TypedValue();
      // With the header disabled, the content FrameLayout is the root's only child.
      if(this.config.isUseHeader()) {
         themedContext.getTheme().resolveAttribute(AttrRes2.headerStyle, typedValue, true);
         ContextThemeWrapper headerContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
         // The inflater is cloned into the section's context so its views pick up the section
         // style.
         LayoutInflater headerInflater = layoutInflater.cloneInContext(headerContext);
         root.addView(this.header.onCreateView(headerContext, headerInflater, root, savedState));
      }

      FrameLayout content = new FrameLayout(context);
      content.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      root.addView(content);
      themedContext.getTheme().resolveAttribute(AttrRes2.bodyStyle, typedValue, true);
      ContextThemeWrapper bodyContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
      LayoutInflater bodyInflater = layoutInflater.cloneInContext(bodyContext);
      content.addView(this.body.onCreateView(bodyContext, bodyInflater, content, savedState));
      themedContext.getTheme().resolveAttribute(AttrRes2.emptyStateStyle, typedValue, true);
      ContextThemeWrapper footerContext = new ContextThemeWrapper(themedContext, typedValue.resourceId);
      LayoutInflater footerInflater = layoutInflater.cloneInContext(footerContext);
      // The footer is added after the body in the same FrameLayout, so it draws on top of the
      // body.
      content.addView(this.footer.onCreateView(footerContext, footerInflater, content, savedState));
      return root;
   }

   @NonNull
   public ViewCreator getHeaderSection() {
      return this.header;
   }

   @NonNull
   public BodyViewController getBodySection() {
      return this.body;
   }

   @NonNull
   public EmptyStateController getFooterSection() {
      return this.footer;
   }

   /**
    * All three constructors pass defaultThemeAttr. The single-argument one uses the theme from
    * ConfigUtils.currentTheme().
    */
   public static class Config extends ViewFactory3.ViewOptions {
      public Config(@NonNull Context context) {
         this(context, ConfigUtils.currentTheme());
      }

      public Config(@NonNull Context context, @NonNull ConfigUtils.ThemeConfig theme) {
         super(context, theme, AttrRes2.defaultThemeAttr);
      }

      public Config(@NonNull Context context, @StyleRes int themeResId) {
         super(context, themeResId, AttrRes2.defaultThemeAttr);
      }
   }
}
