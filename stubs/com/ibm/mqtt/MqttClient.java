// Stand-in for the IBM MQTT client (com.ibm.mqtt, wmqtt.jar), a messaging service that cannot be had here: connects nowhere, delivers nothing.
package com.ibm.mqtt;

/** Makes clients of the broker named by a connection spec; no broker can be reached here, so connecting fails. */
public class MqttClient implements IMqttClient {
    private final String connSpec;

    private MqttClient(String connSpec) {
        this.connSpec = connSpec;
    }

    public static IMqttClient createMqttClient(String connSpec, MqttPersistence persistence) throws MqttException {
        return new MqttClient(connSpec);
    }

    @Override
    public void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException {
        throw new MqttException("no MQTT broker can be reached: " + connSpec);
    }

    @Override
    public void registerSimpleHandler(MqttSimpleCallback callback) {
    }

    @Override
    public int subscribe(String[] topics, int[] qos) throws MqttException {
        throw new MqttException("not connected");
    }

    @Override
    public int publish(String topic, byte[] message, int qos, boolean retained) throws MqttException {
        throw new MqttException("not connected");
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void disconnect() throws MqttPersistenceException {
    }
}
