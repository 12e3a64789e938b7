/*
 * Handles one received MQTT message event; implementations may throw MqttException.
 */
package app.core;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttMessageCallback
{
    void onMessage(MqttMessageEvent message) throws MqttException;
}
