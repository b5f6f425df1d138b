/*
 * Declares paired accessors for three string fields and for two primitive int fields, Platform and
 * SequenceNo, whose type does not allow null.
 */
package io.realm;

public interface FAQMapRealmProxyInterface {
    public String realmGet$QuestionID();
    public void realmSet$QuestionID(String value);
    public String realmGet$Question();
    public void realmSet$Question(String value);
    public String realmGet$Answer();
    public void realmSet$Answer(String value);
    public int realmGet$Platform();
    public void realmSet$Platform(int value);
    public int realmGet$SequenceNo();
    public void realmSet$SequenceNo(int value);
}
