/*
 * Holds one supported NGO record that is stored locally through Realm, as a RealmObject keyed by
 * NgoID, and also read from DynamoDB as a nested document. Each public getter and setter goes
 * through a matching realmGet$/realmSet$ method, and those methods read or write the plain fields
 * directly. Because every access goes through that pair, a Realm-managed proxy that overrides the
 * pair serves values from the database instead of the fields. The DynamoDB attribute names sit on
 * the getters.
 */
package com.zaldavan.selfhealing.models;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBDocument;

import io.realm.RealmObject;
import io.realm.SupportedNGOsMapRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

@DynamoDBDocument
public class SupportedNGOsMap extends RealmObject implements SupportedNGOsMapRealmProxyInterface {

    /**
     * Realm primary key: two stored records cannot share the same NgoID value.
     */
    @PrimaryKey
    private String NgoID;
    private String Name;
    private String Description;
    private String PhotoURL;
    private String WebURL;
    private String VideoID;
    private String DonationURL;

    /**
     * A Realm proxy subclass gets its object context injected here, so accessor calls on the
     * managed object reach the database. A plain instance built with new skips this step and keeps
     * its values in the fields.
     */
    public SupportedNGOsMap() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Only getters carry the attribute mapping; DynamoDBMapper pairs each one with the setter of
     * the same property name, so renaming one without the other breaks loading.
     */
    @DynamoDBAttribute(attributeName = "VideoID")
    public String getVideoID() {
        return realmGet$VideoID();
    }

    public void setVideoID(String videoID) {
        realmSet$VideoID(videoID);
    }

    @DynamoDBAttribute(attributeName = "DonationURL")
    public String getDonationURL() {
        return realmGet$DonationURL();
    }

    public void setDonationURL(String donationURL) {
        realmSet$DonationURL(donationURL);
    }

    @DynamoDBAttribute(attributeName = "NgoID")
    public String getNgoID() {
        return realmGet$NgoID();
    }

    public void setNgoID(String ngoID) {
        realmSet$NgoID(ngoID);
    }

    @DynamoDBAttribute(attributeName = "Name")
    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    @DynamoDBAttribute(attributeName = "Description")
    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    @DynamoDBAttribute(attributeName = "PhotoURL")
    public String getPhotoURL() {
        return realmGet$PhotoURL();
    }

    public void setPhotoURL(String photoURL) {
        realmSet$PhotoURL(photoURL);
    }

    @DynamoDBAttribute(attributeName = "WebURL")
    public String getWebURL() {
        return realmGet$WebURL();
    }

    public void setWebURL(String webURL) {
        realmSet$WebURL(webURL);
    }

    /**
     * The realmGet$/realmSet$ methods touch the raw fields, and all public accessors above call
     * them rather than the fields. Edits must keep that routing, or managed objects would return
     * stale field values.
     */
    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public String realmGet$DonationURL() {
        return DonationURL;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$NgoID() {
        return NgoID;
    }

    @Override
    public String realmGet$PhotoURL() {
        return PhotoURL;
    }

    @Override
    public String realmGet$VideoID() {
        return VideoID;
    }

    @Override
    public String realmGet$WebURL() {
        return WebURL;
    }

    @Override
    public void realmSet$Description(String description) {
        Description = description;
    }

    @Override
    public void realmSet$DonationURL(String donationURL) {
        DonationURL = donationURL;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$NgoID(String ngoID) {
        NgoID = ngoID;
    }

    @Override
    public void realmSet$PhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    @Override
    public void realmSet$VideoID(String videoID) {
        VideoID = videoID;
    }

    @Override
    public void realmSet$WebURL(String webURL) {
        WebURL = webURL;
    }
}
