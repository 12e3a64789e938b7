/*
 * Turns a track selector's mapped track info and chosen track selections into an ExoPlayer Tracks
 * value. Groups of each renderer are listed first, each with per-track support and whether any
 * selection for that group includes the track. Unmapped groups follow, with zero support and
 * nothing selected. A third helper builds fallback options from a selection's track count and a
 * per-track check at the current time.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.exoplayer2.Tracks;
import app.core.TrackGroup;
import app.core.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import app.core.TrackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import app.core.nQ0;

public abstract class TrackSelectionHelper {
    /**
     * selectedTracks is indexed by renderer and must have an entry for each renderer index below
     * getRendererCount, or the lookup fails.
     */
    public static Tracks buildTrackSelections(
            MappingTrackSelector.MappedTrackInfo selections,
            List[] selectedTracks) {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        for (int i = 0; i < selections.getRendererCount(); i += 1) {
            TrackGroupArray trackGroupArray = selections.getTrackGroups(i);
            List selectedTrackGroups = selectedTracks[i];
            for (int j = 0; j < trackGroupArray.length; j += 1) {
                TrackGroup trackGroup = trackGroupArray.get(j);
                // The group's flag is true whenever getAdaptiveSupport reports a nonzero value for
                // this renderer and group.
                boolean trackRendererHasOverrides = selections.getAdaptiveSupport(i, j, false) != 0;
                int[] trackGroupSupport = new int[trackGroup.length];
                boolean[] trackSelections = new boolean[trackGroup.length];
                for (int k = 0; k < trackGroup.length; k += 1) {
                    trackGroupSupport[k] = selections.getTrackSupport(i, j, k);
                    boolean isSelected = false;
                    // A track counts as selected if any selection for this renderer targets an
                    // equal group and contains index k; selections for other groups are skipped.
                    for (int selectionIndex = 0; selectionIndex < selectedTrackGroups.size(); selectionIndex += 1) {
                        TrackSelection trackSelection = (TrackSelection) selectedTrackGroups.get(selectionIndex);
                        if (trackSelection.getTrackGroup().equals(trackGroup) && trackSelection.indexOf(k) != -1) {
                            isSelected = true;
                            break;
                        }
                    }

                    trackSelections[k] = isSelected;
                }

                builder.add(
                        new Tracks.Group(
                                trackGroup,
                                trackRendererHasOverrides,
                                trackGroupSupport,
                                trackSelections));
            }
        }

        // Groups not mapped to any renderer are added after all mapped ones, with the flag false,
        // every support value 0 and no track selected.
        TrackGroupArray unassociatedTrackGroups = selections.getUnmappedTrackGroups();
        for (int i = 0; i < unassociatedTrackGroups.length; i += 1) {
            TrackGroup trackGroup = unassociatedTrackGroups.get(i);
            int[] trackGroupSupport = new int[trackGroup.length];
            Arrays.fill(trackGroupSupport, 0);
            boolean[] trackSelections = new boolean[trackGroup.length];
            builder.add(
                    new Tracks.Group(
                            trackGroup, false, trackGroupSupport, trackSelections));
        }

        return new Tracks(builder.build());
    }

    /**
     * Wraps each per-renderer selection in a list of one, or an empty list when null, then builds
     * the Tracks the same way as with lists.
     */
    public static Tracks buildTrackSelectionsForOverrides(
            MappingTrackSelector.MappedTrackInfo selectionOverrides,
            TrackSelection[] trackSelections) {
        List[] trackSelectionLists = new List[trackSelections.length];
        for (int i = 0; i < trackSelections.length; i += 1) {
            TrackSelection override = trackSelections[i];
            trackSelectionLists[i] = override != null ? ImmutableList.of(override) : ImmutableList.of();
        }

        return TrackSelectionHelper.buildTrackSelections(selectionOverrides, trackSelectionLists);
    }

    /**
     * Reports one location with none excluded, the selection's track count, and how many indices
     * pass the a check at the current elapsed-realtime clock. With 4 tracks and 1 passing, the
     * result is (1, 0, 4, 1).
     */
    public static LoadErrorHandlingPolicy.FallbackOptions buildBandwidthEstimate(nQ0 trackSelection) {
        long nowMs = SystemClock.elapsedRealtime();
        int availableBitratesCount = trackSelection.length();
        int totalSamplesCount = 0;
        for (int i = 0; i < availableBitratesCount; i += 1) {
            if (trackSelection.a(i, nowMs)) {
                totalSamplesCount += 1;
            }
        }

        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, availableBitratesCount, totalSamplesCount);
    }
}
