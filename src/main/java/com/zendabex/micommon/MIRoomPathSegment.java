/*
 * Pairs a room polygon with a list of edges forming a path; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;

@Keep
public class MIRoomPathSegment {
    MIPolygon room;
    ArrayList<MIEdge> path;

    public MIRoomPathSegment(@NonNull MIPolygon room, @NonNull ArrayList<MIEdge> path) {
        this.room = room;
        this.path = path;
    }

    @NonNull
    public ArrayList<MIEdge> getPath() {
        return path;
    }

    @NonNull
    public MIPolygon getRoom() {
        return room;
    }

    @Override
    public String toString() {
        return "MIRoomPathSegment{" +
                "room=" + room +
                ",path=" + path +
                '}';
    }
}
