// Stand-in for the IBM MQTT client (com.ibm.mqtt, wmqtt.jar), a messaging service that cannot be had here: connects nowhere, delivers nothing.
package com.ibm.mqtt;

/** Told of arriving messages and of a lost connection. */
public interface MqttSimpleCallback {
    void connectionLost() throws Exception;

    void publishArrived(String topicName, byte[] payload, int qos, boolean retained) throws Exception;
}
