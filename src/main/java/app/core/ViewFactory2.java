/*
 * Turns a tree of ViewParams into Android views. createColumnLayout checks the version and stacks
 * one view per top-level item in a vertical LinearLayout. Each item is built by createView, which
 * picks a builder from the params' runtime type. Every builder creates its view, lets an optional
 * ViewParamBinder bind it, and then applies the params with a default orientation. Box params
 * build their children by calling createView again.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ViewFactory2 {
    public static final ViewFactory2 INSTANCE = new ViewFactory2();

    /**
     * Bit 16 of the mask drops boxParamBinders and bit 32 drops carouselItemParamBinders before
     * the call is delegated. The trailing Object is not read.
     */
    public static View createView$default(ViewFactory2 factory, Context context, ThemeMode themeMode, ViewParams params, Orientation orientation, ViewParamBinder boxParamBinders, ViewParamBinder carouselItemParamBinders, int mask, Object obj) {
        if ((mask & 16) != 0) {
            boxParamBinders = null;
        }
        if ((mask & 32) != 0) {
            carouselItemParamBinders = null;
        }
        return factory.createView(context, themeMode, params, orientation, boxParamBinders, carouselItemParamBinders);
    }

    /**
     * Uses the same scheme shifted by one parameter: bit 8 drops boxParamBinders and bit 16 drops
     * carouselItemParamBinders.
     */
    public static View createColumnLayout$default(ViewFactory2 factory, Context context, ThemeMode themeMode, CarouselItem carouselItem, ViewParamBinder boxParamBinders, ViewParamBinder carouselItemParamBinders, int mask, Object obj) {
        if ((mask & 8) != 0) {
            boxParamBinders = null;
        }
        if ((mask & 16) != 0) {
            carouselItemParamBinders = null;
        }
        return factory.createColumnLayout(context, themeMode, carouselItem, boxParamBinders, carouselItemParamBinders);
    }

    public final ViewGroup createGroupView(Context context, ThemeMode mode, BoxViewParams boxParams, Orientation defaultOrientation, ViewParamBinder paramBinders) {
        // In every builder the binder runs first and applyParams runs second, so where both set
        // the same property, the value from the params is the one left.
        ConfigurableLinearLayout group = new ConfigurableLinearLayout(context, null, 0, 6, null);
        if (paramBinders != null) {
            paramBinders.bind(group, boxParams);
        }
        group.applyParams(boxParams, defaultOrientation);
        Iterable<ViewParams> items = boxParams.getItems();
        // A box whose items are null stays an empty group.
        if (items != null) {
            for (ViewParams itemParams : items) {
                // Each child takes the box's own orientation as its default. Mask 32 drops the
                // carousel item binders, so a carousel nested in a box gets null item binders,
                // while the box binders pass down unchanged.
                group.addView(createView$default(INSTANCE, context, mode, itemParams, boxParams.getOrientation(), paramBinders, null, 32, null));
            }
        }
        return group;
    }

    public final View createMessageView(Context context, ThemeMode mode, ButtonViewParams buttonParams, Orientation defaultOrientation, ViewParamBinder paramBinders) {
        MessageView messageView = new MessageView(context, null, 0, 6, null);
        // The theme default is set before binding and params, which are then applied on top of it.
        messageView.setDefault$message_template_release(mode);
        if (paramBinders != null) {
            paramBinders.bind(messageView, buttonParams);
        }
        messageView.applyParams(buttonParams, defaultOrientation);
        return messageView;
    }

    public final ViewGroup createLayoutView(Context context, ThemeMode mode, CarouselViewParams layoutParams, Orientation defaultOrientation, ViewParamBinder layoutParamBinders, ViewParamBinder itemParamBinders) {
        CarouselLayout carouselLayout = new CarouselLayout(context, null, 0, 6, null);
        if (layoutParamBinders != null) {
            layoutParamBinders.bind(carouselLayout, layoutParams);
        }
        // Unlike the other builders, this applyParams also receives the theme and the item
        // binders.
        carouselLayout.applyParams(layoutParams, mode, defaultOrientation, itemParamBinders);
        return carouselLayout;
    }

    public final View createPanelView(Context context, ThemeMode mode, ImageButtonViewParams paneParams, Orientation defaultOrientation, ViewParamBinder paramBinders) {
        PanelView panelView = new PanelView(context, null, 0, 6, null);
        if (paramBinders != null) {
            paramBinders.bind(panelView, paneParams);
        }
        panelView.applyParams(paneParams, defaultOrientation);
        return panelView;
    }

    public final View createBoxView(Context context, ThemeMode mode, ImageViewParams imageParams, Orientation defaultOrientation, ViewParamBinder paramBinders) {
        BoxView boxImageView = new BoxView(context, null, 0, 6, null);
        if (paramBinders != null) {
            paramBinders.bind(boxImageView, imageParams);
        }
        boxImageView.applyParams(imageParams, defaultOrientation);
        return boxImageView;
    }

    public final View createImageView(Context context, ThemeMode mode, TextViewParams textParams, Orientation defaultOrientation, ViewParamBinder paramBinders) {
        TextContentView textView = new TextContentView(context, null, 0, 6, null);
        if (paramBinders != null) {
            paramBinders.bind(textView, textParams);
        }
        textView.applyParams(textParams, defaultOrientation);
        return textView;
    }

    /**
     * Dispatches on the params' runtime type. Every builder gets boxParamBinders, and only the
     * carousel builder also gets carouselItemParamBinders.
     */
    public final View createView(Context context, ThemeMode mode, ViewParams params, Orientation defaultOrientation, ViewParamBinder boxParamBinders, ViewParamBinder carouselItemParamBinders) {
        if (params instanceof BoxViewParams) {
            return createGroupView(context, mode, (BoxViewParams) params, defaultOrientation, boxParamBinders);
        }
        if (params instanceof ImageViewParams) {
            return createBoxView(context, mode, (ImageViewParams) params, defaultOrientation, boxParamBinders);
        }
        if (params instanceof TextViewParams) {
            return createImageView(context, mode, (TextViewParams) params, defaultOrientation, boxParamBinders);
        }
        if (params instanceof ButtonViewParams) {
            return createMessageView(context, mode, (ButtonViewParams) params, defaultOrientation, boxParamBinders);
        }
        if (params instanceof ImageButtonViewParams) {
            return createPanelView(context, mode, (ImageButtonViewParams) params, defaultOrientation, boxParamBinders);
        }
        if (params instanceof CarouselViewParams) {
            return createLayoutView(context, mode, (CarouselViewParams) params, defaultOrientation, boxParamBinders, carouselItemParamBinders);
        }
        // Any ViewParams subtype outside these six throws NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public final View createColumnLayout(Context context, ThemeMode theme, CarouselItem params, ViewParamBinder boxParamBinders, ViewParamBinder carouselItemParamBinders) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(params, "params");
        int version = params.getVersion();
        // Only versions 1 and 2 pass. Version 3, for example, throws a RuntimeException whose
        // message ends with "current version = 3".
        if (version != 1 && version != 2) {
            throw new RuntimeException("unsupported version. current version = " + params.getVersion());
        }
        LinearLayout columnLayout = new LinearLayout(context);
        // Orientation 1 is LinearLayout.VERTICAL. The layout params make the column MATCH_PARENT
        // (-1) wide and WRAP_CONTENT (-2) tall.
        columnLayout.setOrientation(1);
        columnLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        for (ViewParams itemParams : (List<ViewParams>) params.getData().getItems()) {
            // Top-level items get Column as their default orientation and receive both binders,
            // unlike the children of a box.
            columnLayout.addView(INSTANCE.createView(context, theme, itemParams, Orientation.Column, boxParamBinders, carouselItemParamBinders));
        }
        return columnLayout;
    }
}
