/*
 * Implements MemoryAccessor reads and writes for raw addresses and object offsets. Byte access at
 * raw addresses goes through libcore's Memory. Float and double values travel as their int or long
 * bit patterns through the inherited unsafe field. Boolean reads, and boolean and byte writes,
 * pick a big- or little-endian helper according to UnsafeHelper.bigEndian.
 */
package app.component;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor
{
    @Override
    public final byte getByte(final long address) {
        return Memory.peekByte(address);
    }

    @Override
    public final void copyMemoryToArray(final long address, final byte[] array, final long srcPosition, final long length) {
        // Both casts keep only the low 32 bits, so position and length must lie within int range.
        Memory.peekByteArray(address, array, (int)srcPosition, (int)length);
    }

    @Override
    public final double getDouble(final Object o, final long offset) {
        // The stored 64 bits are reinterpreted without conversion, so bits 0x3FF0000000000000 read
        // back as 1.0.
        return Double.longBitsToDouble(this.unsafe.getLong(o, offset));
    }
    
    @Override
    public final float getFloat(final Object o, final long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(o, offset));
    }

    @Override
    public final void putDouble(final Object o, final long offset, final double doubleValue) {
        // Writing the raw bit pattern lets getDouble at the same offset return the identical
        // value.
        this.unsafe.putLong(o, offset, Double.doubleToLongBits(doubleValue));
    }
    
    @Override
    public final void putFloat(final Object o, final long offset, final float floatValue) {
        this.unsafe.putInt(o, offset, Float.floatToIntBits(floatValue));
    }

    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(final Object o, final long offset) {
        // The endianness flag is read on every call, and putBoolean below stores true as byte 1
        // and false as 0.
        if (UnsafeHelper.bigEndian) {
            return UnsafeHelper.getBooleanBigEndian(o, offset);
        }
        return UnsafeHelper.getBooleanLittleEndian(o, offset);
    }

    @Override
    public final void putBoolean(final Object o, final long offset, final boolean condition) {
        if (UnsafeHelper.bigEndian) {
            UnsafeHelper.putByteBigEndian(o, offset, (byte)(condition ? 1 : 0));
            return;
        }
        UnsafeHelper.putByteLittleEndian(o, offset, (byte)(condition ? 1 : 0));
    }

    @Override
    public final void putByte(final Object o, final long offset, final byte b) {
        if (UnsafeHelper.bigEndian) {
            UnsafeHelper.putByteBigEndian(o, offset, b);
            return;
        }
        UnsafeHelper.putByteLittleEndian(o, offset, b);
    }
}
