/*
 * Local Realm record for an alarm that holds a title, a combined card-and-template type string and
 * a time string, all as text. It has no DynamoDB mapping, so it lives only in the device database.
 */
package com.zaldavan.selfhealing.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ActiveAlarms extends RealmObject  {
    /**
     * Name is the Realm primary key, so the device stores at most one alarm per name.
     */
    @PrimaryKey
    private String Name;
    private String Title;
    private String TypeOfCardAndTemplate;
    private String timeString;
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTypeOfCardAndTemplate() {
        return TypeOfCardAndTemplate;
    }

    public void setTypeOfCardAndTemplate(String typeOfCardAndTemplate) {
        TypeOfCardAndTemplate = typeOfCardAndTemplate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
