/*
 * Converts a REST reservation payload into a ReservationResult and reports the first missing
 * required field as a validation error. createResult hands the work to ResultFactory.build, whose
 * handler is cast to DefaultVoidHandler and passed down. mapReservationResult checks
 * hasReservation itself and wraps the same handler in a RaiseFunction for the hotel fields. Every
 * raise helper throws after raising, so mapping stops at the first gap and never builds a partial
 * object.
 */
package app.core;

import com.garvivan.mwcapp.features.bnetwork.HotelReservation;
import com.garvivan.mwcapp.features.bnetwork.data.RestHotelReservation;
import com.garvivan.mwcapp.features.bnetwork.data.RestReservationData;

import kotlin.KotlinNothingValueException;

public abstract class ReservationMapper {
    public final static ResultSource toResult(RestReservationData restReservationData) {
        return createResult(restReservationData);
    }

    /**
     * Returns coordinates only when both latitude and longitude are present; if either is null the
     * result is null.
     */
    public final static Coordinates toCoordinates(Double d, Double d1) {
        Coordinates coordinates = null;
        if (d != null) {
            double coordinate = d.doubleValue();
            if (d1 != null) {
                double coordinate1 = d1.doubleValue();
                coordinates = new Coordinates(coordinate, coordinate1);
            }
        }

        return coordinates;
    }

    /**
     * Builds the message from the field name and reservation id; for example, field name and id
     * abc give "Reservation property name is null, for id:abc".
     */
    public final static Void raiseMissingField(RestHotelReservation hotelReservation, String field, UnaryCallback<AppError.ValidationError,Void> unaryCallback) {
        unaryCallback.invoke(new AppError.ValidationError(new StringBuilder().append("Reservation property ").append(field).append(" is null, for id:").append(hotelReservation.getId()).toString(), null, null, 6, null));
        throw new KotlinNothingValueException();
    }


    /**
     * Builds the same message as raiseMissingField but raises it on the handler directly; with no
     * hotel reservation, the id part reads null.
     */
    public final static Void raiseMissingReservationField(DefaultVoidHandler forbidHandler, RestReservationData restReservationData,  String field) {
        RestHotelReservation hotelReservation = restReservationData.getHotelReservation();
        forbidHandler.raise(new AppError.ValidationError(new StringBuilder().append("Reservation property ").append(field).append(" is null, for id:").append(hotelReservation != null ? hotelReservation.getId() : null).toString(), null, null, 6, null));
        throw new KotlinNothingValueException();
    }

    public final static ResultSource createResult(RestReservationData restReservationData) {
        // The lambda runs inside ResultFactory.build; the cast requires the handler it supplies to
        // be a DefaultVoidHandler.
        return ResultFactory.build(cr -> mapReservationResult(restReservationData, (DefaultVoidHandler) cr));
    }

    public final static ReservationResult mapReservationResult(RestReservationData restReservationData, DefaultVoidHandler outer) {
        DefaultVoidHandler forbidHandler = outer;
        boolean hasReservation;
        HotelReservation hotelReservation;
        Boolean hasReservation2 = restReservationData.getHasReservation();
        // A null hasReservation is an error, while a null hotel reservation below is allowed and
        // maps to null.
        if (hasReservation2 == null) {
            raiseMissingReservationField(outer,  restReservationData, "hasReservation");
            throw new KotlinNothingValueException();
        }

        hasReservation = hasReservation2;
        hotelReservation = mapHotelReservation(restReservationData.getHotelReservation(),  new RaiseFunction(forbidHandler));
        return new ReservationResult(hasReservation, hotelReservation);
    }

    /**
     * Fields are checked in a fixed order from id to status, so the reported field is always the
     * first missing one in that order.
     */
    public final static HotelReservation mapHotelReservation(RestHotelReservation restHotelReservation, UnaryCallback<AppError.ValidationError,Void> unaryCallback) {
        if (restHotelReservation == null) {
            return null;
        }
        String id = restHotelReservation.getId();
        if (id == null) {
            raiseMissingField(restHotelReservation, "id", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String name = restHotelReservation.getName();
        if (name == null) {
            raiseMissingField(restHotelReservation, "name", unaryCallback);
            throw new KotlinNothingValueException();
        }
        Integer stars = restHotelReservation.getStars();
        if (stars == null) {
            raiseMissingField(restHotelReservation, "stars", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String image = restHotelReservation.getImage();
        if (image == null) {
            raiseMissingField(restHotelReservation, "image", unaryCallback);
            throw new KotlinNothingValueException();
        }
        Long arrivalDate = restHotelReservation.getArrivalDate();
        if (arrivalDate == null) {
            raiseMissingField(restHotelReservation, "arrivalDate", unaryCallback);
            throw new KotlinNothingValueException();
        }
        Long departureDate = restHotelReservation.getDepartureDate();
        if (departureDate == null) {
            raiseMissingField(restHotelReservation, "departureDate", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String checkIn = restHotelReservation.getCheckIn();
        if (checkIn == null) {
            raiseMissingField(restHotelReservation, "checkIn", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String checkOut = restHotelReservation.getCheckOut();
        if (checkOut == null) {
            raiseMissingField(restHotelReservation, "checkOut", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String address = restHotelReservation.getAddress();
        if (address == null) {
            raiseMissingField(restHotelReservation, "address", unaryCallback);
            throw new KotlinNothingValueException();
        }
        // Latitude and longitude are combined first, and either one missing is reported under the
        // single name coordinates.
        Coordinates coordinates = toCoordinates(restHotelReservation.getLatitude(), restHotelReservation.getLongitude());
        if (coordinates == null) {
            raiseMissingField(restHotelReservation, "coordinates", unaryCallback);
            throw new KotlinNothingValueException();
        }
        String status = restHotelReservation.getStatus();
        if (status == null) {
            // A missing status is reported under the name paymentStatus.
            raiseMissingField(restHotelReservation, "paymentStatus", unaryCallback);
            throw new KotlinNothingValueException();
        }
        return new HotelReservation(id, name, stars, image, arrivalDate, departureDate, checkIn, checkOut, address, coordinates, status);
    }

}
