package app.protocol.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceConfig extends GeneratedMessageLite<DeviceConfig, DeviceConfigBuilder> implements MessageLiteOrBuilder {
    public int bitField0;
    public static final DeviceConfig defaultInstance;
    public DeviceInfo metadata;
    public Internal.ProtobufList<ConfigItem> items;
    public ByteString nameBytes;
    public int version;
    public ByteString typeBytes;
    public ByteString valueBytes;
    public byte memoizedIsInitialized;

    static {
        defaultInstance = new DeviceConfig();
        GeneratedMessageLite.registerDefaultInstance(DeviceConfig.class, defaultInstance);
    }

    public DeviceConfig() {
        super();
        this.memoizedIsInitialized = 2;
        this.items = emptyProtobufList();
        ByteString nameBytes = ByteString.EMPTY;
        this.nameBytes = nameBytes;
        this.valueBytes = nameBytes;
        this.typeBytes = nameBytes;
    }

    // Dispatches the generated-message operation selected by methodToInvoke.
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        boolean initialized = true;
        switch(methodToInvoke.ordinal()) {
            case 0: {
                return Byte.valueOf(this.memoizedIsInitialized);
            }
            default: {
                if(firstArg == null) {
                    initialized = false;
                }

                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
            }
            case 2: {
                // proto2: 1 metadata, 2 items (repeated), 3 name (required), 4 version, 5 type, 6 value; bits 0-4 of bitField0 mark the set singular fields.
                return newMessageInfo(DeviceConfig.defaultInstance, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0001\u0001\u1009\u0000\u0002\u001b\u0003\u150a\u0001\u0004\u1004\u0002\u0005\u100a\u0003\u0006\u100a\u0004", new Object[]{"bitField0", "metadata", "items", ConfigItem.class, "nameBytes", "version", "typeBytes", "valueBytes"});
            }
            case 3: {
                return new DeviceConfig();
            }
            case 4: {
                return new DeviceConfigBuilder();
            }
            case 5: {
                return DeviceConfig.defaultInstance;
            }
        }
    }
}
