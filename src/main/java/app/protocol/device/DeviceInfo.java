package app.protocol.device;

import com.google.protobuf.GeneratedMessageLite;

/**
 * The device metadata of a {@link DeviceConfig} (field 1).
 * The app reads none of its fields, so it declares none: what it receives is kept as unknown
 * fields and written back unchanged.
 */
public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> {
    public static final DeviceInfo defaultInstance;

    static {
        defaultInstance = new DeviceInfo();
        GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, defaultInstance);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance, "\u0001\u0000", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new DeviceInfo();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder> {
        Builder() {
            super(defaultInstance);
        }
    }
}
