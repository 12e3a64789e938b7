/*
 * Serializable bean for one track record with name, colour, priority, cbaTrack and id, set through
 * the constructor or setters with no checks; Session refers to a track only by its Long trackId,
 * not by holding a Track.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class Track implements Serializable {
	
	private static final long serialVersionUID = 8715022557423074792L;

	private Long	modifiedDate;

	private String	name;

	/**
	 * colour is free text; no colour format is enforced here.
	 */
	private String	colour;

	/**
	 * priority is a nullable Long and nothing in this class sorts by it, so comparisons elsewhere
	 * must handle null.
	 */
	private Long	priority;

	private Long	cbaTrack;

	/**
	 * Primitive long, 0 after the no-argument constructor until setId is called.
	 */
	private long	id;

	public Track()
	{
		
	}
	
	public Track(Long modifiedDate, String name, String colour, Long priority, Long cbaTrack, long id)
	{
		super();
		this.modifiedDate = modifiedDate;
		this.name = name;
		this.colour = colour;
		this.priority = priority;
		this.cbaTrack = cbaTrack;
		this.id = id;
	}

	public Long getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(Long modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getColour()
	{
		return colour;
	}

	public void setColour(String colour)
	{
		this.colour = colour;
	}

	public Long getPriority()
	{
		return priority;
	}

	public void setPriority(Long priority)
	{
		this.priority = priority;
	}

	public Long getCbaTrack()
	{
		return cbaTrack;
	}

	public void setCbaTrack(Long cbaTrack)
	{
		this.cbaTrack = cbaTrack;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

}
