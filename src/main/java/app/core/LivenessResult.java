/*
 * Carries BioDetectorActivity's outcome in the result Intent under "live_detection_result", and
 * being Serializable lets it travel as an extra. A success sets only imagePath, so its errorCode
 * stays 0; a failure sets errorMessage and errorCode.
 */
package app.core;

import java.io.Serializable;

public class LivenessResult implements Serializable{
	private String imagePath;
	private String errorMessage;
	private int errorCode;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
