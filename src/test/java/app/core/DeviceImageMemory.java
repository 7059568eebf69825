package app.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

/**
 * Test-side host piece: the native memory that Fresco's image pipeline keeps downloaded pictures in. On a
 * device its own native library (libimagepipeline) allocates and copies that memory; the host can't load
 * an Android library, so these are the same few operations on the JVM's native memory.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class DeviceImageMemory {
    private static final sun.misc.Unsafe MEMORY = unsafe();
    private static final long BYTES = MEMORY.arrayBaseOffset(byte[].class);

    @Implementation
    protected static void __staticInitializer__() {
        // the device's class loads its native library here
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        return MEMORY.allocateMemory(size);
    }

    @Implementation
    protected static void nativeFree(long address) {
        MEMORY.freeMemory(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        MEMORY.copyMemory(null, address, array, BYTES + offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        MEMORY.copyMemory(array, BYTES + offset, null, address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        MEMORY.copyMemory(source, destination, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return MEMORY.getByte(address);
    }

    private static sun.misc.Unsafe unsafe() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
