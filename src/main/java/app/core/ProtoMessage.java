/*
 * Base for messages that serialize to and from byte arrays through CodedOutput and CodedInput;
 * subclasses supply the size, the field writing and the field reading. toByteArray sizes a buffer
 * with getSerializedSize and fills it through writeToBytes, while parseFromBytes and
 * mergeFromBytes read into this instance and return it.
 */
package app.core;

import java.io.IOException;

public abstract class ProtoMessage {

    public void writeToBytes(final byte[] data, final int offset, final int length) {
        try {
            final CodedOutput output = CodedOutput.newInstance(data, offset, length);
            this.writeTo(output);
            output.flush();
        } catch (final IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public byte[] toByteArray() {
        final byte[] result = new byte[this.getSerializedSize()];
        this.writeToBytes(result, 0, result.length);
        return result;
    }

    public abstract int getSerializedSize();

    public ProtoMessage parseFromBytes(final byte[] data) {
        // Reads the whole array into this same instance through mergeFromBytes and returns it, not
        // a new message.
        return this.mergeFromBytes(data, 0, data.length);
    }

    public abstract ProtoMessage mergeFrom(final CodedInput input);

    public abstract void writeTo(final CodedOutput output) throws IOException;

    public ProtoMessage mergeFromBytes(final byte[] data, final int offset, final int length) {
        try {
            final CodedInput input = CodedInput.newInstance(data, offset, length);
            this.mergeFrom(input);
            // The tag check runs after mergeFrom; a ParseException2 from either is rethrown
            // unchanged through sneakyThrow, while an IOException is wrapped in a
            // RuntimeException.
            input.checkLastTagWas(0);
            return this;
        } catch (final ParseException2 e) {
            throw ProtoMessage.<RuntimeException>sneakyThrow(e);
        } catch (final IOException e) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    protected boolean skipField(final CodedInput input, final int tag) {
        return input.skipField(tag);
    }

    // Rethrows the given exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and the declared
        // RuntimeException is never returned; callers write throw sneakyThrow(e) so that the
        // statement still reads as a throw.
        throw (T) thrown;
    }
}
