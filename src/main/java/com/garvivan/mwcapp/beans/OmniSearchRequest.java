/*
 * Describes how to route one kind of search hit. It holds intents for a detail screen and a list
 * screen, the extra keys under which to pass an id, a query and a type, and the current id, query
 * and type values. It implements Parcelable so it can travel in Android intents or bundles.
 * writeToParcel and the Parcel constructor must write and read the fields in exactly the same
 * order. getRequestByType picks the request for a given entity type from a list.
 */
package com.garvivan.mwcapp.beans;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OmniSearchRequest implements Parcelable {
    /**
     * CREATOR is the static field the Android Parcelable contract requires for rebuilding
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<OmniSearchRequest> CREATOR = new Parcelable.Creator<OmniSearchRequest>() {

        @Override
        public OmniSearchRequest createFromParcel(Parcel source) {
            return new OmniSearchRequest(source);
        }

        @Override
        public OmniSearchRequest[] newArray(int size) {
            return new OmniSearchRequest[size];
        }
    };

    FtsEntity.EntityType searchType;
    Intent intentDetail;
    String PARM_ID;
    String idEntity;
    Intent intentList;
    String PARM_QUERY;
    String query;
    String PARM_TYPE;
    String type;

    /**
     * Leaves idEntity, query and type null; they are filled in later through their setters.
     */
    public OmniSearchRequest(FtsEntity.EntityType searchType, Intent intentDetail, String PARM_ID, Intent intentList, String PARM_QUERY, String PARM_TYPE) {
        this.searchType = searchType;
        this.intentDetail = intentDetail;
        this.PARM_ID = PARM_ID;
        this.intentList = intentList;
        this.PARM_QUERY = PARM_QUERY;
        this.PARM_TYPE = PARM_TYPE;
    }

    public OmniSearchRequest(Parcel in) {
        this.searchType = (FtsEntity.EntityType) in.readValue(FtsEntity.EntityType.class.getClassLoader());
        this.intentDetail = (Intent) in.readValue(Intent.class.getClassLoader());
        this.PARM_ID = (String) in.readString();
        // A leading byte marks whether idEntity was written. 0x00 means null and nothing follows;
        // any other value means a string follows.
        this.idEntity = in.readByte() == 0x00 ? null : in.readString();
        this.intentList = (Intent) in.readValue(Intent.class.getClassLoader());
        this.PARM_QUERY = (String) in.readString();
        this.query = (String) in.readString();
        this.PARM_TYPE = (String) in.readString();
        this.type = (String) in.readString();
    }

    /**
     * Returns the first entry whose searchType equals type, or null when none does or the list is
     * empty. Each entry's searchType must be non-null, since equals is called on it.
     */
    public static OmniSearchRequest getRequestByType(List<OmniSearchRequest> omniSearchRequestList, FtsEntity.EntityType type) {
        for (OmniSearchRequest r: omniSearchRequestList) {
            if (r.getSearchType().equals(type)) {
                return r;
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    public String getIdEntity() {
        return idEntity;
    }

    public Intent getIntentDetail() {
        return intentDetail;
    }

    public Intent getIntentList() {
        return intentList;
    }

    public String getPARM_ID() {
        return PARM_ID;
    }

    public String getPARM_QUERY() {
        return PARM_QUERY;
    }

    public String getPARM_TYPE() {
        return PARM_TYPE;
    }

    public String getQuery() {
        return query;
    }

    public FtsEntity.EntityType getSearchType() {
        return searchType;
    }

    public String getType() {
        return type;
    }

    public void setIdEntity(String idEntity) {
        this.idEntity = idEntity;
    }

    public void setIntentDetail(Intent intentDetail) {
        this.intentDetail = intentDetail;
    }

    public void setIntentList(Intent intentList) {
        this.intentList = intentList;
    }

    public void setPARM_ID(String PARM_ID) {
        this.PARM_ID = PARM_ID;
    }

    public void setPARM_QUERY(String PARM_QUERY) {
        this.PARM_QUERY = PARM_QUERY;
    }

    public void setPARM_TYPE(String PARM_TYPE) {
        this.PARM_TYPE = PARM_TYPE;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchType(FtsEntity.EntityType searchType) {
        this.searchType = searchType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this order: searchType, intentDetail, PARM_ID, the idEntity flag byte and
        // value, intentList, PARM_QUERY, query, PARM_TYPE, type. The Parcel constructor must read
        // in the same order, or later fields come back shifted.
        dest.writeValue(searchType);
        dest.writeValue(intentDetail);
        dest.writeString(PARM_ID);
        if (idEntity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(idEntity);
        }
        dest.writeValue(intentList);
        dest.writeString(PARM_QUERY);
        dest.writeString(query);
        dest.writeString(PARM_TYPE);
        dest.writeString(type);
    }
}
