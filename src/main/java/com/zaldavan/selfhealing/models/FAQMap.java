/*
 * Represents one question-and-answer entry, both as a map element nested in a DynamoDB item and as
 * a Realm object keyed by QuestionID. Its public fields are reached two ways. The annotated
 * getters and setters drive the DynamoDB mapping, while the realmGet$ and realmSet$ methods of
 * FAQMapRealmProxyInterface read and write the very same fields. A value set through either path
 * is therefore seen by the other.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.FAQMapRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBDocument
public class FAQMap extends RealmObject implements FAQMapRealmProxyInterface {
    /**
     * SequenceNo and Platform are primitive ints, so an entry missing either attribute holds 0.
     */
    public int SequenceNo;
    /**
     * Realm treats QuestionID as unique, so two entries with the same ID cannot be kept as
     * separate local rows.
     */
    @PrimaryKey
    public String QuestionID;
    public String Question;
    public String Answer;
    public int Platform;

    @DynamoDBAttribute(attributeName = "QuestionID")
    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String QuestionID) {
        this.QuestionID = QuestionID;
    }

    @DynamoDBAttribute(attributeName = "Question")
    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    @DynamoDBAttribute(attributeName = "Answer")
    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    @DynamoDBAttribute(attributeName = "Platform")
    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }


    @DynamoDBAttribute(attributeName = "SequenceNo")
    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int SequenceNo) {
        this.SequenceNo = SequenceNo;
    }

    /**
     * Each interface override returns or assigns its field directly, with no conversion or checks.
     */
    @Override
    public String realmGet$QuestionID() {
        return QuestionID;
    }

    @Override
    public void realmSet$QuestionID(String value) {
        QuestionID = value;
    }

    @Override
    public String realmGet$Question() {
        return Question;
    }

    @Override
    public void realmSet$Question(String value) {
        Question = value;
    }

    @Override
    public String realmGet$Answer() {
        return Answer;
    }

    @Override
    public void realmSet$Answer(String value) {
        Answer = value;
    }

    @Override
    public int realmGet$Platform() {
        return Platform;
    }

    @Override
    public void realmSet$Platform(int value) {
        Platform = value;
    }

    @Override
    public int realmGet$SequenceNo() {
        return SequenceNo;
    }

    @Override
    public void realmSet$SequenceNo(int value) {
        SequenceNo = value;
    }
}
