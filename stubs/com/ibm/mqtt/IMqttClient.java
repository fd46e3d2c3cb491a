// Stand-in for the IBM MQTT client (com.ibm.mqtt, wmqtt.jar), a messaging service that cannot be had here: connects nowhere, delivers nothing.
package com.ibm.mqtt;

/** A client of an MQTT broker. */
public interface IMqttClient {
    void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException;

    void registerSimpleHandler(MqttSimpleCallback callback);

    int subscribe(String[] topics, int[] qos) throws MqttException;

    int publish(String topic, byte[] message, int qos, boolean retained) throws MqttException;

    boolean isConnected();

    void disconnect() throws MqttPersistenceException;
}
