/*
 * Plain holder of three display strings (header, count text and due text), set through setters and
 * read through getters; it has no serialization annotations or Parcel support.
 */
package com.zaltalio.student.models.evaluate;

public class EvaluateHeaderModel {

    public String header;
    public String countText;
    public String evaluateDue;

    public String getCountText() {
        return countText;
    }

    public String getEvaluateDue() {
        return evaluateDue;
    }

    public String getHeader() {
        return header;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public void setEvaluateDue(String evaluateDue) {
        this.evaluateDue = evaluateDue;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
