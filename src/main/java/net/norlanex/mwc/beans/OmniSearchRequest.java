/*
 * Describes one search target per entity type: a detail Intent with the key its record id goes
 * under, and a list Intent with the keys for the query text and the type filter. The constructor
 * fills the type, both Intents and the three keys. The values idEntity, query and type start as
 * null and are set later through setters. getRequestByType picks a request out of a configured
 * list by type. As a Parcelable, writeToParcel and the Parcel constructor share one fixed field
 * order, so both must change together.
 */
package net.norlanex.mwc.beans;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.norlanex.mwc.provideraccess.beans.FtsEntity;

public class OmniSearchRequest implements Parcelable {
    /**
     * Lookup key for getRequestByType; it is compared with equals, so it must not be null in any
     * listed request.
     */
    FtsEntity.EntityType searchType;

    Intent intentDetail;

    /**
     * Cursor column id name
     */
    String PARM_ID;

    /**
     * Column id value of the record to show
     */
    String idEntity;

    /**
     * Intent which should open a list of results
     */
    Intent intentList;

    /**
     * Key of the query extra parm
     */
    String PARM_QUERY;
    /**
     * Value of the query extra parm
     */
    String query;

    /**
     * Column type
     */
    String PARM_TYPE;

    /**
     * Value of the type column to filter
     */
    String type;

    public OmniSearchRequest(FtsEntity.EntityType searchType, Intent intentDetail, String PARM_ID, Intent intentList, String PARM_QUERY, String PARM_TYPE) {
        this.searchType = searchType;
        this.intentDetail = intentDetail;
        this.PARM_ID = PARM_ID;
        this.intentList = intentList;
        this.PARM_QUERY = PARM_QUERY;
        this.PARM_TYPE = PARM_TYPE;
    }

    /**
     * Returns the first request whose type equals the one asked for, or null when none match or
     * the list is empty. A null list, or a listed request with a null type, throws
     * NullPointerException.
     */
    public static OmniSearchRequest getRequestByType(List<OmniSearchRequest> requests, FtsEntity.EntityType searchType) {
        OmniSearchRequest result = null;
        for (OmniSearchRequest req : requests) {
            if (req.getSearchType().equals(searchType)) {
                result = req;
                break;
            }
        }

        return result;

    }

    public FtsEntity.EntityType getSearchType() {
        return searchType;
    }

    public void setSearchType(FtsEntity.EntityType searchType) {
        this.searchType = searchType;
    }

    public Intent getIntentDetail() {
        return intentDetail;
    }

    public void setIntentDetail(Intent intentDetail) {
        this.intentDetail = intentDetail;
    }

    public String getPARM_ID() {
        return PARM_ID;
    }

    public void setPARM_ID(String PARM_ID) {
        this.PARM_ID = PARM_ID;
    }

    public String getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(String idEntity) {
        this.idEntity = idEntity;
    }

    public Intent getIntentList() {
        return intentList;
    }

    public void setIntentList(Intent intentList) {
        this.intentList = intentList;
    }

    public String getPARM_QUERY() {
        return PARM_QUERY;
    }

    public void setPARM_QUERY(String PARM_QUERY) {
        this.PARM_QUERY = PARM_QUERY;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getPARM_TYPE() {
        return PARM_TYPE;
    }

    public void setPARM_TYPE(String PARM_TYPE) {
        this.PARM_TYPE = PARM_TYPE;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because the written fields carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so readValue can rebuild the enum value
        // and the Intents with the given class loaders.
        dest.writeValue(this.searchType);
        dest.writeValue(this.intentDetail);
        dest.writeString(this.PARM_ID);
        // idEntity is preceded by a marker byte, 0 for null and 1 for present. The reading
        // constructor tests the same byte before it reads the string.
        if (this.idEntity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(this.idEntity);
        }
        dest.writeValue(this.intentList);
        // The remaining strings are written without markers; writeString accepts null and
        // readString gives null back.
        dest.writeString(this.PARM_QUERY);
        dest.writeString(this.query);
        dest.writeString(this.PARM_TYPE);
        dest.writeString(this.type);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A field added, removed or
     * reordered on one side shifts every later read on the other.
     */
    protected OmniSearchRequest(Parcel in) {
        this.searchType = (FtsEntity.EntityType) in.readValue(FtsEntity.EntityType.class.getClassLoader());
        this.intentDetail = (Intent) in.readValue(Intent.class.getClassLoader());
        this.PARM_ID = in.readString();
        if (in.readByte() == 0x00) {
            idEntity = null;
        } else {
            idEntity = in.readString();
        }
        this.intentList = (Intent) in.readValue(Intent.class.getClassLoader());
        this.PARM_QUERY = in.readString();
        this.query = in.readString();
        this.PARM_TYPE = in.readString();
        this.type = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild single requests and arrays of them from a Parcel.
     */
    public static final Creator<OmniSearchRequest> CREATOR = new Creator<OmniSearchRequest>() {
        @Override
        public OmniSearchRequest createFromParcel(Parcel source) {
            return new OmniSearchRequest(source);
        }

        @Override
        public OmniSearchRequest[] newArray(int size) {
            return new OmniSearchRequest[size];
        }
    };
}
