/*
 * Reads a 64-bit ELF header's section and string-table fields at fixed byte offsets, in the
 * endianness given at construction. It then serves as the factory for the 64-bit section, symbol
 * and string readers, passing each the same reader and this header.
 */
package app.compat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader extends ElfHeaderBase {

    public final ElfReader reader;

    public ElfHeader(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // One 8-byte buffer is reused for every field, and its byte order matches the file so that
        // getLong decodes multi-byte values correctly.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        reader.readShort(buffer, 16L);
        // Reads the 8 bytes at offset 32, then decodes them as a long.
        reader.read(buffer, 32L, 8);
        s_offset_sh = buffer.getLong();
        reader.read(buffer, 40L, 8);
        dyn_offset_sh = buffer.getLong();
        // Shorts at offsets 54, 56 and 58 fill the three sh_str fields in that order.
        sh_str_entsize = reader.readShort(buffer, 54L);
        sh_str_num = reader.readShort(buffer, 56L);
        sh_str_idx = reader.readShort(buffer, 58L);
        reader.readShort(buffer, 60L);
        reader.readShort(buffer, 62L);
    }

    @Override
    public final ElfSection openSection(long offset, int num) throws IOException {
        return new ElfSection64(reader, this, offset, num);
    }

    @Override
    public final ElfSymbols openSymbols(long snum) throws IOException {
        return new ElfSymbols64(reader, this, snum);
    }

    @Override
    public final ElfStrings openStrings() throws IOException {
        return new ElfStrings64(reader, this);
    }

}
