/*
 * Plain holder for FAQMap's fields, with no DynamoDB or Realm mapping.
 */
package com.zaldavan.selfhealing.models;

public class FAQInternal {

    public int SequenceNo;
    public String QuestionID;
    public String Question;
    public String Answer;
    public int Platform;

}
