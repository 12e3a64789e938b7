/*
 * Placement callback that captures an index, a measure scope, layout info, the placeables, a
 * vertical arrangement and a state at construction. When invoked, it forwards them together with
 * the placement scope to a Compose layout helper.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.WideNavigationRailKt$WideNavigationRailLayout$1$2;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

public final class WideNavigationRailPlacement implements Function1 {
    public WideNavigationRailPlacement(int index, MeasureScope measureScope, ObjectHolder layoutInfo, List list, Arrangement.Vertical vertical, State state) {
        this.index = index;
        this.measureScope = measureScope;
        this.layoutInfo = layoutInfo;
        this.placeables = list;
        this.verticalArrangement = vertical;
        this.visibleState = state;
    }

    public final int index;
    public final MeasureScope measureScope;
    public final ObjectHolder layoutInfo;
    public final List placeables;
    public final Arrangement.Vertical verticalArrangement;
    public final State visibleState;

    @Override
    public final Object invoke(Object obj) {
        return WideNavigationRailKt$WideNavigationRailLayout$1$2.a(
                this.index,
                this.measureScope,
                this.layoutInfo,
                this.placeables,
                this.verticalArrangement,
                this.visibleState,
                (Placeable.PlacementScope) obj
        );
    }
}
