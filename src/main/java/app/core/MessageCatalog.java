/*
 * Resolves message text for integer keys through one catalog that is created lazily and cached in
 * a static field. The first getMessage call picks DefaultMessageBundle when
 * java.util.ResourceBundle is available. Otherwise it loads the MIDPCatalog class by reflection.
 * If creating the chosen catalog throws, it returns an empty string; later calls reuse the cached
 * instance.
 */
package app.core;

public abstract class MessageCatalog {
    public static MessageCatalog instance;

    public abstract String lookup(int key);

    public static final String getMessage(int key) {
        if (instance == null) {
            if (ClassPresence.isClassAvailable("java.util.ResourceBundle")) {
                try {
                    instance = (MessageCatalog)DefaultMessageBundle.class.newInstance();
                } catch (Exception e) {
                    return "";
                }
            } else if (ClassPresence.isClassAvailable("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog")) {
                try {
                    instance = (MessageCatalog)Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog").newInstance();
                } catch (Exception e) {
                    return "";
                }
            }
        }

        return instance.lookup(key);
    }
}
