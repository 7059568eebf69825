/*
 * Decodes information of exactly 60 bits. Any other size throws the shared SharedInstance.
 * Otherwise appendPrefix writes its part, and the 15 bits starting at offset 45 go through
 * appendZeroPadded.
 */
package app.core;

abstract class Code60Formatter extends AbstractDigitFormatter {

    Code60Formatter(BitOutput information) {
        super(information);
    }

    @Override
    public String parseInformation() throws SharedInstance {
        if (this.getInformation().getSize() != 60) {
            throw SharedInstance.getInstance();
        } else {
            StringBuilder buf = new StringBuilder();
            // Prefix first, then the padded number, so the order of these two calls fixes the
            // order of the output text.
            this.appendPrefix(buf, 5);
            this.appendZeroPadded(buf, 45, 15);
            return buf.toString();
        }
    }
}
