package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The feedback question types offered by the server. Each option has the text shown in the picker
 * and the value it stands for.
 */
public class QuestionItem {
    @SerializedName("questionType")
    private ArrayList<QuestionOption> questionType;

    public ArrayList<QuestionOption> getQuestionType() {
        return questionType;
    }

    public static class QuestionOption {
        @SerializedName("text")
        private String text;
        @SerializedName("value")
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
