// Stand-in for the event organiser's back end (stubs/backend): older edition, the BLE badge's config file.
package standin.backend;

/**
 * Stand-in for the server of the digital badge's access-control settings that the older edition's
 * BLE code (BleConfigDataRetriever, setting mwc.ble.config.url, default http://127.0.0.1:8480/ble)
 * refreshes every 6 hours: /ble/BleData_Android.json, the file older/BleData_Android.json (a
 * revision, a timestamp, and per device model, or "default", the RSSI threshold for authorising,
 * the connection timeout and the rescan delay in ms).
 */
final class OlderBleConfigRoutes {
    void register(Router router) {
        router.get("/ble/BleData_Android.json", call -> Reply.json(Json.resource("older/BleData_Android.json")));
    }
}
