/*
 * Keeps key-value parameters together with a list of keys that were explicitly removed. Setting a
 * key cancels its removal, and removing a key records it and drops its value. Setters return this
 * so calls can be chained. Both getters return unmodifiable copies, and byte-array values are also
 * copied.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.google.android.exoplayer2.util.Assertions;

public class DataSpecParams {
    public final Map params = new HashMap();
    public final List removedKeys = new ArrayList();

    public DataSpecParams() {
    }

    public static DataSpecParams withContentLength(DataSpecParams p, long position) {
        return p.setLong("exo_len", position);
    }

    public static DataSpecParams withRedirect(DataSpecParams p, Uri redirectUri) {
        // A null redirect records exo_redir as removed instead of storing a value.
        return redirectUri == null ? p.remove("exo_redir") : p.setString("exo_redir", redirectUri.toString());
    }

    public final DataSpecParams setParam(String key, Object value) {
        // Null keys or values fail the assertion before anything is stored.
        this.params.put(Assertions.checkNotNull(key), Assertions.checkNotNull(value));
        // Re-setting a key takes it back out of the removed list, so the key is not both set and
        // removed.
        this.removedKeys.remove(key);
        return this;
    }

    public DataSpecParams setString(String key, String value) {
        return setParam(key, value);
    }

    public DataSpecParams setLong(String key, long value) {
        // The long is boxed to Long, which is the value type callers will find in getParams.
        return setParam(key, value);
    }

    public Map getParams() {
        HashMap copy = new HashMap(this.params);
        Iterator i = copy.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i.next();
            Object value = entry.getValue();
            // Byte arrays are copied so that callers cannot change the stored arrays. Other values
            // are shared with the internal map.
            if (value instanceof byte[]) {
                byte[] duplicate = (byte[]) value;
                entry.setValue(Arrays.copyOf(duplicate, duplicate.length));
            }
        }
        return Collections.unmodifiableMap(copy);
    }

    public List getRemovedKeys() {
        return Collections.unmodifiableList(new ArrayList(this.removedKeys));
    }

    public DataSpecParams remove(String key) {
        this.removedKeys.add(key);
        this.params.remove(key);
        return this;
    }
}
