/*
 * Holder for five strings. Each getter passes its field through FieldDecoder.nullToEmpty, while
 * the setters store values as given, null included.
 */
package app.core;

public class TextBundle {

    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;

    /**
     * Leaves all five fields null until the setters are called.
     */
    public TextBundle() {
    }

    /**
     * Arguments map in order to the first through fifth values. For example, new TextBundle("a",
     * null, ...) stores null as the second value.
     */
    public TextBundle(String first, String second, String third, String fourth, String fifth) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        this.fourthValue = fourth;
        this.fifthValue = fifth;
    }

    public String getFirstValue() {
        // The raw field is never returned directly. Every read goes through nullToEmpty.
        return FieldDecoder.nullToEmpty(firstValue);
    }

    public void setFirstValue(String value) {
        this.firstValue = value;
    }

    public String getSecondValue() {
        return FieldDecoder.nullToEmpty(secondValue);
    }

    public void setSecondValue(String value) {
        this.secondValue = value;
    }

    public String getThirdValue() {
        return FieldDecoder.nullToEmpty(thirdValue);
    }

    public void setThirdValue(String value) {
        this.thirdValue = value;
    }

    public String getFourthValue() {
        return FieldDecoder.nullToEmpty(fourthValue);
    }

    public void setFourthValue(String value) {
        this.fourthValue = value;
    }

    public String getFifthValue() {
        return FieldDecoder.nullToEmpty(fifthValue);
    }

    public void setFifthValue(String value) {
        this.fifthValue = value;
    }
}
