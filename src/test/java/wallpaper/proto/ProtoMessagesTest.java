/*
 * Builds protobuf wire bytes by hand with CodedOutputStream, then checks what WallpaperInfo, its
 * nested image items and l yield when they parse those bytes. bytes() turns a lambda that writes
 * tagged fields into a byte array, and field() reads private members by reflection. wallpaper()
 * nests two encoded images as repeated field 13 and mixes in fields with numbers the parsers are
 * expected to skip. A final test checks that cut-off input fails to parse.
 */
package wallpaper.proto;

import com.google.firebase.remoteconfig.p.l;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProtoMessagesTest {
    /**
     * Lets each test pass the fields to encode as a lambda.
     */
    interface Body {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Body body) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(buffer);
        body.write(out);
        // CodedOutputStream buffers internally, so without flush the array below would miss some
        // or all of the bytes.
        out.flush();
        return buffer.toByteArray();
    }

    // ImageItem and WallpaperInfo expose no getter for url_ and images_.
    private static Object field(Object message, String name) throws Exception {
        // getDeclaredField looks only at the message's own class, not at its superclasses.
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(message);
    }

    private static byte[] wallpaper() throws IOException {
        byte[] first = bytes(out -> out.writeString(1, "a.jpg"));
        // The second image carries an unknown field that ImageItem skips.
        byte[] second = bytes(out -> {
            // Field 7 comes before the url, so the parser has to skip it and then still read field
            // 1.
            out.writeInt64(7, 5L);
            out.writeString(1, "b.jpg");
        });
        return bytes(out -> {
            out.writeString(1, "w1");
            out.writeString(2, "Sea");
            out.writeInt64(3, 300L);
            out.writeString(4, "w1.jpg");
            // Field 20 sits between known fields, so parsing must go on past it and still pick up
            // fields 5, 6 and 13.
            out.writeString(20, "unknown");
            out.writeInt64(5, 40L);
            out.writeInt64(6, 7L);
            // Each writeByteArray on field 13 adds one element, so images_ holds a.jpg then b.jpg
            // in this order.
            out.writeByteArray(13, first);
            out.writeByteArray(13, second);
        });
    }

    @Test
    public void wallpaperInfoParsesFieldsAndImages() throws Exception {
        WallpaperInfo info = WallpaperInfo.parseFrom(wallpaper());
        assertEquals("w1", info.getId());
        assertEquals("Sea", info.getTitle());
        assertEquals(300L, info.getViews());
        assertEquals("w1.jpg", info.getImageUrl());
        assertEquals(40L, info.getDownloads());
        assertEquals(7L, info.getLikes());
        List<?> images = (List<?>) field(info, "images_");
        assertEquals(2, images.size());
        assertEquals("a.jpg", field(images.get(0), "url_"));
        assertEquals("b.jpg", field(images.get(1), "url_"));
    }

    @Test
    public void lParsesAsNestedMessageAndMarksPresentFields() throws Exception {
        byte[] body = bytes(out -> {
            out.writeFixed64(2, 99L);
            out.writeInt32(9, 1);
            out.writeString(3, "v");
        });
        // writeByteArrayNoTag puts a varint length before the body, which is the framing
        // readMessage expects for a nested message.
        l parsed = CodedInputStream.newInstance(bytes(out -> out.writeByteArrayNoTag(body)))
                .readMessage(l.parser(), ExtensionRegistryLite.getEmptyRegistry());
        assertFalse(parsed.j());
        assertTrue(parsed.h());
        assertTrue(parsed.i());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedBytesRaiseParseError() throws Exception {
        byte[] data = wallpaper();
        // The last record is 11 bytes: a tag, a length of 9, then the second image (tag and value
        // for field 7, tag, length 5 and b.jpg). Cutting 3 bytes leaves only 6 of the declared 9,
        // so the parse must fail.
        WallpaperInfo.parseFrom(Arrays.copyOf(data, data.length - 3));
    }
}
