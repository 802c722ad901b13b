/*
 * Round-trips the generated Intent struct and LiteralValue union through serialize and
 * deserialize, and checks that an all-zero buffer decodes as a null union. It corrupts single
 * fields of a serialized Intent to confirm that decoding throws DeserializationException. Encoding
 * a null in a non-nullable field throws SerializationException. assertRefused rebuilds the message
 * from a fresh copy, so each corruption starts from a valid message.
 */
package org.chromium.mojo.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.chromium.mojo.bindings.types.LiteralValue;
import org.chromium.mojo.system.Core;
import org.chromium.mojom.activity.ComponentName;
import org.chromium.mojom.activity.Intent;
import org.chromium.mojom.activity.StringExtra;
import org.junit.Test;

public class SerializationTest {

    private final Core mCore = new Core();

    /**
     * Fills every field, including a non-ASCII url, a nested struct and a two-element array, so
     * one round trip covers strings, nested pointers and arrays.
     */
    private static Intent newIntent() {
        Intent intent = new Intent();
        intent.action = "android.intent.action.VIEW";
        intent.url = "https://example.org/ü";
        intent.flags = 0x10000000;
        intent.component = new ComponentName();
        intent.component.packageName = "org.example";
        intent.component.className = "org.example.Main";
        intent.stringExtras = new StringExtra[2];
        for (int i = 0; i < 2; ++i) {
            intent.stringExtras[i] = new StringExtra();
            intent.stringExtras[i].name = "key" + i;
            intent.stringExtras[i].value = "value" + i;
        }
        return intent;
    }

    @Test
    public void structAndUnionDecodeBackEqual() {
        Intent intent = newIntent();
        assertEquals(intent, Intent.deserialize(intent.serialize(mCore)));

        // The nullable struct and array fields must also survive the round trip as null.
        intent.component = null;
        intent.stringExtras = null;
        assertEquals(intent, Intent.deserialize(intent.serialize(mCore)));

        LiteralValue value = new LiteralValue();
        // Sets the string variant, so the union's tag and its out-of-line string are both checked.
        value.setStringValue("twelve");
        assertEquals(value, LiteralValue.deserialize(value.serialize(mCore)));
    }

    @Test
    public void nullUnionDecodesToNull() {
        // In 16 zero bytes the union's size and tag are both 0, which reads as a null union rather
        // than an error.
        Message zeros = new Message(ByteBuffer.allocate(16), new ArrayList<>());
        assertNull(LiteralValue.deserialize(zeros));
    }

    private void assertRefused(Consumer<ByteBuffer> corruption) {
        Message message = newIntent().serialize(mCore);
        // Copies the bytes into a new buffer; duplicate() leaves the original buffer's position
        // alone.
        ByteBuffer data = ByteBuffer.allocate(message.getData().remaining());
        data.put(message.getData().duplicate()).flip();
        // Absolute puts are written in little-endian order to match the byte order of the encoded
        // message.
        corruption.accept(data.order(java.nio.ByteOrder.LITTLE_ENDIAN));
        try {
            // The handles of the valid message are reused, so only the corrupted bytes differ.
            Intent.deserialize(new Message(data, message.getHandles()));
            fail("malformed input was decoded");
        } catch (DeserializationException e) {
            // Refused, as it must be.
        }
    }

    @Test
    public void malformedInputIsRefused() {
        assertRefused(data -> data.limit(40));                 // shorter than the struct
        assertRefused(data -> data.putInt(0, 40));             // size unknown for version 0
        assertRefused(data -> data.putInt(4, -1));             // negative version
        assertRefused(data -> data.putLong(8, 0));             // null for a non-nullable string
        assertRefused(data -> data.putLong(16, 1 << 20));      // pointer out of the message
        assertRefused(data -> data.putLong(16, 12));           // pointer not 8-byte aligned
        assertRefused(data -> data.putLong(16, -16));          // pointer backwards
    }

    /**
     * Action is a non-nullable field, so encoding must fail instead of writing a null pointer.
     */
    @Test(expected = SerializationException.class)
    public void nullInANonNullableFieldIsRefusedOnEncode() {
        Intent intent = newIntent();
        intent.action = null;
        intent.serialize(mCore);
    }
}
