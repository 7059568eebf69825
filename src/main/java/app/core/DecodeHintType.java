package app.core;

/**
 * Keys of the hints a caller may pass to a reader. The value type each expects is given.
 */
public enum DecodeHintType {

    /**
     * The image is a bare, unrotated code with nothing around it. Any value.
     */
    PURE_BARCODE,

    /**
     * The formats to look for: a Collection of BarcodeFormat.
     */
    POSSIBLE_FORMATS,

    /**
     * Spend more time for accuracy. Any value.
     */
    TRY_HARDER,

    /**
     * The character set of byte-mode text when the code does not name one: a String.
     */
    CHARACTER_SET,

    /**
     * Keep the start and end characters of a Codabar code in the text. Any value.
     */
    RETURN_CODABAR_START_END,

    /**
     * Told of every point found while decoding: an ItemConsumer.
     */
    NEED_RESULT_POINT_CALLBACK,
}
