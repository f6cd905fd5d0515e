package app.protocol.device;

import com.google.protobuf.GeneratedMessageLite;

/** Builder of {@link DeviceConfig}; fields are merged in with mergeFrom(...). */
public final class DeviceConfigBuilder extends GeneratedMessageLite.Builder<DeviceConfig, DeviceConfigBuilder> {
    public DeviceConfigBuilder() {
        // Starts from the shared default, which the builder copies before its first change, so the
        // default stays unchanged.
        super(DeviceConfig.defaultInstance);
    }
}
