/*
 * Holds one quote entry, read as a nested DynamoDB map, with a day-of-year number, a format code,
 * the quote text and a URL. The fields have package access, so code in this package can set them
 * without going through the setters. Both ints are stored exactly as given, with no range checks.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

@DynamoDBDocument
public class Quotes {

    int DayOfYear;
    int Format;
    String Quote;
    String URL;

    @DynamoDBAttribute(attributeName = "DayOfYear")
    public int getDayOfYear() {
        return DayOfYear;
    }

    public void setDayOfYear(int day) {
        this.DayOfYear = day;
    }

    @DynamoDBAttribute(attributeName = "Format")
    public int getFormat() {
        return Format;
    }

    public void setFormat(int format) {
        this.Format = format;
    }


    @DynamoDBAttribute(attributeName = "Quote")
    public String getQuote() {
        return Quote;
    }

    public void setQuote(String Quote) {
        this.Quote = Quote;
    }

    @DynamoDBAttribute(attributeName = "URL")
    public String getURL() {
        return URL;
    }

    public void setURL(String url) {
        this.URL = url;
    }

}
