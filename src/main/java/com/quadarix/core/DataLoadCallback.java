package com.quadarix.core;

import com.quadarix.core.errors.MIError;

import java.util.List;

/**
 * Callback for when loading categories, types, or locations is done.
 */
interface DataLoadCallback {

    /**
     * @param categories the loaded categories
     * @param types the loaded types
     * @param locations the loaded locations
     * @param error information about a failure, if one occurred
     */
    void onResult(List categories, List types, List locations, MIError error);
}
