package app.protocol.device;

public final class DeviceConfig extends AbstractMessage<DeviceConfig, DeviceConfigBuilder> implements MessageOrBuilder {
    public int bitField0;
    public static final DeviceConfig defaultInstance;
    public DeviceInfo metadata;
    public ItemList<ConfigItem> items;
    public ByteSequence nameBytes;
    public int version;
    public ByteSequence typeBytes;
    public ByteSequence valueBytes;
    public byte memoizedIsInitialized;

    static {
        defaultInstance = new DeviceConfig();
        AbstractMessage.defaultInstanceMap.put(DeviceConfig.class, defaultInstance);
    }

    public DeviceConfig() {
        super();
        this.memoizedIsInitialized = 2;
        this.items = (ItemList) EmptyLists.EMPTY_LIST;
        ByteSequence nameBytes = ByteSequence.EMPTY;
        this.nameBytes = nameBytes;
        this.valueBytes = nameBytes;
        this.typeBytes = nameBytes;
    }

    // Dispatches the generated-message operation selected by methodToInvoke.
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object firstArg, Object secondArg) {
        boolean initialized = true;
        switch(methodToInvoke - 1) {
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
                return new RawInfo(DeviceConfig.defaultInstance, "", new Object[]{"", "", "", ConfigItem.class, "", "", "", ""});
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
