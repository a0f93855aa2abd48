package com.d2d.model;

/**
 * A question row of the Q&A lists: its id and its text.
 */
public class QuestionItem {
    private String questionId;
    private String question;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionName() {
        return question;
    }
}
