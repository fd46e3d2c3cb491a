// Stand-in for the IBM MQTT client (com.ibm.mqtt, wmqtt.jar), a messaging service that cannot be had here: connects nowhere, delivers nothing.
package com.ibm.mqtt;

public class MqttPersistenceException extends MqttException {
    public MqttPersistenceException(String message) {
        super(message);
    }
}
