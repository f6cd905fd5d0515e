/*
 * Round-trips a DeviceConfig through protobuf wire bytes and checks that a message without its
 * name cannot be built. The first test parses WIRE through a builder, checks every field, and
 * re-serializes it.
 */
package app.protocol.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

public class DeviceConfigTest {

    // metadata {1: 7}, two items (one empty, one {1: 1}), name "cfg", version 3, type "t", value "v"
    private static final byte[] WIRE = {0x0a, 2, 0x08, 7, 0x12, 0, 0x12, 2, 0x08, 1,
            0x1a, 3, 'c', 'f', 'g', 0x20, 3, 0x2a, 1, 't', 0x32, 1, 'v'};

    @Test
    public void parsesAndWritesBackTheConfig() throws Exception {
        // Parses with a builder taken from the default instance, then builds the message.
        DeviceConfig config = DeviceConfig.defaultInstance.newBuilderForType().mergeFrom(WIRE).build();

        assertEquals(2, config.items.size());
        assertEquals("cfg", config.nameBytes.toStringUtf8());
        assertEquals(3, config.version);
        assertEquals("t", config.typeBytes.toStringUtf8());
        assertEquals("v", config.valueBytes.toStringUtf8());
        // The bytes match exactly, including the empty item, so field order and every value
        // survive parsing.
        assertArrayEquals(WIRE, config.toByteArray());
    }

    @Test
    public void aConfigWithoutItsNameIsNotInitialized() throws Exception {
        // The default instance has no name set, so it does not count as initialized.
        assertFalse(DeviceConfig.defaultInstance.isInitialized());
        DeviceConfigBuilder builder = DeviceConfig.defaultInstance.newBuilderForType()
                .mergeFrom(new byte[]{0x20, 3});
        // build() refuses the message because the name is missing.
        assertThrows(UninitializedMessageException.class, builder::build);
    }
}
