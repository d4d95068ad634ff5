/*
 * Plain data holder with two int codes and one string, each with a getter and setter. Nothing is
 * validated, and until set the ints read 0 and the string reads null.
 */
package com.quavator.chuanmeinews.robot.bean;

public class Answer {
    private int answer_type;
    private int match_type;
    private String answer_str;

    public String getAnswer_str() {
        return answer_str;
    }

    public int getAnswer_type() {
        return answer_type;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setAnswer_str(String answer_str) {
        this.answer_str = answer_str;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }
}
