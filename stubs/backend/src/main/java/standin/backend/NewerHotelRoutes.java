package standin.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in for the hotel reservation the newer app shows (the BNetwork partner's reservation, which the
 * event's registration service hands on; base registration/v1/android/{eventId}/): GET hotel/reservation
 * answers the caller's RestReservationData {hasReservation, hotelReservation} in a BonaResponse envelope
 * (hotelReservation as RestHotelReservation: id, name, stars, image, arrivalDate, departureDate, checkIn,
 * checkOut, address, latitude, longitude, status), hasReservation false when store.hotelReservations holds
 * none for "eventId/accountId"; GET hotel/token answers the partner's page with a one-time token for the
 * caller (kept in store.hotelTokens). Tokens in Jemex-Authorization (HTTP 401 without).
 */
final class NewerHotelRoutes {
    static final String BASE = "/registration/v1/android/{eventId}/hotel";

    private final Store store;

    NewerHotelRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(BASE + "/reservation", this::reservation);
        router.get(BASE + "/token", this::token);
    }

    private Reply reservation(Call call) {
        Account me = caller(call);
        JsonObject out = new JsonObject();
        synchronized (store) {
            JsonObject hotel = store.hotelReservations.get(call.longVar("eventId") + "/" + me.id);
            out.addProperty("hasReservation", hotel != null);
            if (hotel != null) {
                out.add("hotelReservation", hotel.deepCopy());
            }
        }
        return Bona.ok(out);
    }

    private Reply token(Call call) {
        Account me = caller(call);
        String token = UUID.randomUUID().toString();
        synchronized (store) {
            store.hotelTokens.put(token, me.id);
        }
        return Bona.ok(PARTNER_PAGE + token);
    }

    /** The partner's page the token opens (in the browser, not called by the app). */
    static final String PARTNER_PAGE = "https://bnetwork.invalid/reservation?token=";

    private Account caller(Call call) {
        if (!store.newerContent.containsKey(call.longVar("eventId"))) {
            throw Bona.refuse(404, "unknown event " + call.var("eventId"));
        }
        return NewerMiddlewareRoutes.requireAccount(call);
    }
}
