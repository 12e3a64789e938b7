/*
 * Adds the Form destination to a navigation3 entry provider scope. register passes Form's class
 * token, the shared CreateMeetingContentKey function, the metadata, and a composable lambda
 * wrapping a renderer built from the held content and scope.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation3.runtime.EntryProviderScope;

import com.garvivan.mwcapp.features.meetings.create.MeetingCreationDestinations;

import java.util.Map;

public final class CreateMeetingEntryProvider implements G41 {
    public final Map $metadata;
    public final X41 $content;
    public final Ns3 $scope;

    public CreateMeetingEntryProvider(Map metadata, X41 content, Ns3 scope) {
        this.$metadata = metadata;
        this.$content = content;
        this.$scope = scope;
    }

    public final void register(EntryProviderScope $this$_scopedInstanceFactory) {
        pp1.l($this$_scopedInstanceFactory, "$this$_scopedInstanceFactory");
        // The lambda key -557655062 is the same number the renderer passes when it starts its
        // trace event. The second argument, true, marks the lambda as tracked.
        $this$_scopedInstanceFactory.addEntryProvider(ua3.b(MeetingCreationDestinations.Form.class), CreateMeetingContentKey.contentKey, this.$metadata, ComposableLambdaKt.composableLambdaInstance(-557655062, true, new CreateMeetingContentRenderer(this.$content, this.$scope)));
    }

    @Override
    public Object invoke(Object scope) {
        register((EntryProviderScope) scope);
        return Zk4.a;
    }
}
