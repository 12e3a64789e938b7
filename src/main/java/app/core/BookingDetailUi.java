/*
 * Immutable value object holding hotel booking details: names, dates, hours, confirmation number,
 * address, location and payment status. The constructor rejects null for every reference field,
 * which lets hashCode call hashCode on each field without null checks. equals, hashCode and
 * toString each cover all eleven fields in declaration order, so two instances are equal exactly
 * when every field matches. The location part depends on Coordinates's own equals and hashCode.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class BookingDetailUi {
	public final String hotelName;
	public final String hotelImageUrl;
	/**
	 * A primitive, so it is the one field with no null check, and it is compared with !=.
	 */
	public final int starRating;
	public final String arrivalDay;
	public final String departureDay;
	public final String checkInHour;
	public final String checkOutHour;
	public final String confirmationNumber;
	public final String address;
	public final Coordinates location;
	public final String paymentStatus;

	public BookingDetailUi(String hotelName, String hotelImageUrl, int starRating,
			String arrivalDay, String departureDay, String checkInHour, String checkOutHour,
			String confirmationNumber, String address, Coordinates location, String paymentStatus) {
		// Intrinsics.checkNotNullParameter throws when its argument is null, naming the parameter,
		// before any field is assigned.
		Intrinsics.checkNotNullParameter(hotelName, "hotelName");
		Intrinsics.checkNotNullParameter(hotelImageUrl, "hotelImageUrl");
		Intrinsics.checkNotNullParameter(arrivalDay, "arrivalDay");
		Intrinsics.checkNotNullParameter(departureDay, "departureDay");
		Intrinsics.checkNotNullParameter(checkInHour, "checkInHour");
		Intrinsics.checkNotNullParameter(checkOutHour, "checkOutHour");
		Intrinsics.checkNotNullParameter(confirmationNumber, "confirmationNumber");
		Intrinsics.checkNotNullParameter(address, "address");
		Intrinsics.checkNotNullParameter(location, "location");
		Intrinsics.checkNotNullParameter(paymentStatus, "paymentStatus");
		this.hotelName = hotelName;
		this.hotelImageUrl = hotelImageUrl;
		this.starRating = starRating;
		this.arrivalDay = arrivalDay;
		this.departureDay = departureDay;
		this.checkInHour = checkInHour;
		this.checkOutHour = checkOutHour;
		this.confirmationNumber = confirmationNumber;
		this.address = address;
		this.location = location;
		this.paymentStatus = paymentStatus;
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getArrivalDay() {
		return this.arrivalDay;
	}

	public final String getCheckInHour() {
		return this.checkInHour;
	}

	public final String getCheckOutHour() {
		return this.checkOutHour;
	}

	public final String getConfirmationNumber() {
		return this.confirmationNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Reference equality short-circuits; an object that is not a BookingDetailUi, including
		// null, fails instanceof and is never equal.
		if (this == other) {
			return true;
		} else if (!(other instanceof BookingDetailUi)) {
			return false;
		} else {
			BookingDetailUi that = (BookingDetailUi)other;
			// Fields are compared one at a time and the first mismatch returns false; areEqual
			// also treats two nulls as equal, though the constructor never stores null.
			if (!Intrinsics.areEqual(this.hotelName, that.hotelName)) {
				return false;
			} else if (!Intrinsics.areEqual(this.hotelImageUrl, that.hotelImageUrl)) {
				return false;
			} else if (this.starRating != that.starRating) {
				return false;
			} else if (!Intrinsics.areEqual(this.arrivalDay, that.arrivalDay)) {
				return false;
			} else if (!Intrinsics.areEqual(this.departureDay, that.departureDay)) {
				return false;
			} else if (!Intrinsics.areEqual(this.checkInHour, that.checkInHour)) {
				return false;
			} else if (!Intrinsics.areEqual(this.checkOutHour, that.checkOutHour)) {
				return false;
			} else if (!Intrinsics.areEqual(this.confirmationNumber, that.confirmationNumber)) {
				return false;
			} else if (!Intrinsics.areEqual(this.address, that.address)) {
				return false;
			} else if (!Intrinsics.areEqual(this.location, that.location)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.paymentStatus, that.paymentStatus);
			}
		}
	}

	public final String getDepartureDay() {
		return this.departureDay;
	}

	public final String getHotelImageUrl() {
		return this.hotelImageUrl;
	}

	public final String getHotelName() {
		return this.hotelName;
	}

	@Override
	public int hashCode() {
		// Folds each field's hash into a running total, multiplying by 31 before adding the next.
		// For example, with hotelName hash 1, hotelImageUrl hash 2 and starRating 4, the first
		// steps give 1*31+2 = 33, then 33*31+4 = 1027. Integer.hashCode returns the int itself,
		// and any overflow wraps silently in int arithmetic.
		return (((((((((this.hotelName.hashCode() * 31 + this.hotelImageUrl.hashCode()) * 31
				+ Integer.hashCode(this.starRating)) * 31 + this.arrivalDay.hashCode()) * 31
				+ this.departureDay.hashCode()) * 31 + this.checkInHour.hashCode()) * 31
				+ this.checkOutHour.hashCode()) * 31 + this.confirmationNumber.hashCode()) * 31
				+ this.address.hashCode()) * 31 + this.location.hashCode()) * 31
				+ this.paymentStatus.hashCode();
	}

	public final Coordinates getLocation() {
		return this.location;
	}

	public final String getPaymentStatus() {
		return this.paymentStatus;
	}

	public final int getStarRating() {
		return this.starRating;
	}

	@Override
	public String toString() {
		String hotelName = this.hotelName;
		String hotelImageUrl = this.hotelImageUrl;
		int starRating = this.starRating;
		String arrivalDay = this.arrivalDay;
		String departureDay = this.departureDay;
		String checkInHour = this.checkInHour;
		String checkOutHour = this.checkOutHour;
		String confirmationNumber = this.confirmationNumber;
		String address = this.address;
		Coordinates location = this.location;
		String paymentStatus = this.paymentStatus;
		// Prints every field as name=value inside parentheses; location appears through
		// Coordinates's toString.
		return "BnetworkDetailUi(hotelName=" + hotelName + ", hotelImageUrl=" + hotelImageUrl + ", starRating="
				+ starRating + ", arrivalDay=" + arrivalDay + ", departureDay=" + departureDay
				+ ", checkInHour=" + checkInHour + ", checkOutHour=" + checkOutHour + ", confirmationNumber="
				+ confirmationNumber + ", address=" + address + ", location=" + location + ", paymentStatus="
				+ paymentStatus + ")";
	}
}
