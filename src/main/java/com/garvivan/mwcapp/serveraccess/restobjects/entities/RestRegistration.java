/*
 * Registration record that cannot change after construction: every field is final and there are no
 * setters. The ten-argument constructor fills the fields it receives and fixes the rest at null or
 * false. The no-argument constructor fixes every field at null, 0 or false. Each getter returns
 * its field unchanged.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.util.List;

@Deprecated
public class RestRegistration {

    private final List<RestBadge> badges;

    private final String confirmationCode;

    private final String checkInArea;

    private final Long checkInDate;

    private final boolean digitalBadgeComplete;

    private final boolean hotelReservation;

    private final boolean ticketTransport;

    private final String idProcess;

    private final boolean idValid;

    private final boolean isInvestor;

    private final String ownerId;

    private final boolean photoValidated;

    /**
     * Primitive long, so it holds 0 after the no-argument constructor and can never be null.
     */
    private final long passTypeId;

    private final Long registrationDate;

    private final String registrationStatus;

    private final String seminars;

    private final String visualProperties;

    /**
     * Java requires each final field to be assigned exactly once in every constructor, so fields
     * not taken as parameters are set explicitly below. Removing one of those lines stops
     * compilation, and a new final field must be assigned both here and in the no-argument
     * constructor.
     */
    public RestRegistration(
            String confirmationCode,
            String seminars,
            String registrationStatus,
            long passTypeId,
            String idProcess,
            Long checkInDate,
            String visualProperties,
            boolean photoValidated,
            List<RestBadge> badges,
            boolean hotelReservation
    ) {
        this.confirmationCode = confirmationCode;
        this.seminars = seminars;
        this.registrationStatus = registrationStatus;
        this.passTypeId = passTypeId;
        this.idProcess = idProcess;
        this.checkInDate = checkInDate;
        this.visualProperties = visualProperties;
        this.photoValidated = photoValidated;
        this.badges = badges;

        // No parameter feeds these. For any object built this way getOwnerId, getRegistrationDate
        // and getCheckInArea return null, and isIdValid, isDigitalBadgeComplete, isInvestor and
        // hasTicketTransport return false.
        ownerId = null;
        registrationDate = null;
        checkInArea = null;
        idValid = false;
        digitalBadgeComplete = false;
        isInvestor = false;
        ticketTransport = false;
        // The one parameter assigned after the fixed defaults; order does not matter, since each
        // final field is set once.
        this.hotelReservation = hotelReservation;
    }

    /**
     * Leaves every field at null, 0 or false, and because no field can change afterwards, every
     * getter of such an object returns these defaults for its whole lifetime.
     */
    public RestRegistration() {
        ownerId = null;
        confirmationCode = null;
        passTypeId = 0;
        photoValidated = false;
        registrationStatus = null;
        registrationDate = null;
        checkInArea = null;
        checkInDate = null;
        idProcess = null;
        idValid = false;
        seminars = null;
        visualProperties = null;
        digitalBadgeComplete = false;
        badges = null;
        isInvestor = false;
        ticketTransport = false;
        hotelReservation = false;
    }

    public List<RestBadge> getBadges() {
        return badges;
    }

    public String getCheckInArea() {
        return checkInArea;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getIdProcess() {
        return idProcess;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public long getPassTypeId() {
        return passTypeId;
    }

    public Long getRegistrationDate() {
        return registrationDate;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public String getSeminars() {
        return seminars;
    }

    public String getVisualProperties() {
        return visualProperties;
    }

    /**
     * hasHotelReservation and hasTicketTransport use a has prefix rather than is. ticketTransport
     * is false on any instance, since both constructors fix it at false.
     */
    public boolean hasHotelReservation() {
        return hotelReservation;
    }

    public boolean hasTicketTransport() {
        return ticketTransport;
    }

    public boolean isDigitalBadgeComplete() {
        return digitalBadgeComplete;
    }

    public boolean isIdValid() {
        return idValid;
    }

    public boolean isInvestor() {
        return isInvestor;
    }

    public boolean isPhotoValidated() {
        return photoValidated;
    }

}
