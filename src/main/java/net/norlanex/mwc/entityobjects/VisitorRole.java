package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * The VisitorRole defines the role that a visitor can pick at the moment of the landing.
 */
public class VisitorRole implements Serializable, NetworkingListable{
	
	/**
	 * No serialVersionUID is declared, so Java derives one from the class structure. Any change to
	 * its fields or methods alters it, and previously serialized roles then fail to deserialize.
	 */
	private Long bonaEventId;
	private Long modifiedDate;
	private String name;
	private long id;
	
	
	/**
	 * Constructor for the Visitor role entity object
	 */
	public VisitorRole() {
		super();
	}

	/**
	 * Constructor to create a new visitor role.
	 * @param bonaEventId
	 * @param modifiedDate
	 * @param name
	 * @param id
	 */
	public VisitorRole(Long bonaEventId, Long modifiedDate, String name,
			long id) {
		super();
		this.bonaEventId = bonaEventId;
		this.modifiedDate = modifiedDate;
		this.name = name;
		this.id = id;
	}
	
	public Long getBonaEventId() {
		return bonaEventId;
	}
	public void setBonaEventId(Long bonaEventId) {
		this.bonaEventId = bonaEventId;
	}
	public Long getModifiedDate() {
		return modifiedDate;
	}
	public void setModifiedDate(Long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	@Override
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Two roles are equal when their ids match, whatever their name, event or dates. A subclass
	 * instance never equals a VisitorRole because the classes are compared exactly. Roles from the
	 * no-arg constructor all have id 0 and so equal each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		VisitorRole that = (VisitorRole) o;

		if (id != that.id) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits the same way Long.hashCode does, keeping it consistent
		// with equals. For example, id 0x100000005 gives 5 ^ 1 = 4.
		return (int) (id ^ (id >>> 32));
	}
}
