/*
 * Builds three Compose content lambdas once, in the static initializer, and exposes them through
 * static fields. The first draws a box with a centred circular progress indicator, the second
 * draws nothing, and the third renders MyJourneyContent with fixed sample schedule data and
 * callbacks that do nothing. Each content method takes the Composer and the changed bitmask, and
 * either does its work or tells the composer to skip to the end of its group. The sample-data
 * method also stores every callback in the composer's remembered slots, so later recompositions
 * hand MyJourneyContent the same callback instances.
 */
package app.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.garvivan.mwcapp.R;

import java.util.List;

import unnamed.DietaryAvailabilityUI;
import unnamed.ScheduleItem;

public final class DayRecommendationComposables {
    /**
     * Assigned once in the static initializer. Unlike the other two lambdas it has no instance
     * getter, so callers read the field directly.
     */
    public static Function2 dayRecommendationLambda;
    public static Function2 emptyLambda;
    public static Function2 progressIndicatorLambda;
    public static final DayRecommendationComposables INSTANCE = new DayRecommendationComposables();

    public static final Unit progressIndicatorContent(Composer composer, int changed) {
        // A value of 2 in the low two bits of changed means the caller reports no changed inputs,
        // so shouldExecute may return false and the body is skipped. For example, changed 2 gives
        // 2 & 3 = 2 and allows a skip, while changed 0 gives 0, so the body runs. Bit 0 is passed
        // on as the second argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the key given to composableLambdaInstance for this lambda
                // in the static initializer. traceEventStart is paired with traceEventEnd below,
                // and both run only while tracing is active.
                ComposerKt.traceEventStart(1905644598, changed, -1, "com.garvivan.mwcapp.features.myjourney.ui.screens.dayrecommendation.ComposableSingletons$DayRecommendationScreenKt.lambda$1905644598.<anonymous> (DayRecommendationScreen.kt:306)");
            }
            // Box holding a centred progress indicator
            Modifier.Companion modifierCompanion = Modifier.Companion_2;
            Alignment.Companion alignmentCompanion = Alignment.Companion_2;
            // The box measure policy aligns children to the top start and does not propagate
            // minimum constraints. The indicator sets its own placement below with align(center).
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            // The composite key hash is a long, folded into an int with Long.hashCode because that
            // is what the node's key-hash setter receives.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
            Action factory = companion.getConstructor();
            // Emitting a node needs an applier, and invalidApplier reports the error when none is
            // attached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created through the factory. On
            // recomposition the node already at this position is reused, so the setters below run
            // against the right node either way.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The set calls write a value only when the node is new or the value has changed. init
            // writes the key hash only for a new node.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(nodeComposer, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.reconcile_impl(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(nodeComposer, modifier, companion.getSetModifier());
            // The indicator is tinted with the dark navy colour resource and centred with
            // BoxScopeInstance.align. Because it is emitted between startReusableNode and endNode,
            // it becomes a child of the box node.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(BoxScopeInstance.INSTANCE.align(modifierCompanion, alignmentCompanion.getCenter()), ColorResources_androidKt.colorResource(R.color.dark_navy, composer, 6), 0.0f, 0L, 0, 0.0f, composer, 0, 60);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping is allowed, this group keeps the output it produced last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits no UI. Apart from the skip check and tracing, invoking it only opens and closes its
     * group.
     */
    public static final Unit emptyContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1618631425, changed, -1, "com.garvivan.mwcapp.features.myjourney.ui.screens.dayrecommendation.ComposableSingletons$DayRecommendationScreenKt.lambda$1618631425.<anonymous> (DayRecommendationScreen.kt:411)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds two sample lists, each holding one attendee and one food item with a red marker
     * colour, plus two tip strings. It passes them, together with thirteen remembered callbacks,
     * into MyJourneyContent.
     */
    public static final Unit dayRecommendationContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1493362465, changed, -1, "com.garvivan.mwcapp.features.myjourney.ui.screens.dayrecommendation.ComposableSingletons$DayRecommendationScreenKt.lambda$1493362465.<anonymous> (DayRecommendationScreen.kt:686)");
            }
            // Sample data for the preview
            List morningFP = CollectionsKt.listOf(new ScheduleItem.TimedItem.Attendee(1234L, Color.Companion.getRed_0d7_KjU(), "12:00 AM", "Jordan Avery", true, "1234", "https://picsum.photos/300", "Principal", "Northwind Telecom", false, false, 1536, null), new ScheduleItem.TimedItem.Food(1234L, Color.Companion.getRed_0d7_KjU(), "12:00 AM", "Title", "https://picsum.photos/300", "Italian", CollectionsKt.listOf(new DietaryAvailabilityUI("https://picsum.photos/300", "Vegan"), new DietaryAvailabilityUI("https://picsum.photos/300", "Vegan")), 1234L, "Hall 5", "https://picsum.photos/300", null));
            // Built with the same values as the morning list, so both sections show the same two
            // entries.
            List afternoonFP = CollectionsKt.listOf(new ScheduleItem.TimedItem.Attendee(1234L, Color.Companion.getRed_0d7_KjU(), "12:00 AM", "Jordan Avery", true, "1234", "https://picsum.photos/300", "Principal", "Northwind Telecom", false, false, 1536, null), new ScheduleItem.TimedItem.Food(1234L, Color.Companion.getRed_0d7_KjU(), "12:00 AM", "Title", "https://picsum.photos/300", "Italian", CollectionsKt.listOf(new DietaryAvailabilityUI("https://picsum.photos/300", "Vegan"), new DietaryAvailabilityUI("https://picsum.photos/300", "Vegan")), 1234L, "Hall 5", "https://picsum.photos/300", null));
            List tips = CollectionsKt.listOf("option1", "option2");
            // Remembered slots are read by position: each rememberedValue call returns what the
            // same call stored in the previous composition. These blocks must therefore keep their
            // order and must not become conditional. Otherwise a callback would be read from
            // another block's slot and the cast after it would fail.
            Object rememberedFilterClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The slot equals Empty only before anything was stored in it, which is on the first
            // composition. The callback is created and stored then, and every later pass reuses
            // that instance.
            if (rememberedFilterClick == companion.getEmpty()) {
                rememberedFilterClick = new Action() {
                    @Override
                    public final Object invoke() {
                        return DayRecommendationComposables.onFilterClick();
                    }
                };
                composer.updateRememberedValue(rememberedFilterClick);
            }
            Action filterClick = (Action) rememberedFilterClick;
            Object rememberedTimeSelected = composer.rememberedValue();
            if (rememberedTimeSelected == companion.getEmpty()) {
                rememberedTimeSelected = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onTimeSelected(((Long) obj).longValue());
                    }
                };
                composer.updateRememberedValue(rememberedTimeSelected);
            }
            Function1 timeSelected = (Function1) rememberedTimeSelected;
            Object rememberedSlotSelected = composer.rememberedValue();
            if (rememberedSlotSelected == companion.getEmpty()) {
                rememberedSlotSelected = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onSlotSelected((ScheduleItem.TimedItem.Session) obj);
                    }
                };
                composer.updateRememberedValue(rememberedSlotSelected);
            }
            Function1 slotSelected = (Function1) rememberedSlotSelected;
            Object rememberedSlotClick = composer.rememberedValue();
            if (rememberedSlotClick == companion.getEmpty()) {
                rememberedSlotClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onSlotClick((ScheduleItem.TimedItem.Session) obj);
                    }
                };
                composer.updateRememberedValue(rememberedSlotClick);
            }
            Function1 slotClick = (Function1) rememberedSlotClick;
            Object rememberedTimeClick = composer.rememberedValue();
            if (rememberedTimeClick == companion.getEmpty()) {
                rememberedTimeClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onTimeClick(((Long) obj).longValue());
                    }
                };
                composer.updateRememberedValue(rememberedTimeClick);
            }
            Function1 timeClick = (Function1) rememberedTimeClick;
            Object rememberedOptionClick = composer.rememberedValue();
            if (rememberedOptionClick == companion.getEmpty()) {
                rememberedOptionClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onOptionClick((ScheduleItem.TimedItem.Exhibitor) obj);
                    }
                };
                composer.updateRememberedValue(rememberedOptionClick);
            }
            Function1 optionClick = (Function1) rememberedOptionClick;
            Object rememberedDateClick = composer.rememberedValue();
            if (rememberedDateClick == companion.getEmpty()) {
                rememberedDateClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onDateClick(((Long) obj).longValue());
                    }
                };
                composer.updateRememberedValue(rememberedDateClick);
            }
            Function1 dateClick = (Function1) rememberedDateClick;
            Object rememberedNoteChange = composer.rememberedValue();
            if (rememberedNoteChange == companion.getEmpty()) {
                rememberedNoteChange = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onNoteChange((String) obj);
                    }
                };
                composer.updateRememberedValue(rememberedNoteChange);
            }
            Function1 noteChange = (Function1) rememberedNoteChange;
            Object rememberedItemLongClick = composer.rememberedValue();
            if (rememberedItemLongClick == companion.getEmpty()) {
                rememberedItemLongClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onItemLongClick((ScheduleItem.TimedItem.Attendee) obj);
                    }
                };
                composer.updateRememberedValue(rememberedItemLongClick);
            }
            Function1 itemLongClick = (Function1) rememberedItemLongClick;
            Object rememberedQueryChange = composer.rememberedValue();
            if (rememberedQueryChange == companion.getEmpty()) {
                rememberedQueryChange = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onQueryChange((String) obj);
                    }
                };
                composer.updateRememberedValue(rememberedQueryChange);
            }
            Function1 queryChange = (Function1) rememberedQueryChange;
            Object rememberedCardClick = composer.rememberedValue();
            if (rememberedCardClick == companion.getEmpty()) {
                rememberedCardClick = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DayRecommendationComposables.onCardClick((ScheduleItem.TimedItem.Attendee) obj);
                    }
                };
                composer.updateRememberedValue(rememberedCardClick);
            }
            Function1 cardClick = (Function1) rememberedCardClick;
            Object rememberedBackClick = composer.rememberedValue();
            if (rememberedBackClick == companion.getEmpty()) {
                rememberedBackClick = new Action() {
                    @Override
                    public final Object invoke() {
                        return DayRecommendationComposables.onBackClick();
                    }
                };
                composer.updateRememberedValue(rememberedBackClick);
            }
            Action backClick = (Action) rememberedBackClick;
            Object rememberedSearchClick = composer.rememberedValue();
            if (rememberedSearchClick == companion.getEmpty()) {
                rememberedSearchClick = new Action() {
                    @Override
                    public final Object invoke() {
                        return DayRecommendationComposables.onSearchClick();
                    }
                };
                composer.updateRememberedValue(rememberedSearchClick);
            }
            // The date label is a fixed string. The search callback is cast straight from its
            // remembered slot rather than through a local, and the null arguments leave
            // MyJourneyContent's remaining parameters unset.
            MyJourneyPreviewKt.MyJourneyContent("Monday, 27 February", false, false, morningFP, afternoonFP, tips, false, filterClick, timeSelected, slotSelected, slotClick, timeClick, optionClick, dateClick, noteChange, itemLongClick, queryChange, cardClick, backClick, (Action) rememberedSearchClick, null, null, null, null, null, null, composer, 920322054, 920350134, 0, 66060294);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handlers used as sample callbacks do nothing but return Unit, so each fits the Action or
     * Function1 wrapper that calls it.
     */
    public static final Unit onBackClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onSearchClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onFilterClick() {
        return Unit.INSTANCE;
    }

    /**
     * Long arguments arrive boxed through Function1 and are unboxed in the wrapper with longValue.
     * A null value would therefore fail in the wrapper before reaching this method.
     */
    public static final Unit onTimeSelected(long it) {
        return Unit.INSTANCE;
    }

    /**
     * Handlers taking objects still reject null: checkNotNullParameter throws before Unit is
     * returned, so a null Session, Exhibitor, Attendee or String fails here.
     */
    public static final Unit onSlotSelected(ScheduleItem.TimedItem.Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onSlotClick(ScheduleItem.TimedItem.Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onTimeClick(long it) {
        return Unit.INSTANCE;
    }

    public static final Unit onOptionClick(ScheduleItem.TimedItem.Exhibitor it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onDateClick(long it) {
        return Unit.INSTANCE;
    }

    public static final Unit onNoteChange(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onItemLongClick(ScheduleItem.TimedItem.Attendee it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onQueryChange(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static final Unit onCardClick(ScheduleItem.TimedItem.Attendee it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Instance getters return the static fields, which the static initializer has already set by
     * the time INSTANCE is reachable from outside the class.
     */
    public final Function2 getProgressIndicatorLambda() {
        return progressIndicatorLambda;
    }

    public final Function2 getEmptyLambda() {
        return emptyLambda;
    }

    static {
        // Each wrapper is registered under the same key that its content method uses for tracing.
        // The wrappers capture nothing and are built with tracking turned off.
        progressIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(1905644598, false, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return DayRecommendationComposables.progressIndicatorContent((Composer) obj, ((Integer) obj2).intValue());
            }
        });
        emptyLambda = ComposableLambdaKt.composableLambdaInstance(1618631425, false, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return DayRecommendationComposables.emptyContent((Composer) obj, ((Integer) obj2).intValue());
            }
        });
        dayRecommendationLambda = ComposableLambdaKt.composableLambdaInstance(1493362465, false, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return DayRecommendationComposables.dayRecommendationContent((Composer) obj, ((Integer) obj2).intValue());
            }
        });
    }
}
