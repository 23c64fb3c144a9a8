/*
 * Holds one streak summary as Gson reads it: heading texts, a button label, streak figures,
 * activity counts and a list of per-day entries. The top-level counters are strings, so they reach
 * the caller exactly as sent, with no parsing or arithmetic here. Day, by contrast, keeps its
 * count as an int. Nothing in the class links the day list to the streak figures.
 */
package com.zaltalio.student.models.streak;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StreakDataModel {

    /**
     * One entry of the days list; name and state are raw strings that the class never validates.
     */
    public static class Day {
        @SerializedName("name")
        public String name;
        @SerializedName("state")
        public String state;
        /**
         * Primitive int, so a day missing this key reads as 0 and cannot be told apart from a real
         * zero.
         */
        @SerializedName("count")
        public int count;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    @SerializedName("heading")
    public String heading;
    @SerializedName("sub_heading")
    public String subHeading;
    @SerializedName("button_text")
    public String buttonText;
    /**
     * Stored as a string, not a number, so comparing two streaks needs parsing by the caller,
     * since string order puts "10" before "9".
     */
    @SerializedName("current_streak")
    public String currentStreak;
    @SerializedName("best_streak")
    public String bestStreak;
    /**
     * The JSON key tests_taken maps to testTaken, and its accessors also drop the plural.
     */
    @SerializedName("tests_taken")
    public String testTaken;
    @SerializedName("lectures_viewed")
    public String lecturesViewed;
    @SerializedName("doubts_cleared")
    public String doubtsCleared;
    @SerializedName("questions_practiced")
    public String questionsPracticed;
    @SerializedName("days")
    public ArrayList<Day> daysList;

    public String getBestStreak() {
        return bestStreak;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCurrentStreak() {
        return currentStreak;
    }

    /**
     * Returns the stored list, which is null when the days key is absent.
     */
    public ArrayList<Day> getDaysList() {
        return daysList;
    }

    public String getDoubtsCleared() {
        return doubtsCleared;
    }

    public String getHeading() {
        return heading;
    }

    public String getLecturesViewed() {
        return lecturesViewed;
    }

    public String getQuestionsPracticed() {
        return questionsPracticed;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getTestTaken() {
        return testTaken;
    }

    public void setBestStreak(String bestStreak) {
        this.bestStreak = bestStreak;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCurrentStreak(String currentStreak) {
        this.currentStreak = currentStreak;
    }

    public void setDaysList(ArrayList<Day> daysList) {
        this.daysList = daysList;
    }

    public void setDoubtsCleared(String doubtsCleared) {
        this.doubtsCleared = doubtsCleared;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setLecturesViewed(String lecturesViewed) {
        this.lecturesViewed = lecturesViewed;
    }

    public void setQuestionsPracticed(String questionsPracticed) {
        this.questionsPracticed = questionsPracticed;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setTestTaken(String testTaken) {
        this.testTaken = testTaken;
    }
}
