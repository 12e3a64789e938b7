/*
 * Provides two composable bodies for the meeting creation screen, each wrapped once into a static
 * lambda that callers pass around as composable content. The reservation info body emits a padded
 * Column. The Column's first child is a Row holding an info icon and a title, followed by a grey
 * subtitle, with spacing and text styles read from AppTheme. The other body builds a
 * StandardMeetingDraft with empty text, an empty attendee list, an Idle slot state and callbacks
 * that return Unit without effect, then hands it to meetingCreationContentDirect with the current
 * time and the system default zone. Both bodies skip their work when the composer reports nothing
 * to redo.
 */
package com.garvivan.mwcapp.features.meetings.create;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.garvivan.mwcapp.R;

import app.core.AppTheme;
import app.core.CollectionsUtils;
import app.core.ComposeResourceStringsKt;
import app.core.Function0;
import app.core.Function2;
import app.core.ImmutableListView;
import app.core.SlotAvailability;
import app.core.UnaryCallback;
import app.core.Unit;
import app.core.ZoneSpec;

public final class MeetingCreationScreenSingletons {
    /**
     * Single shared instance; every member except getReservationInfoLambda is static and can be
     * reached without it.
     */
    public static final MeetingCreationScreenSingletons INSTANCE = new MeetingCreationScreenSingletons();

    /** Reservation info box: an info icon with a title, followed by a subtitle. */
    public static Function2 reservationInfoLambda = ComposableLambdaKt.composableLambdaInstance(1542503802, false,
            (Function2) (composer, changed) -> reservationInfoContent((Composer) composer, (Integer) changed));

    /** Meeting creation content with empty values and no-op callbacks. */
    public static Function2 meetingCreationPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-2026641335, false,
            (Function2) (composer, changed) -> meetingCreationPreviewContent((Composer) composer, (Integer) changed));

    /**
     * Emits the info box straight into the composer, node by node: it opens the Column node, nests
     * a Row node inside it, closes the Row, adds the subtitle and closes the Column. The changed
     * flags only decide whether to skip; no other input alters the output.
     */
    public static final Unit reservationInfoContent(Composer composer, int i) {
        // When the changed flags show no new input and the composer allows skipping, the body is
        // skipped and skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace begin and end calls run only while a composition trace is recording, and they
            // must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1542503802, i, -1, "com.garvivan.mwcapp.features.meetings.create.ComposableSingletons$MeetingCreationScreenKt.lambda$1542503802.<anonymous> (MeetingCreationScreen.kt:458)");
            }
            Arrangement.Absolute arrangement = Arrangement.Absolute.INSTANCE;
            AppTheme appTheme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.stableFlags;
            // Column children are separated vertically by the theme's item spacing, and the Column
            // is inset by the screen padding on every side.
            Arrangement.HorizontalOrVertical verticalSpacing = arrangement.spacedBy_0680j_4(appTheme.getSpacing(composer, themeFlags).getItemSpacing());
            Modifier.Companion companion2 = Modifier.Companion_2;
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(companion2, appTheme.getSpacing(composer, themeFlags).getScreenPadding());
            Alignment.Companion companion3 = Alignment.Companion_2;
            // Column children are aligned to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalSpacing, companion3.getStart(), composer, 0);
            // The composite key hash, current locals and materialised modifier are captured before
            // the node is started, because the Updater calls below write them into the new or
            // reused node.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion companion4 = ComposeUiNode.Companion_2;
            Function0 constructor = companion4.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created from the constructor; on
            // recomposition the node at this position is reused, and the Updater set calls then
            // write only values that changed.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyColumnMeasurePolicy, companion4.getSetMeasurePolicy());
            Updater.set_impl_2(composerConstructor_impl, compositionLocalMapCurrentCompositionLocalMap, companion4.getSetResolvedCompositionLocals());
            Updater.init_impl_2(composerConstructor_impl, iHashCode, companion4.getSetCompositeKeyHash());
            Updater.reconcile_impl(composerConstructor_impl, companion4.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, companion4.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = companion3.getCenterVertically();
            // The Row centres the icon and title vertically and spaces them by the theme's
            // icon-to-text gap; it gets a plain modifier, so no extra padding is added here.
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(appTheme.getSpacing(composer, themeFlags).getIconTextSpacing()), centerVertically, composer, 48);
            int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composer, companion2);
            Function0 constructor2 = companion4.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl2 = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl2, measurePolicyRowMeasurePolicy, companion4.getSetMeasurePolicy());
            Updater.set_impl_2(composerConstructor_impl2, compositionLocalMapCurrentCompositionLocalMap2, companion4.getSetResolvedCompositionLocals());
            Updater.init_impl_2(composerConstructor_impl2, iHashCode2, companion4.getSetCompositeKeyHash());
            Updater.reconcile_impl(composerConstructor_impl2, companion4.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(composerConstructor_impl2, modifierMaterializeModifier2, companion4.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The icon has a null content description, so accessibility services treat it as
            // decorative and read only the title beside it.
            IconKt.Icon_ww6aTOc(InfoKt.getInfo(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
            // The title is looked up by resource key and drawn in the theme's title style; every
            // other text parameter keeps its default.
            TextKt.Text_Nvy7gAk(ComposeResourceStringsKt.getResString("networking.meeting.new_meeting.reservation_info.title", null, composer, 6, 2), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.getTypography(composer, themeFlags).getTitleStyle(), composer, 0, 0, 131070);
            // Closing the Row here makes the subtitle below a direct child of the Column rather
            // than a third item in the Row.
            composer.endNode();
            // The subtitle uses the dark grey color resource and the theme's body style.
            TextKt.Text_Nvy7gAk(ComposeResourceStringsKt.getResString("networking.meeting.new_meeting.reservation_info.subtitle", null, composer, 6, 2), null, ColorResources_androidKt.colorResource(R.color.dark_grey, composer, 6), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.getTypography(composer, themeFlags).getBodyStyle(), composer, 0, 0, 131066);
            // Closes the Column opened above; each startReusableNode needs its matching endNode so
            // the composer keeps node positions in step.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the meeting creation content with a blank standard draft; nothing shown can change,
     * because every callback passed in ignores its argument and returns Unit.
     */
    public static final Unit meetingCreationPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2026641335, i, -1, "com.garvivan.mwcapp.features.meetings.create.ComposableSingletons$MeetingCreationScreenKt.lambda$-2026641335.<anonymous> (MeetingCreationScreen.kt:554)");
            }
            ImmutableListView immutableListViewA = CollectionsUtils.emptyList();
            // Each callback is remembered: on first composition the slot holds the Empty sentinel,
            // so a new lambda is stored, and later recompositions read back the same instance.
            // Remembered slots are matched by call order, so the sequence of these blocks must
            // stay the same in every composition.
            Object rememberedAddAttendee = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion_2;
            if (rememberedAddAttendee == composerCompanion.getEmpty()) {
                rememberedAddAttendee = (Function0) () -> onAddAttendee();
                composer.updateRememberedValue(rememberedAddAttendee);
            }
            Function0 function0 = (Function0) rememberedAddAttendee;
            Object rememberedTitleChanged = composer.rememberedValue();
            if (rememberedTitleChanged == composerCompanion.getEmpty()) {
                rememberedTitleChanged = (UnaryCallback) value -> onTitleChanged((String) value);
                composer.updateRememberedValue(rememberedTitleChanged);
            }
            UnaryCallback unaryCallback = (UnaryCallback) rememberedTitleChanged;
            Object rememberedDescriptionChanged = composer.rememberedValue();
            if (rememberedDescriptionChanged == composerCompanion.getEmpty()) {
                rememberedDescriptionChanged = (UnaryCallback) value -> onDescriptionChanged((String) value);
                composer.updateRememberedValue(rememberedDescriptionChanged);
            }
            UnaryCallback unaryCallback2 = (UnaryCallback) rememberedDescriptionChanged;
            Object rememberedOpenPicker = composer.rememberedValue();
            if (rememberedOpenPicker == composerCompanion.getEmpty()) {
                rememberedOpenPicker = (Function0) () -> onOpenPicker();
                composer.updateRememberedValue(rememberedOpenPicker);
            }
            Function0 function02 = (Function0) rememberedOpenPicker;
            Object rememberedToggleChanged = composer.rememberedValue();
            if (rememberedToggleChanged == composerCompanion.getEmpty()) {
                rememberedToggleChanged = (UnaryCallback) value -> onToggleChanged((Boolean) value);
                composer.updateRememberedValue(rememberedToggleChanged);
            }
            UnaryCallback unaryCallback3 = (UnaryCallback) rememberedToggleChanged;
            Object rememberedConfirm = composer.rememberedValue();
            if (rememberedConfirm == composerCompanion.getEmpty()) {
                rememberedConfirm = (Function0) () -> onConfirm();
                composer.updateRememberedValue(rememberedConfirm);
            }
            Function0 function03 = (Function0) rememberedConfirm;
            // Slot availability is fixed at Idle, and the six nulls that follow it in the draft
            // leave those fields unset.
            SlotAvailability.Idle slotState = SlotAvailability.Idle.INSTANCE;
            Object rememberedDateSelected = composer.rememberedValue();
            if (rememberedDateSelected == composerCompanion.getEmpty()) {
                rememberedDateSelected = (UnaryCallback) value -> onDateSelected((Long) value);
                composer.updateRememberedValue(rememberedDateSelected);
            }
            UnaryCallback unaryCallback4 = (UnaryCallback) rememberedDateSelected;
            Object rememberedTimeSelected = composer.rememberedValue();
            if (rememberedTimeSelected == composerCompanion.getEmpty()) {
                rememberedTimeSelected = (Function2) (hour, minute) -> onTimeSelected((Integer) hour, (Integer) minute);
                composer.updateRememberedValue(rememberedTimeSelected);
            }
            Function2 function2 = (Function2) rememberedTimeSelected;
            Object rememberedDurationChanged = composer.rememberedValue();
            if (rememberedDurationChanged == composerCompanion.getEmpty()) {
                rememberedDurationChanged = (Function2) (hours, minutes) -> onDurationChanged((Integer) hours, (Integer) minutes);
                composer.updateRememberedValue(rememberedDurationChanged);
            }
            Function2 function22 = (Function2) rememberedDurationChanged;
            // The draft gets two false flags, empty title and description, the empty attendee
            // list, the remembered callbacks and the Idle slot state.
            MeetingDraft.StandardMeetingDraft standardMeetingDraft = new MeetingDraft.StandardMeetingDraft(false, "", "", immutableListViewA, false, function0, unaryCallback, unaryCallback2, function02, unaryCallback3, function03, slotState, null, null, null, null, null, null, unaryCallback4, function2, function22, 172032, null);
            // The back callback is remembered after the draft is built, so its slot comes last in
            // the remembered sequence.
            Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == composerCompanion.getEmpty()) {
                rememberedBack = (Function0) () -> onBack();
                composer.updateRememberedValue(rememberedBack);
            }
            // The wall-clock time and the system default zone are read again on every
            // recomposition, so the content always sees the moment of its latest recomposition.
            MeetingCreationScreenKt.meetingCreationContentDirect(standardMeetingDraft, (Function0) rememberedBack, System.currentTimeMillis(), ZoneSpec.Companion.systemDefault(), true, composer, 24624);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Handlers used by the remembered lambdas above; each accepts its arguments and returns Unit
     * without any effect.
     */
    public static final Unit onOpenPicker() {
        return Unit.INSTANCE;
    }

    public static final Unit onToggleChanged(boolean it) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirm() {
        return Unit.INSTANCE;
    }

    public static final Unit onDateSelected(Long it) {
        return Unit.INSTANCE;
    }

    public static final Unit onTimeSelected(int hour, int minute) {
        return Unit.INSTANCE;
    }

    public static final Unit onDurationChanged(int hours, int minutes) {
        return Unit.INSTANCE;
    }

    public static final Unit onBack() {
        return Unit.INSTANCE;
    }

    public static final Unit onAddAttendee() {
        return Unit.INSTANCE;
    }

    public static final Unit onTitleChanged(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onDescriptionChanged(String it) {
        return Unit.INSTANCE;
    }

    /**
     * Instance accessor for the static reservation info lambda, so code holding INSTANCE can reach
     * it.
     */
    public final Function2 getReservationInfoLambda() {
        return reservationInfoLambda;
    }
}
