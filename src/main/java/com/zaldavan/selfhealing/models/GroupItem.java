/*
 * Describes one card inside a GroupCard's "Values" list as a nested DynamoDB map. It carries
 * CardID, CardType, URL, question and answer text, SignUpName, EventTime, SeqNo and Format. Each
 * getter names its attribute and the paired setter lets the mapper fill the object on read; no
 * Realm copy is kept.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class GroupItem {
    private long EventTime;
    /**
     * Several fields share one declaration, but each still maps to its own attribute. A field
     * added here also needs an annotated getter and a setter for the mapper to carry it.
     */
    private String CardID, URL, Question, Answer, SignUpName,CardType;
    /**
     * SeqNo and Format are primitive ints and EventTime a long, so any of them absent from the map
     * reads as 0.
     */
    private int SeqNo, Format;


    @DynamoDBAttribute(attributeName = "EventTime")
    public long getEventTime() {
        return EventTime;
    }

    public void setEventTime(long EventTime) {
        this.EventTime = EventTime;
    }

    @DynamoDBAttribute(attributeName = "SignUpName")
    public String getSignUpName() {
        return SignUpName;
    }

    public void setSignUpName(String SignUpName) {
        this.SignUpName = SignUpName;
    }


    @DynamoDBAttribute(attributeName = "CardType")
    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }


    @DynamoDBAttribute(attributeName = "CardID")
    public String getCardID() {
        return CardID;
    }

    public void setCardID(String CardID) {
        this.CardID = CardID;
    }



    @DynamoDBAttribute(attributeName = "URL")
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @DynamoDBAttribute(attributeName = "Question")
    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    @DynamoDBAttribute(attributeName = "SeqNo")
    public int getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(int SeqNo) {
        this.SeqNo = SeqNo;
    }

    @DynamoDBAttribute(attributeName = "Answer")
    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    @DynamoDBAttribute(attributeName = "Format")
    public int getFormat() {
        return Format;
    }

    public void setFormat(int Format) {
        this.Format = Format;
    }
}
