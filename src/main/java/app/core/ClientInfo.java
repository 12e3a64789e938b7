/*
 * Immutable value that holds a client type and Android client details, and either may be null. The
 * nested Builder collects the two values through chained setters and passes them to the
 * constructor in build(). Equality compares both fields against any Config2 through that type's
 * getters, so a ClientInfo can equal another Config2 implementation with the same values. hashCode
 * mixes the fields in the same order using the multiplier 1000003.
 */
package app.core;

public final class ClientInfo extends Config2 {
    public final AndroidClientInfo androidClientInfo;
    public final Config2.ClientType clientType;

    public static final class Builder extends Config2.Builder {
        public AndroidClientInfo androidClientInfo;
        public Config2.ClientType clientType;

        @Override
        public Config2 build() {
            // Unset builder fields stay null and build() does no validation, so a Builder with
            // nothing set yields a ClientInfo whose getters both return null.
            return new ClientInfo(clientType, this.androidClientInfo);
        }

        @Override
        public Config2.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public Config2.Builder setClientType(Config2.ClientType clientType) {
            this.clientType = clientType;
            return this;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Config2) {
            Config2 config2 = (Config2) other;
            Config2.ClientType clientType2 = this.clientType;
            // Null-safe comparison: a null clientType matches only a null on the other side, and
            // the androidClientInfo check below follows the same rule.
            if (clientType2 == null ? config2.getClientType() == null : clientType2.equals(config2.getClientType())) {
                AndroidClientInfo androidClientInfo2 = this.androidClientInfo;
                if (androidClientInfo2 == null) {
                    if (config2.getAndroidClientInfo() == null) {
                        return true;
                    }
                } else if (androidClientInfo2.equals(config2.getAndroidClientInfo())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public Config2.ClientType getClientType() {
        return this.clientType;
    }

    public int hashCode() {
        Config2.ClientType clientType2 = this.clientType;
        int hashCode = clientType2 == null ? 0 : clientType2.hashCode();
        AndroidClientInfo androidClientInfo2 = this.androidClientInfo;
        // A null field contributes 0, so with both fields null the result is (0 ^ 1000003) *
        // 1000003 ^ 0, with int overflow wrapping the product.
        return (hashCode ^ 1000003) * 1000003 ^ (androidClientInfo2 == null ? 0 : androidClientInfo2.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ClientInfo{clientType=");
        builder.append(this.clientType);
        builder.append(", androidClientInfo=");
        builder.append(this.androidClientInfo);
        builder.append("}");
        return builder.toString();
    }

    public ClientInfo(Config2.ClientType clientType2, AndroidClientInfo androidClientInfo2) {
        this.clientType = clientType2;
        this.androidClientInfo = androidClientInfo2;
    }
}
