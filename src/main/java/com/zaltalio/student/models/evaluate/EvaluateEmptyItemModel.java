package com.zaltalio.student.models.evaluate;

/**
 * List row shown in place of an empty homework or test section; text says why it is empty.
 */
public class EvaluateEmptyItemModel {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
