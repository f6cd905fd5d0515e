package app.protocol.device;

import com.google.protobuf.GeneratedMessageLite;

/**
 * One entry of a {@link DeviceConfig}'s item list (field 2).
 * The app reads none of its fields, so it declares none: what it receives is kept as unknown
 * fields and written back unchanged.
 */
public final class ConfigItem extends GeneratedMessageLite<ConfigItem, ConfigItem.Builder> {
    public static final ConfigItem defaultInstance;

    static {
        defaultInstance = new ConfigItem();
        GeneratedMessageLite.registerDefaultInstance(ConfigItem.class, defaultInstance);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance, "\u0001\u0000", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new ConfigItem();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigItem, Builder> {
        Builder() {
            super(defaultInstance);
        }
    }
}
