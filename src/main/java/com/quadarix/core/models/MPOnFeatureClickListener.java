package com.quadarix.core.models;

/** Told of a tap on a map feature (model, extrusion, ground overlay) by the location id it shows. */
public interface MPOnFeatureClickListener {
    void onFeatureClicked(String locationId);
}
