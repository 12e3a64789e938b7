/*
 * Maps integer SDK states to whether they are operational and, in developer mode, to readable
 * names.
 */
package com.quadarix.core;

abstract class SdkState {

    // States 0 to 3 come before the data is ready for use
    public static boolean isOperationalState( final int state ) {
        // Any value outside 0 to 3, including negative ones, counts as operational.
        switch( state ) {
            case 0:
            case 1:
            case 2:
            case 3:
                return false;
            default:
                return true;
        }
    }

    public static String getStateName( int state ) {
        // Names are returned only in developer mode; otherwise, and for any state outside 0 to 7,
        // the result is the empty string.
        if( MPDebugLog.isDeveloperMode() ) {
            switch( state ) {
                case 0:
                    return "STATE_NOT_INITIALIZED";
                case 1:
                    return "STATE_DATA_NOT_SYNCHRONIZED";
                case 2:
                    return "STATE_DATA_SYNCHRONIZING";
                case 3:
                    return "STATE_DATA_SYNC_FAILED";
                case 4:
                    return "STATE_MAP";
                case 5:
                    return "STATE_NAVIGATION";
                case 6:
                    return "STATE_SEARCH";
                case 7:
                    return "STATE_RENDER_ROUTE";
            }
        }
        return "";
    }
}
