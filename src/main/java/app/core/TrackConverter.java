/*
 * Maps a stored track entity to the Track domain object by creating a new Track and copying seven
 * fields, with the entity's trackId becoming the id; Kotlin's parameter check rejects a null
 * entity before any copying.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Track;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrackConverter {
    public static final Track toTrack(TrackEntity trackEntity) {
        Intrinsics.checkNotNullParameter(trackEntity, "<this>");
        Track track = new Track();
        track.setId(trackEntity.getTrackId());
        track.setColour(trackEntity.getColour());
        track.setNameEN(trackEntity.getNameEN());
        track.setShowPopup(trackEntity.getShowPopup());
        track.setBoost(trackEntity.getBoost());
        track.setPriority(trackEntity.getPriority());
        track.setVisibility(trackEntity.getVisibility());
        return track;
    }
}
