/*
 * A single-method contract for encoders that read their input from, and write their output to, an
 * EncoderContext.
 */
package app.core;

interface Encoder {
    void encode(EncoderContext encoderContext);
}
