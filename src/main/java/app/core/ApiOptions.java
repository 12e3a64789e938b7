/*
 * Holds a single optional API name that is set through Builder and is the only thing compared by
 * equality. toBundle exports the name under the key "api". DEFAULT is a Builder result with no
 * name set.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public class ApiOptions implements Api.ApiOptions {

    public final String apiName;


    /**
     * The marker argument is ignored and only the name is stored.
     */
    public ApiOptions(String apiName, OptionsAccessMarker marker) {

        this.apiName = apiName;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ApiOptions)) {
            return false;
        }
        ApiOptions other = (ApiOptions) object;
        return BundleUtils2.objectsEqual(this.apiName, other.apiName);
    }

    @Override
    public final int hashCode() {
        return BundleUtils2.hashAll(this.apiName);
    }

    /**
     * A null name gives an empty Bundle, not one that holds a null string.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();

        if (this.apiName != null) {
            bundle.putString("api", this.apiName);
        }

        return bundle;
    }

    /**
     * Builder for {@link ApiOptions}.
     */
    public static class Builder {
        public String apiName;

        public Builder(BuilderAccessMarker marker) {
        }


        public ApiOptions build() {
            return new ApiOptions(this.apiName, null);
        }

        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }
    }

    /**
     * Its apiName is null, so its Bundle is empty and it equals any other instance built without a
     * name.
     */
    public static final ApiOptions DEFAULT = builder().build();
}
