/*
 * Maps the Cards model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column indices cached in CardsColumnInfo.
 * The static methods build and check the Cards table schema (createRealmObjectSchema,
 * validateTable) and move data into the table from JSON and from unmanaged Cards objects
 * (copyOrUpdate, copy, update, insert, insertOrUpdate), and back out again as unmanaged copies
 * (createDetachedCopy). Name is the primary key: every path that writes to the table picks or
 * creates its row by Name and never rewrites Name afterwards. realm$injectObjectContext must have
 * run before the constructor body, because the constructor already uses proxyState.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldavan.selfhealing.models.Cards;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a single Cards row. The accessors never use the fields inherited from Cards;
 * every read and write goes through proxyState to the row and through columnInfo to the column.
 * Identity is defined by the row as well, so equals and hashCode ignore field values.
 */
public class CardsRealmProxy extends Cards
        implements RealmObjectProxy, CardsRealmProxyInterface {

    /**
     * Caches, for one open table, the column index of each of the 17 Cards fields, so accessors do
     * not look columns up by name on every call. The indices are read from the actual table, so
     * they follow the file's column layout, which need not match the order of FIELD_NAMES.
     */
    static final class CardsColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * One column index per persisted field, filled once by the constructor or later
         * overwritten by copyColumnInfoFrom; accessors use them as given, without checking them
         * again.
         */
        public long NameIndex;
        public long LastUpdatedTimeIndex;
        public long PlayingOrReadingTimeIndex;
        public long SeqNoIndex;
        public long ShortDescriptionIndex;
        public long ThumbPhotoURLIndex;
        public long TitleIndex;
        public long TypeOfCardIndex;
        public long TypeOfTemplateIndex;
        public long AndroidContentURLIndex;
        public long IOSContentURLIndex;
        public long WebContentURLIndex;
        public long AudioS3DetailsIndex;
        public long AudioURLIndex;
        public long VideoURLIndex;
        public long PhotosURLsWithCommaIndex;
        public long ShareURLIndex;

        /**
         * Resolves each field's column by name in the given table and stores it both in its own
         * field and in indicesMap, which is sized for the 17 entries. The realm path and the class
         * name "Cards" go to getValidColumnIndex together with each field name. The map is handed
         * to the base class only after all 17 lookups, so if any lookup throws, no map is set.
         */
        CardsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            this.NameIndex = getValidColumnIndex(path, table, "Cards", "Name");
            indicesMap.put("Name", this.NameIndex);

            this.LastUpdatedTimeIndex = getValidColumnIndex(path, table, "Cards", "LastUpdatedTime");
            indicesMap.put("LastUpdatedTime", this.LastUpdatedTimeIndex);

            this.PlayingOrReadingTimeIndex = getValidColumnIndex(path, table, "Cards", "PlayingOrReadingTime");
            indicesMap.put("PlayingOrReadingTime", this.PlayingOrReadingTimeIndex);

            this.SeqNoIndex = getValidColumnIndex(path, table, "Cards", "SeqNo");
            indicesMap.put("SeqNo", this.SeqNoIndex);

            this.ShortDescriptionIndex = getValidColumnIndex(path, table, "Cards", "ShortDescription");
            indicesMap.put("ShortDescription", this.ShortDescriptionIndex);

            this.ThumbPhotoURLIndex = getValidColumnIndex(path, table, "Cards", "ThumbPhotoURL");
            indicesMap.put("ThumbPhotoURL", this.ThumbPhotoURLIndex);

            this.TitleIndex = getValidColumnIndex(path, table, "Cards", "Title");
            indicesMap.put("Title", this.TitleIndex);

            this.TypeOfCardIndex = getValidColumnIndex(path, table, "Cards", "TypeOfCard");
            indicesMap.put("TypeOfCard", this.TypeOfCardIndex);

            this.TypeOfTemplateIndex = getValidColumnIndex(path, table, "Cards", "TypeOfTemplate");
            indicesMap.put("TypeOfTemplate", this.TypeOfTemplateIndex);

            this.AndroidContentURLIndex = getValidColumnIndex(path, table, "Cards", "AndroidContentURL");
            indicesMap.put("AndroidContentURL", this.AndroidContentURLIndex);

            this.IOSContentURLIndex = getValidColumnIndex(path, table, "Cards", "IOSContentURL");
            indicesMap.put("IOSContentURL", this.IOSContentURLIndex);

            this.WebContentURLIndex = getValidColumnIndex(path, table, "Cards", "WebContentURL");
            indicesMap.put("WebContentURL", this.WebContentURLIndex);

            this.AudioS3DetailsIndex = getValidColumnIndex(path, table, "Cards", "AudioS3Details");
            indicesMap.put("AudioS3Details", this.AudioS3DetailsIndex);

            this.AudioURLIndex = getValidColumnIndex(path, table, "Cards", "AudioURL");
            indicesMap.put("AudioURL", this.AudioURLIndex);

            this.VideoURLIndex = getValidColumnIndex(path, table, "Cards", "VideoURL");
            indicesMap.put("VideoURL", this.VideoURLIndex);

            this.PhotosURLsWithCommaIndex = getValidColumnIndex(path, table, "Cards", "PhotosURLsWithComma");
            indicesMap.put("PhotosURLsWithComma", this.PhotosURLsWithCommaIndex);

            this.ShareURLIndex = getValidColumnIndex(path, table, "Cards", "ShareURL");
            indicesMap.put("ShareURL", this.ShareURLIndex);

            // Publishes the name-to-index map to ColumnInfo, keyed by the same strings that
            // FIELD_NAMES lists.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 17 indices and the name map with those of other. Code that already holds
         * this instance then sees the new columns without having to replace its reference.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast requires other to be a CardsColumnInfo. Any other ColumnInfo subtype throws
            // ClassCastException here, before a single field has changed.
            final CardsColumnInfo otherInfo = (CardsColumnInfo) other;
            this.NameIndex = otherInfo.NameIndex;
            this.LastUpdatedTimeIndex = otherInfo.LastUpdatedTimeIndex;
            this.PlayingOrReadingTimeIndex = otherInfo.PlayingOrReadingTimeIndex;
            this.SeqNoIndex = otherInfo.SeqNoIndex;
            this.ShortDescriptionIndex = otherInfo.ShortDescriptionIndex;
            this.ThumbPhotoURLIndex = otherInfo.ThumbPhotoURLIndex;
            this.TitleIndex = otherInfo.TitleIndex;
            this.TypeOfCardIndex = otherInfo.TypeOfCardIndex;
            this.TypeOfTemplateIndex = otherInfo.TypeOfTemplateIndex;
            this.AndroidContentURLIndex = otherInfo.AndroidContentURLIndex;
            this.IOSContentURLIndex = otherInfo.IOSContentURLIndex;
            this.WebContentURLIndex = otherInfo.WebContentURLIndex;
            this.AudioS3DetailsIndex = otherInfo.AudioS3DetailsIndex;
            this.AudioURLIndex = otherInfo.AudioURLIndex;
            this.VideoURLIndex = otherInfo.VideoURLIndex;
            this.PhotosURLsWithCommaIndex = otherInfo.PhotosURLsWithCommaIndex;
            this.ShareURLIndex = otherInfo.ShareURLIndex;

            // The map is set after the index fields, so once this method returns, the fields and
            // the map describe the same source.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Returns super.clone() typed as CardsColumnInfo, so callers get the 17 index fields
         * without a cast. Implementing Cloneable is what lets Object.clone accept the call.
         */
        @Override
        public final CardsColumnInfo clone() {
            return (CardsColumnInfo) super.clone();
        }

    }
    /**
     * Stays null until realm$injectObjectContext runs. It is set in the same call as proxyState,
     * and because of the early return there it is never reassigned afterwards.
     */
    private CardsColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags that every accessor consults. It is null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<Cards> proxyState;
    /**
     * Names of the 17 persisted fields in declaration order. The list is wrapped as unmodifiable,
     * so getFieldNames can hand out the same instance without callers changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("Name");
        fieldNames.add("LastUpdatedTime");
        fieldNames.add("PlayingOrReadingTime");
        fieldNames.add("SeqNo");
        fieldNames.add("ShortDescription");
        fieldNames.add("ThumbPhotoURL");
        fieldNames.add("Title");
        fieldNames.add("TypeOfCard");
        fieldNames.add("TypeOfTemplate");
        fieldNames.add("AndroidContentURL");
        fieldNames.add("IOSContentURL");
        fieldNames.add("WebContentURL");
        fieldNames.add("AudioS3Details");
        fieldNames.add("AudioURL");
        fieldNames.add("VideoURL");
        fieldNames.add("PhotosURLsWithComma");
        fieldNames.add("ShareURL");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. The callers shown here first fill BaseRealm.objectContext with the realm,
     * row and column info, then construct, then clear the context in a finally block. proxyState
     * must already be set when this body runs. Marking construction finished moves every setter
     * from the default-value branch to the normal checked write.
     */
    CardsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies this object's realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext into a new ProxyState. The early return makes this a one-time step:
     * a second call keeps the first context, even if objectContext now describes another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The caller must have filled the context just before construction. Callers in this class
        // do so inside a try block and clear it in finally, so the values read here belong to the
        // object being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Cards>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning realm before reading, so a read after the realm stops being valid fails in
     * checkIfValid rather than at the row. The result can be null, because Name is a nullable
     * column: validateTable requires it to be nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    /**
     * Never changes a managed row's key. While the object is still under construction the call is
     * ignored. Once construction has finished, the call always throws, after checking the realm.
     * Rows get their Name only when they are created with it, through createObjectInternal or
     * addEmptyRowWithPrimaryKey.
     */
    @SuppressWarnings("cast")
    public void realmSet$Name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The realm is checked before throwing, so an invalid realm reports its own error instead
        // of the key-change error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key cannot be changed after object was created.
        throw new io.realm.exceptions.RealmException("Primary key field 'Name' cannot be changed after object was created.");
    }

    /**
     * Stored in a 64-bit integer column and returned without narrowing, unlike the int-typed
     * fields below.
     */
    @SuppressWarnings("cast")
    public long realmGet$LastUpdatedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.LastUpdatedTimeIndex);
    }

    /**
     * Has two write paths. Before setConstructionFinished, the value is written only when the
     * context accepted default values. It then goes through Table.setLong with a trailing true,
     * which flags it as a default-value write; otherwise the value is dropped. After construction,
     * the realm is checked and the value goes through Row.setLong. Every setter below except Name
     * has this shape.
     */
    @SuppressWarnings("cast")
    public void realmSet$LastUpdatedTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, values set during construction are discarded
            // silently rather than stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // At this stage the row is reached through its table and index, because the
            // table-level setter is the one that takes the default-value flag.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.LastUpdatedTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.LastUpdatedTimeIndex, value);
    }

    /**
     * The column holds a long, and the cast to int keeps only the low 32 bits. A stored 4294967301
     * (2^32 + 5) would read back as 5. Values written through the int setter always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$PlayingOrReadingTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PlayingOrReadingTimeIndex);
    }

    /**
     * Widens the int to long for the integer column. The construction-time rules are the same as
     * in realmSet$LastUpdatedTime.
     */
    @SuppressWarnings("cast")
    public void realmSet$PlayingOrReadingTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.PlayingOrReadingTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.PlayingOrReadingTimeIndex, value);
    }

    /**
     * Narrowed from the long column in the same way as realmGet$PlayingOrReadingTime. The column
     * cannot hold null, so a read always yields a number.
     */
    @SuppressWarnings("cast")
    public int realmGet$SeqNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.SeqNoIndex);
    }

    /**
     * Same two-phase write as realmSet$LastUpdatedTime, with the int widened to long.
     */
    @SuppressWarnings("cast")
    public void realmSet$SeqNo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.SeqNoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.SeqNoIndex, value);
    }

    /**
     * Nullable string column: returns null when the row holds null, so callers must handle a
     * missing description.
     */
    @SuppressWarnings("cast")
    public String realmGet$ShortDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ShortDescriptionIndex);
    }

    /**
     * String setters add a null branch: null is stored with setNull, at table level or row level
     * to match the phase, and setString only ever receives non-null values. This relies on the
     * column being nullable, which validateTable checks for every string field.
     */
    @SuppressWarnings("cast")
    public void realmSet$ShortDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Even the default-value write distinguishes null, so a field initialised to null
            // during construction stores a real null rather than a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.ShortDescriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ShortDescriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null takes the same route through Row.setNull, so assigning null
        // later clears a stored description.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ShortDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ShortDescriptionIndex, value);
    }

    /**
     * Same nullable read as realmGet$ShortDescription, on the ThumbPhotoURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$ThumbPhotoURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ThumbPhotoURLIndex);
    }

    /**
     * Same null-aware, two-phase write as realmSet$ShortDescription, on the ThumbPhotoURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$ThumbPhotoURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ThumbPhotoURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ThumbPhotoURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ThumbPhotoURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ThumbPhotoURLIndex, value);
    }

    /**
     * Nullable; returns null when no title is stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$Title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TitleIndex);
    }

    /**
     * Same null-aware write as realmSet$ShortDescription; null clears the Title column.
     */
    @SuppressWarnings("cast")
    public void realmSet$Title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.TitleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.TitleIndex, value);
    }

    /**
     * Narrowed from the long column like SeqNo, so only the low 32 bits of a stored value come
     * back.
     */
    @SuppressWarnings("cast")
    public int realmGet$TypeOfCard() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TypeOfCardIndex);
    }

    /**
     * Same two-phase integer write as realmSet$SeqNo, on the TypeOfCard column.
     */
    @SuppressWarnings("cast")
    public void realmSet$TypeOfCard(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TypeOfCardIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TypeOfCardIndex, value);
    }

    /**
     * Narrowed from the long column like TypeOfCard.
     */
    @SuppressWarnings("cast")
    public int realmGet$TypeOfTemplate() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TypeOfTemplateIndex);
    }

    /**
     * Same two-phase integer write as realmSet$SeqNo, on the TypeOfTemplate column.
     */
    @SuppressWarnings("cast")
    public void realmSet$TypeOfTemplate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TypeOfTemplateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TypeOfTemplateIndex, value);
    }

    /**
     * Nullable string read, like the other URL getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$AndroidContentURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.AndroidContentURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the AndroidContentURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$AndroidContentURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AndroidContentURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.AndroidContentURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AndroidContentURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.AndroidContentURLIndex, value);
    }

    /**
     * Nullable string read on the IOSContentURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$IOSContentURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IOSContentURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the IOSContentURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$IOSContentURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IOSContentURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.IOSContentURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IOSContentURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.IOSContentURLIndex, value);
    }

    /**
     * Nullable string read on the WebContentURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$WebContentURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WebContentURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the WebContentURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$WebContentURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.WebContentURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.WebContentURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.WebContentURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.WebContentURLIndex, value);
    }

    /**
     * Returns the AudioS3Details string exactly as stored; nothing here parses it.
     */
    @SuppressWarnings("cast")
    public String realmGet$AudioS3Details() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.AudioS3DetailsIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the AudioS3Details column.
     */
    @SuppressWarnings("cast")
    public void realmSet$AudioS3Details(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AudioS3DetailsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.AudioS3DetailsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AudioS3DetailsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.AudioS3DetailsIndex, value);
    }

    /**
     * Nullable string read on the AudioURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$AudioURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.AudioURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the AudioURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$AudioURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AudioURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.AudioURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AudioURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.AudioURLIndex, value);
    }

    /**
     * Nullable string read on the VideoURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$VideoURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.VideoURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the VideoURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$VideoURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.VideoURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.VideoURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.VideoURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.VideoURLIndex, value);
    }

    /**
     * Returns the whole stored string. Nothing here splits it on commas, so callers receive one
     * string, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$PhotosURLsWithComma() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhotosURLsWithCommaIndex);
    }

    /**
     * Stores the string as given, with no check on its comma layout; null clears the column as in
     * realmSet$ShortDescription.
     */
    @SuppressWarnings("cast")
    public void realmSet$PhotosURLsWithComma(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhotosURLsWithCommaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PhotosURLsWithCommaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhotosURLsWithCommaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PhotosURLsWithCommaIndex, value);
    }

    /**
     * Nullable string read on the ShareURL column.
     */
    @SuppressWarnings("cast")
    public String realmGet$ShareURL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ShareURLIndex);
    }

    /**
     * Null-aware write, like realmSet$ShortDescription, on the ShareURL column.
     */
    @SuppressWarnings("cast")
    public void realmSet$ShareURL(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ShareURLIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ShareURLIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ShareURLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ShareURLIndex, value);
    }

    /**
     * If the schema already has a Cards class, it is returned untouched, even when its fields
     * differ from the list below. Only a missing class is created, and then with all 17 fields in
     * FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema obj;
        if (!realmSchema.contains("Cards")) {
            obj = realmSchema.create("Cards");
            // The three flags of add are primary key, indexed and required. Name is the only field
            // with the first two set, and it leaves required false, so a null key is allowed. This
            // matches validateTable's check that the Name column is nullable and indexed.
            obj.add("Name", RealmFieldType.STRING, true, true, false);
            // Integer fields pass required true and string fields pass false. validateTable
            // mirrors this by rejecting nullable integer columns and non-nullable string columns.
            obj.add("LastUpdatedTime", RealmFieldType.INTEGER, false, false, true);
            obj.add("PlayingOrReadingTime", RealmFieldType.INTEGER, false, false, true);
            obj.add("SeqNo", RealmFieldType.INTEGER, false, false, true);
            obj.add("ShortDescription", RealmFieldType.STRING, false, false, false);
            obj.add("ThumbPhotoURL", RealmFieldType.STRING, false, false, false);
            obj.add("Title", RealmFieldType.STRING, false, false, false);
            obj.add("TypeOfCard", RealmFieldType.INTEGER, false, false, true);
            obj.add("TypeOfTemplate", RealmFieldType.INTEGER, false, false, true);
            obj.add("AndroidContentURL", RealmFieldType.STRING, false, false, false);
            obj.add("IOSContentURL", RealmFieldType.STRING, false, false, false);
            obj.add("WebContentURL", RealmFieldType.STRING, false, false, false);
            obj.add("AudioS3Details", RealmFieldType.STRING, false, false, false);
            obj.add("AudioURL", RealmFieldType.STRING, false, false, false);
            obj.add("VideoURL", RealmFieldType.STRING, false, false, false);
            obj.add("PhotosURLsWithComma", RealmFieldType.STRING, false, false, false);
            obj.add("ShareURL", RealmFieldType.STRING, false, false, false);
        } else {
            obj = realmSchema.get("Cards");
        }
        return obj;
    }

    /**
     * Checks an existing class_Cards table against the 17 fields expected here and returns newly
     * resolved column indices if it matches. Every mismatch throws RealmMigrationNeededException
     * with the realm path. The checks run in a fixed order: the table exists, the column count,
     * the primary key, then presence, type and nullability for each field. The first failing check
     * decides the message.
     */
    public static CardsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_Cards")) {
            Table table = sharedRealm.getTable("class_Cards");
            final long columnCount = table.getColumnCount();
            // Fewer than 17 columns always fails. More than 17 fails unless allowExtraColumns is
            // set, in which case it is only logged. For example, with 19 columns and
            // allowExtraColumns true, the debug log reports 19 and validation carries on with the
            // named checks.
            if (columnCount != 17) {
                if (columnCount < 17) {
                    throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
                } else {
                    throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
                }
            }
            // Snapshot of name to type for every column, extra ones included, so the checks below
            // go by name rather than by position.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks because its indices are used in the primary-key
            // and nullability tests that follow.
            final CardsColumnInfo columnInfo = new CardsColumnInfo(sharedRealm.getPath(), table);

            // The table must have a primary key, and it must be the Name column. A table keyed on
            // another column reports that column's name in the error.
            if (!table.hasPrimaryKey()) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'Name' in existing Realm file. @PrimaryKey was added.");
            } else {
                if (table.getPrimaryKey() != columnInfo.NameIndex) {
                    throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field Name");
                }
            }

            // Each field gets three checks in turn: the column exists, it has the expected
            // RealmFieldType, and it has the expected nullability. Name additionally needs a
            // search index.
            if (!columnTypes.containsKey("Name")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Name") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
            }
            // Name must be nullable. This is consistent with the null-key branches in the JSON,
            // copy and insert paths, which look rows up with findFirstNull.
            if (!table.isColumnNullable(columnInfo.NameIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'Name' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // The search index on Name is required; a table without it fails even when every other
            // check passes.
            if (!table.hasSearchIndex(table.getColumnIndex("Name"))) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'Name' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // LastUpdatedTime is the only long field. Like the int fields it must be an INTEGER
            // column, because RealmFieldType.INTEGER covers both Java widths.
            if (!columnTypes.containsKey("LastUpdatedTime")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'LastUpdatedTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("LastUpdatedTime") != RealmFieldType.INTEGER) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'LastUpdatedTime' in existing Realm file.");
            }
            // Integer fields must be non-nullable, because the Java accessors use primitives that
            // cannot carry null.
            if (table.isColumnNullable(columnInfo.LastUpdatedTimeIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'LastUpdatedTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'LastUpdatedTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // PlayingOrReadingTime, SeqNo, TypeOfCard and TypeOfTemplate repeat the same three
            // integer checks for the int-typed fields.
            if (!columnTypes.containsKey("PlayingOrReadingTime")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlayingOrReadingTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("PlayingOrReadingTime") != RealmFieldType.INTEGER) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'PlayingOrReadingTime' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.PlayingOrReadingTimeIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlayingOrReadingTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'PlayingOrReadingTime' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("SeqNo")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SeqNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("SeqNo") != RealmFieldType.INTEGER) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'SeqNo' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.SeqNoIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SeqNo' does support null values in the existing Realm file. Use corresponding boxed type for field 'SeqNo' or migrate using RealmObjectSchema.setNullable().");
            }
            // The eleven string fields from here on repeat the STRING type check and require a
            // nullable column.
            if (!columnTypes.containsKey("ShortDescription")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ShortDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ShortDescription") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ShortDescription' in existing Realm file.");
            }
            // String columns must accept null, because their setters and both insertOrUpdate forms
            // can write null to them.
            if (!table.isColumnNullable(columnInfo.ShortDescriptionIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ShortDescription' is required. Either set @Required to field 'ShortDescription' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ThumbPhotoURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ThumbPhotoURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ThumbPhotoURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ThumbPhotoURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ThumbPhotoURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ThumbPhotoURL' is required. Either set @Required to field 'ThumbPhotoURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("Title")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Title") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Title' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.TitleIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Title' is required. Either set @Required to field 'Title' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("TypeOfCard")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'TypeOfCard' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("TypeOfCard") != RealmFieldType.INTEGER) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'TypeOfCard' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.TypeOfCardIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'TypeOfCard' does support null values in the existing Realm file. Use corresponding boxed type for field 'TypeOfCard' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("TypeOfTemplate")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'TypeOfTemplate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("TypeOfTemplate") != RealmFieldType.INTEGER) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'TypeOfTemplate' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.TypeOfTemplateIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'TypeOfTemplate' does support null values in the existing Realm file. Use corresponding boxed type for field 'TypeOfTemplate' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("AndroidContentURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'AndroidContentURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("AndroidContentURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'AndroidContentURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.AndroidContentURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'AndroidContentURL' is required. Either set @Required to field 'AndroidContentURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("IOSContentURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'IOSContentURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("IOSContentURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'IOSContentURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.IOSContentURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'IOSContentURL' is required. Either set @Required to field 'IOSContentURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("WebContentURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WebContentURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("WebContentURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WebContentURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.WebContentURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WebContentURL' is required. Either set @Required to field 'WebContentURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("AudioS3Details")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'AudioS3Details' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("AudioS3Details") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'AudioS3Details' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.AudioS3DetailsIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'AudioS3Details' is required. Either set @Required to field 'AudioS3Details' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("AudioURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'AudioURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("AudioURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'AudioURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.AudioURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'AudioURL' is required. Either set @Required to field 'AudioURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("VideoURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'VideoURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("VideoURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'VideoURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.VideoURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'VideoURL' is required. Either set @Required to field 'VideoURL' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("PhotosURLsWithComma")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PhotosURLsWithComma' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("PhotosURLsWithComma") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PhotosURLsWithComma' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.PhotosURLsWithCommaIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PhotosURLsWithComma' is required. Either set @Required to field 'PhotosURLsWithComma' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ShareURL")) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ShareURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ShareURL") != RealmFieldType.STRING) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ShareURL' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ShareURLIndex)) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ShareURL' is required. Either set @Required to field 'ShareURL' or migrate using RealmObjectSchema.setNullable().");
            }
            // Only reached once every check has passed; the indices returned are the ones resolved
            // against this table.
            return columnInfo;
        } else {
            // A realm without a class_Cards table fails here, before any column check runs.
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "The 'Cards' class is missing from the schema for this Realm.");
        }
    }

    /**
     * The class name with a class_ prefix, the same name validateTable looks for.
     */
    public static String getTableName() {
        return "class_Cards";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the field set.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Applies a JSONObject to a managed Cards row and returns that row's proxy. With update true,
     * an existing row whose Name matches is reused; otherwise a new row is created, keyed by the
     * JSON Name. Only keys present in the JSON are written, so absent fields keep their current or
     * initial values. For example, with update true, an existing row "a" and the JSON
     * {"Name":"a","SeqNo":3}, SeqNo becomes 3 and every other column stays as it was.
     */
    public static Cards createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty list: no field is excluded from the new row's creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        Cards obj = null;
        if (update) {
            Table table = realm.getTable(Cards.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a JSON object without Name
            // is looked up here as a null key.
            if (json.isNull("Name")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("Name"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy for a found row is built by filling objectContext, constructing, then
                // clearing in finally. The context therefore never outlives this one construction,
                // even if the constructor throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Cards.class), false, Collections.<String> emptyList());
                    obj = new CardsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Name must be present as a key here, but
        // a null value is accepted and creates a row with a null key.
        if (obj == null) {
            if (!json.has("Name")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Name'.");
            }
            if (json.isNull("Name")) {
                obj = (CardsRealmProxy) realm.createObjectInternal(Cards.class, null, true, excludeFields);
            } else {
                obj = (CardsRealmProxy) realm.createObjectInternal(Cards.class, json.getString("Name"), true, excludeFields);
            }
        }
        // Non-nullable fields: a key that is present with a null value throws
        // IllegalArgumentException. By then the row chosen or created above already exists.
        if (json.has("LastUpdatedTime")) {
            if (json.isNull("LastUpdatedTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'LastUpdatedTime' to null.");
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$LastUpdatedTime((long) json.getLong("LastUpdatedTime"));
            }
        }
        // getInt accepts any JSON number or numeric string and truncates fractions, so
        // "PlayingOrReadingTime": 3.9 stores 3.
        if (json.has("PlayingOrReadingTime")) {
            if (json.isNull("PlayingOrReadingTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PlayingOrReadingTime' to null.");
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$PlayingOrReadingTime((int) json.getInt("PlayingOrReadingTime"));
            }
        }
        if (json.has("SeqNo")) {
            if (json.isNull("SeqNo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SeqNo' to null.");
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$SeqNo((int) json.getInt("SeqNo"));
            }
        }
        // Nullable string fields: a JSON null clears the column through the setter's null branch,
        // and any other value is read with getString.
        if (json.has("ShortDescription")) {
            if (json.isNull("ShortDescription")) {
                ((CardsRealmProxyInterface) obj).realmSet$ShortDescription(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$ShortDescription((String) json.getString("ShortDescription"));
            }
        }
        if (json.has("ThumbPhotoURL")) {
            if (json.isNull("ThumbPhotoURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$ThumbPhotoURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$ThumbPhotoURL((String) json.getString("ThumbPhotoURL"));
            }
        }
        if (json.has("Title")) {
            if (json.isNull("Title")) {
                ((CardsRealmProxyInterface) obj).realmSet$Title(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$Title((String) json.getString("Title"));
            }
        }
        // Same null rejection and int conversion as PlayingOrReadingTime, for TypeOfCard and then
        // TypeOfTemplate.
        if (json.has("TypeOfCard")) {
            if (json.isNull("TypeOfCard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TypeOfCard' to null.");
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$TypeOfCard((int) json.getInt("TypeOfCard"));
            }
        }
        if (json.has("TypeOfTemplate")) {
            if (json.isNull("TypeOfTemplate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TypeOfTemplate' to null.");
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$TypeOfTemplate((int) json.getInt("TypeOfTemplate"));
            }
        }
        // The URL and detail strings below follow the ShortDescription pattern: null clears the
        // column and any other value is stored as a string.
        if (json.has("AndroidContentURL")) {
            if (json.isNull("AndroidContentURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$AndroidContentURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$AndroidContentURL((String) json.getString("AndroidContentURL"));
            }
        }
        if (json.has("IOSContentURL")) {
            if (json.isNull("IOSContentURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$IOSContentURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$IOSContentURL((String) json.getString("IOSContentURL"));
            }
        }
        if (json.has("WebContentURL")) {
            if (json.isNull("WebContentURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$WebContentURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$WebContentURL((String) json.getString("WebContentURL"));
            }
        }
        if (json.has("AudioS3Details")) {
            if (json.isNull("AudioS3Details")) {
                ((CardsRealmProxyInterface) obj).realmSet$AudioS3Details(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$AudioS3Details((String) json.getString("AudioS3Details"));
            }
        }
        if (json.has("AudioURL")) {
            if (json.isNull("AudioURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$AudioURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$AudioURL((String) json.getString("AudioURL"));
            }
        }
        if (json.has("VideoURL")) {
            if (json.isNull("VideoURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$VideoURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$VideoURL((String) json.getString("VideoURL"));
            }
        }
        if (json.has("PhotosURLsWithComma")) {
            if (json.isNull("PhotosURLsWithComma")) {
                ((CardsRealmProxyInterface) obj).realmSet$PhotosURLsWithComma(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$PhotosURLsWithComma((String) json.getString("PhotosURLsWithComma"));
            }
        }
        if (json.has("ShareURL")) {
            if (json.isNull("ShareURL")) {
                ((CardsRealmProxyInterface) obj).realmSet$ShareURL(null);
            } else {
                ((CardsRealmProxyInterface) obj).realmSet$ShareURL((String) json.getString("ShareURL"));
            }
        }
        // Both branches produce a CardsRealmProxy, so the result is always a managed proxy, never
        // a plain Cards.
        return obj;
    }

    /**
     * Streams one JSON object into a new Cards and then copies it into the realm, so the realm
     * gets the values only if the whole object parses and contains a Name key. Unlike the
     * JSONObject version, there is no update mode: the method ends in copyToRealm and never looks
     * up an existing row. The TargetApi(11) annotation matches android.util.JsonReader, which
     * exists from API level 11.
     */
    @TargetApi(11)
    public static Cards createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a new Cards rather than a row proxy; the values collected here reach the realm
        // only at copyToRealm.
        Cards obj = new Cards();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Name")) {
                // A null token must be consumed with skipValue. Otherwise the next nextName call
                // would find a value where a name is expected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$Name(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$Name((String) reader.nextString());
                }
                // Set for both string and null values, so a JSON null key still counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("LastUpdatedTime")) {
                // For non-nullable fields the null is consumed and then rejected. The exception
                // leaves the reader inside the object, and copyToRealm is never reached.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'LastUpdatedTime' to null.");
 } else {
                    ((CardsRealmProxyInterface) obj).realmSet$LastUpdatedTime((long) reader.nextLong());
 }
            } else if (name.equals("PlayingOrReadingTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'PlayingOrReadingTime' to null.");
 } else {
                    ((CardsRealmProxyInterface) obj).realmSet$PlayingOrReadingTime((int) reader.nextInt());
 }
            } else if (name.equals("SeqNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'SeqNo' to null.");
 } else {
                    ((CardsRealmProxyInterface) obj).realmSet$SeqNo((int) reader.nextInt());
 }
            } else if (name.equals("ShortDescription")) {
                // Nullable string keys here and below take a JSON null as null and anything else
                // through nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$ShortDescription(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$ShortDescription((String) reader.nextString());
                }
            } else if (name.equals("ThumbPhotoURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$ThumbPhotoURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$ThumbPhotoURL((String) reader.nextString());
                }
            } else if (name.equals("Title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$Title(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$Title((String) reader.nextString());
                }
            } else if (name.equals("TypeOfCard")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'TypeOfCard' to null.");
 } else {
                    ((CardsRealmProxyInterface) obj).realmSet$TypeOfCard((int) reader.nextInt());
 }
            } else if (name.equals("TypeOfTemplate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
 throw new IllegalArgumentException("Trying to set non-nullable field 'TypeOfTemplate' to null.");
 } else {
                    ((CardsRealmProxyInterface) obj).realmSet$TypeOfTemplate((int) reader.nextInt());
 }
            } else if (name.equals("AndroidContentURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$AndroidContentURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$AndroidContentURL((String) reader.nextString());
                }
            } else if (name.equals("IOSContentURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$IOSContentURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$IOSContentURL((String) reader.nextString());
                }
            } else if (name.equals("WebContentURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$WebContentURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$WebContentURL((String) reader.nextString());
                }
            } else if (name.equals("AudioS3Details")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$AudioS3Details(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$AudioS3Details((String) reader.nextString());
                }
            } else if (name.equals("AudioURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$AudioURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$AudioURL((String) reader.nextString());
                }
            } else if (name.equals("VideoURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$VideoURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$VideoURL((String) reader.nextString());
                }
            } else if (name.equals("PhotosURLsWithComma")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$PhotosURLsWithComma(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$PhotosURLsWithComma((String) reader.nextString());
                }
            } else if (name.equals("ShareURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CardsRealmProxyInterface) obj).realmSet$ShareURL(null);
                } else {
                    ((CardsRealmProxyInterface) obj).realmSet$ShareURL((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped with skipValue, which also skips a nested object or
                // array as a whole value.
                reader.skipValue();
            }
        }
        // endObject closes the object opened by beginObject, so the reader stands after this
        // object when the method returns.
        reader.endObject();
        // Checked only after the whole object has been read, so a missing Name is reported after
        // every other key has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'Name'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Brings an object into this realm, reusing what is already there where it can. A proxy from a
     * realm on another thread is rejected. A proxy already in a realm with this path is returned
     * as is. An object already in cache returns its earlier result. With update true and an
     * existing row for its Name, that row is overwritten by update(). Every other case creates a
     * new row through copy().
     */
    public static Cards copyOrUpdate(Realm realm, Cards object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares the owning realm's threadId with this realm's. Only proxies that have a realm
        // are checked, so plain Cards objects always pass.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object already lives here, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already produced for them; a hit returns that
        // proxy without touching any row again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Cards) cachedRealmObject;
 } else {
            Cards realmObject = null;
            // canUpdate starts as the caller's update flag and drops to false when no row has this
            // Name, which sends the object to copy().
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Cards.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                String value = ((CardsRealmProxyInterface) object).realmGet$Name();
                // A null Name is looked up with findFirstNull, matching the nullable key column.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Same set, construct, clear sequence as in createOrUpdateUsingJsonObject.
                        // The proxy goes into cache before update() runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Cards.class), false, Collections.<String> emptyList());
                        realmObject = new CardsRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // copy() receives the caller's original update flag, not canUpdate.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's Name and copies the other 16 fields onto it through
     * the proxy setters. The proxy goes into cache before the fields are copied, so a lookup of
     * newObject in the same cache returns this row.
     */
    public static Cards copy(Realm realm, Cards newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Cards) cachedRealmObject;
 } else {
            // Name becomes the row's key when the row is created, which is why no realmSet$Name
            // call follows; on the finished proxy that call would throw.
            Cards realmObject = realm.createObjectInternal(Cards.class, ((CardsRealmProxyInterface) newObject).realmGet$Name(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CardsRealmProxyInterface) realmObject).realmSet$LastUpdatedTime(((CardsRealmProxyInterface) newObject).realmGet$LastUpdatedTime());
            ((CardsRealmProxyInterface) realmObject).realmSet$PlayingOrReadingTime(((CardsRealmProxyInterface) newObject).realmGet$PlayingOrReadingTime());
            ((CardsRealmProxyInterface) realmObject).realmSet$SeqNo(((CardsRealmProxyInterface) newObject).realmGet$SeqNo());
            ((CardsRealmProxyInterface) realmObject).realmSet$ShortDescription(((CardsRealmProxyInterface) newObject).realmGet$ShortDescription());
            ((CardsRealmProxyInterface) realmObject).realmSet$ThumbPhotoURL(((CardsRealmProxyInterface) newObject).realmGet$ThumbPhotoURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$Title(((CardsRealmProxyInterface) newObject).realmGet$Title());
            ((CardsRealmProxyInterface) realmObject).realmSet$TypeOfCard(((CardsRealmProxyInterface) newObject).realmGet$TypeOfCard());
            ((CardsRealmProxyInterface) realmObject).realmSet$TypeOfTemplate(((CardsRealmProxyInterface) newObject).realmGet$TypeOfTemplate());
            ((CardsRealmProxyInterface) realmObject).realmSet$AndroidContentURL(((CardsRealmProxyInterface) newObject).realmGet$AndroidContentURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$IOSContentURL(((CardsRealmProxyInterface) newObject).realmGet$IOSContentURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$WebContentURL(((CardsRealmProxyInterface) newObject).realmGet$WebContentURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$AudioS3Details(((CardsRealmProxyInterface) newObject).realmGet$AudioS3Details());
            ((CardsRealmProxyInterface) realmObject).realmSet$AudioURL(((CardsRealmProxyInterface) newObject).realmGet$AudioURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$VideoURL(((CardsRealmProxyInterface) newObject).realmGet$VideoURL());
            ((CardsRealmProxyInterface) realmObject).realmSet$PhotosURLsWithComma(((CardsRealmProxyInterface) newObject).realmGet$PhotosURLsWithComma());
            ((CardsRealmProxyInterface) realmObject).realmSet$ShareURL(((CardsRealmProxyInterface) newObject).realmGet$ShareURL());
            return realmObject;
        }
    }

    /**
     * Writes object straight into the table through native calls, without creating a proxy, and
     * returns the row index. A managed object already in this realm is not rewritten; its current
     * row index is returned. A Name that already has a row is passed to
     * throwDuplicatePrimaryKeyException instead of being reused.
     */
    public static long insert(Realm realm, Cards object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Cards.class);
        // The native pointer and column info are fetched once and reused by every nativeSet call
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        CardsColumnInfo columnInfo = (CardsColumnInfo) realm.schema.getColumnInfo(Cards.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // A null Name is searched for with nativeFindFirstNull, and any other value with
        // nativeFindFirstString.
        Object primaryKeyValue = ((CardsRealmProxyInterface) object).realmGet$Name();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Example: inserting Name "a" into a table without "a" adds a row, while inserting "a" a
        // second time takes the duplicate-key branch.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached against the source object before its fields are written.
        cache.put(object, rowIndex);
        // Numeric fields are always written; the trailing false marks these as ordinary writes
        // rather than default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.LastUpdatedTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$LastUpdatedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.PlayingOrReadingTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$PlayingOrReadingTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.SeqNoIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$SeqNo(), false);
        // A null string is skipped rather than written as null, so the column keeps the value the
        // new row was created with.
        String realmGet$ShortDescription = ((CardsRealmProxyInterface) object).realmGet$ShortDescription();
        if (realmGet$ShortDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, realmGet$ShortDescription, false);
        }
        String realmGet$ThumbPhotoURL = ((CardsRealmProxyInterface) object).realmGet$ThumbPhotoURL();
        if (realmGet$ThumbPhotoURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, realmGet$ThumbPhotoURL, false);
        }
        String realmGet$Title = ((CardsRealmProxyInterface) object).realmGet$Title();
        if (realmGet$Title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfCardIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfCard(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfTemplateIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfTemplate(), false);
        String realmGet$AndroidContentURL = ((CardsRealmProxyInterface) object).realmGet$AndroidContentURL();
        if (realmGet$AndroidContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, realmGet$AndroidContentURL, false);
        }
        String realmGet$IOSContentURL = ((CardsRealmProxyInterface) object).realmGet$IOSContentURL();
        if (realmGet$IOSContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, realmGet$IOSContentURL, false);
        }
        String realmGet$WebContentURL = ((CardsRealmProxyInterface) object).realmGet$WebContentURL();
        if (realmGet$WebContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, realmGet$WebContentURL, false);
        }
        String realmGet$AudioS3Details = ((CardsRealmProxyInterface) object).realmGet$AudioS3Details();
        if (realmGet$AudioS3Details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, realmGet$AudioS3Details, false);
        }
        String realmGet$AudioURL = ((CardsRealmProxyInterface) object).realmGet$AudioURL();
        if (realmGet$AudioURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, realmGet$AudioURL, false);
        }
        String realmGet$VideoURL = ((CardsRealmProxyInterface) object).realmGet$VideoURL();
        if (realmGet$VideoURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, realmGet$VideoURL, false);
        }
        String realmGet$PhotosURLsWithComma = ((CardsRealmProxyInterface) object).realmGet$PhotosURLsWithComma();
        if (realmGet$PhotosURLsWithComma != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, realmGet$PhotosURLsWithComma, false);
        }
        String realmGet$ShareURL = ((CardsRealmProxyInterface) object).realmGet$ShareURL();
        if (realmGet$ShareURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, realmGet$ShareURL, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, pointer, column info and key column are resolved once for
     * all objects. Objects already in cache are skipped, and managed objects from this realm are
     * only recorded with their existing row index. Each remaining object follows the single-object
     * insert: a duplicate Name goes to throwDuplicatePrimaryKeyException, and null strings are not
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Cards.class);
        long tableNativePtr = table.getNativeTablePointer();
        CardsColumnInfo columnInfo = (CardsColumnInfo) realm.schema.getColumnInfo(Cards.class);
        long pkColumnIndex = table.getPrimaryKey();
        Cards object = null;
        while (objects.hasNext()) {
            object = (Cards) objects.next();
            // Skips a source object that this cache already maps, whether the iterator yields it
            // twice or an earlier call handled it.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Records the existing row of a managed object from this realm without writing any
                // of its fields.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((CardsRealmProxyInterface) object).realmGet$Name();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
            } else {
                // Duplicate keys are handled here just as in the single-object insert, so one
                // duplicate stops the batch at that object.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.LastUpdatedTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$LastUpdatedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.PlayingOrReadingTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$PlayingOrReadingTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.SeqNoIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$SeqNo(), false);
            String realmGet$ShortDescription = ((CardsRealmProxyInterface) object).realmGet$ShortDescription();
            if (realmGet$ShortDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, realmGet$ShortDescription, false);
            }
            String realmGet$ThumbPhotoURL = ((CardsRealmProxyInterface) object).realmGet$ThumbPhotoURL();
            if (realmGet$ThumbPhotoURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, realmGet$ThumbPhotoURL, false);
            }
            String realmGet$Title = ((CardsRealmProxyInterface) object).realmGet$Title();
            if (realmGet$Title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfCardIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfTemplateIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfTemplate(), false);
            String realmGet$AndroidContentURL = ((CardsRealmProxyInterface) object).realmGet$AndroidContentURL();
            if (realmGet$AndroidContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, realmGet$AndroidContentURL, false);
            }
            String realmGet$IOSContentURL = ((CardsRealmProxyInterface) object).realmGet$IOSContentURL();
            if (realmGet$IOSContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, realmGet$IOSContentURL, false);
            }
            String realmGet$WebContentURL = ((CardsRealmProxyInterface) object).realmGet$WebContentURL();
            if (realmGet$WebContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, realmGet$WebContentURL, false);
            }
            String realmGet$AudioS3Details = ((CardsRealmProxyInterface) object).realmGet$AudioS3Details();
            if (realmGet$AudioS3Details != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, realmGet$AudioS3Details, false);
            }
            String realmGet$AudioURL = ((CardsRealmProxyInterface) object).realmGet$AudioURL();
            if (realmGet$AudioURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, realmGet$AudioURL, false);
            }
            String realmGet$VideoURL = ((CardsRealmProxyInterface) object).realmGet$VideoURL();
            if (realmGet$VideoURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, realmGet$VideoURL, false);
            }
            String realmGet$PhotosURLsWithComma = ((CardsRealmProxyInterface) object).realmGet$PhotosURLsWithComma();
            if (realmGet$PhotosURLsWithComma != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, realmGet$PhotosURLsWithComma, false);
            }
            String realmGet$ShareURL = ((CardsRealmProxyInterface) object).realmGet$ShareURL();
            if (realmGet$ShareURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, realmGet$ShareURL, false);
            }
        }
    }

    /**
     * Like insert, but a Name that already has a row reuses that row instead of failing, and every
     * field is overwritten. Null strings are written as null, so an update clears old values.
     * Example: for an existing row "a" with Title "x" and an object with Name "a" and Title null,
     * the row keeps its index and its Title becomes null.
     */
    public static long insertOrUpdate(Realm realm, Cards object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Cards.class);
        long tableNativePtr = table.getNativeTablePointer();
        CardsColumnInfo columnInfo = (CardsColumnInfo) realm.schema.getColumnInfo(Cards.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((CardsRealmProxyInterface) object).realmGet$Name();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // There is no else branch, so a found row is simply overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.LastUpdatedTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$LastUpdatedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.PlayingOrReadingTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$PlayingOrReadingTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.SeqNoIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$SeqNo(), false);
        String realmGet$ShortDescription = ((CardsRealmProxyInterface) object).realmGet$ShortDescription();
        if (realmGet$ShortDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, realmGet$ShortDescription, false);
        } else {
            // An explicit null write is needed because the row may be an existing one that still
            // holds an old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, false);
        }
        String realmGet$ThumbPhotoURL = ((CardsRealmProxyInterface) object).realmGet$ThumbPhotoURL();
        if (realmGet$ThumbPhotoURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, realmGet$ThumbPhotoURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, false);
        }
        String realmGet$Title = ((CardsRealmProxyInterface) object).realmGet$Title();
        if (realmGet$Title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
        }
        // Integer fields are written unconditionally, as in insert, so an update also replaces
        // them.
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfCardIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfCard(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfTemplateIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfTemplate(), false);
        String realmGet$AndroidContentURL = ((CardsRealmProxyInterface) object).realmGet$AndroidContentURL();
        if (realmGet$AndroidContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, realmGet$AndroidContentURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, false);
        }
        String realmGet$IOSContentURL = ((CardsRealmProxyInterface) object).realmGet$IOSContentURL();
        if (realmGet$IOSContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, realmGet$IOSContentURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, false);
        }
        String realmGet$WebContentURL = ((CardsRealmProxyInterface) object).realmGet$WebContentURL();
        if (realmGet$WebContentURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, realmGet$WebContentURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, false);
        }
        String realmGet$AudioS3Details = ((CardsRealmProxyInterface) object).realmGet$AudioS3Details();
        if (realmGet$AudioS3Details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, realmGet$AudioS3Details, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, false);
        }
        String realmGet$AudioURL = ((CardsRealmProxyInterface) object).realmGet$AudioURL();
        if (realmGet$AudioURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, realmGet$AudioURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, false);
        }
        String realmGet$VideoURL = ((CardsRealmProxyInterface) object).realmGet$VideoURL();
        if (realmGet$VideoURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, realmGet$VideoURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, false);
        }
        String realmGet$PhotosURLsWithComma = ((CardsRealmProxyInterface) object).realmGet$PhotosURLsWithComma();
        if (realmGet$PhotosURLsWithComma != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, realmGet$PhotosURLsWithComma, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, false);
        }
        String realmGet$ShareURL = ((CardsRealmProxyInterface) object).realmGet$ShareURL();
        if (realmGet$ShareURL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, realmGet$ShareURL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same one-time setup and the same cache and same-realm
     * skips as the batch insert. Each object either reuses the row for its Name or gets a new one,
     * and all fields are overwritten, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Cards.class);
        long tableNativePtr = table.getNativeTablePointer();
        CardsColumnInfo columnInfo = (CardsColumnInfo) realm.schema.getColumnInfo(Cards.class);
        long pkColumnIndex = table.getPrimaryKey();
        Cards object = null;
        while (objects.hasNext()) {
            object = (Cards) objects.next();
            // Skips a source object that this cache already maps, so it is written at most once
            // per cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((CardsRealmProxyInterface) object).realmGet$Name();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            // A missing key adds a row; an existing key reuses its row without error.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.LastUpdatedTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$LastUpdatedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.PlayingOrReadingTimeIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$PlayingOrReadingTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.SeqNoIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$SeqNo(), false);
            String realmGet$ShortDescription = ((CardsRealmProxyInterface) object).realmGet$ShortDescription();
            if (realmGet$ShortDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, realmGet$ShortDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ShortDescriptionIndex, rowIndex, false);
            }
            String realmGet$ThumbPhotoURL = ((CardsRealmProxyInterface) object).realmGet$ThumbPhotoURL();
            if (realmGet$ThumbPhotoURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, realmGet$ThumbPhotoURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ThumbPhotoURLIndex, rowIndex, false);
            }
            String realmGet$Title = ((CardsRealmProxyInterface) object).realmGet$Title();
            if (realmGet$Title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.TitleIndex, rowIndex, realmGet$Title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.TitleIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfCardIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.TypeOfTemplateIndex, rowIndex, ((CardsRealmProxyInterface) object).realmGet$TypeOfTemplate(), false);
            String realmGet$AndroidContentURL = ((CardsRealmProxyInterface) object).realmGet$AndroidContentURL();
            if (realmGet$AndroidContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, realmGet$AndroidContentURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.AndroidContentURLIndex, rowIndex, false);
            }
            String realmGet$IOSContentURL = ((CardsRealmProxyInterface) object).realmGet$IOSContentURL();
            if (realmGet$IOSContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, realmGet$IOSContentURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.IOSContentURLIndex, rowIndex, false);
            }
            String realmGet$WebContentURL = ((CardsRealmProxyInterface) object).realmGet$WebContentURL();
            if (realmGet$WebContentURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, realmGet$WebContentURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.WebContentURLIndex, rowIndex, false);
            }
            String realmGet$AudioS3Details = ((CardsRealmProxyInterface) object).realmGet$AudioS3Details();
            if (realmGet$AudioS3Details != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, realmGet$AudioS3Details, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.AudioS3DetailsIndex, rowIndex, false);
            }
            String realmGet$AudioURL = ((CardsRealmProxyInterface) object).realmGet$AudioURL();
            if (realmGet$AudioURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, realmGet$AudioURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.AudioURLIndex, rowIndex, false);
            }
            String realmGet$VideoURL = ((CardsRealmProxyInterface) object).realmGet$VideoURL();
            if (realmGet$VideoURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, realmGet$VideoURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.VideoURLIndex, rowIndex, false);
            }
            String realmGet$PhotosURLsWithComma = ((CardsRealmProxyInterface) object).realmGet$PhotosURLsWithComma();
            if (realmGet$PhotosURLsWithComma != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, realmGet$PhotosURLsWithComma, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.PhotosURLsWithCommaIndex, rowIndex, false);
            }
            String realmGet$ShareURL = ((CardsRealmProxyInterface) object).realmGet$ShareURL();
            if (realmGet$ShareURL != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, realmGet$ShareURL, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ShareURLIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Cards that holds the values of realmObject. Returns null when
     * realmObject is null or currentDepth is past maxDepth, for example depth 3 with a maximum of
     * 2. cache maps each managed object to its copy and the smallest depth it was copied at, so an
     * object reached again at the same or a greater depth reuses the existing copy.
     */
    public static Cards createDetachedCopy(Cards realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        Cards unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Cards) cachedObject.object;
            } else {
                // Example: an object first copied at depth 3 and now reached at depth 1 has the
                // same Cards instance refilled and its minDepth set to 1; later visits at depth 1
                // or more return it unchanged.
                unmanagedObject = (Cards) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // New copies are cached before their fields are filled, so a repeat lookup during this
            // call finds them.
            unmanagedObject = new Cards();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$Name(((CardsRealmProxyInterface) realmObject).realmGet$Name());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$LastUpdatedTime(((CardsRealmProxyInterface) realmObject).realmGet$LastUpdatedTime());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$PlayingOrReadingTime(((CardsRealmProxyInterface) realmObject).realmGet$PlayingOrReadingTime());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$SeqNo(((CardsRealmProxyInterface) realmObject).realmGet$SeqNo());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$ShortDescription(((CardsRealmProxyInterface) realmObject).realmGet$ShortDescription());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$ThumbPhotoURL(((CardsRealmProxyInterface) realmObject).realmGet$ThumbPhotoURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$Title(((CardsRealmProxyInterface) realmObject).realmGet$Title());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$TypeOfCard(((CardsRealmProxyInterface) realmObject).realmGet$TypeOfCard());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$TypeOfTemplate(((CardsRealmProxyInterface) realmObject).realmGet$TypeOfTemplate());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$AndroidContentURL(((CardsRealmProxyInterface) realmObject).realmGet$AndroidContentURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$IOSContentURL(((CardsRealmProxyInterface) realmObject).realmGet$IOSContentURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$WebContentURL(((CardsRealmProxyInterface) realmObject).realmGet$WebContentURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$AudioS3Details(((CardsRealmProxyInterface) realmObject).realmGet$AudioS3Details());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$AudioURL(((CardsRealmProxyInterface) realmObject).realmGet$AudioURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$VideoURL(((CardsRealmProxyInterface) realmObject).realmGet$VideoURL());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$PhotosURLsWithComma(((CardsRealmProxyInterface) realmObject).realmGet$PhotosURLsWithComma());
        ((CardsRealmProxyInterface) unmanagedObject).realmSet$ShareURL(((CardsRealmProxyInterface) realmObject).realmGet$ShareURL());
        return unmanagedObject;
    }

    /**
     * Overwrites the 16 non-key fields of the managed realmObject with newObject's values, nulls
     * included, and returns realmObject. Name is left out because realmSet$Name throws on a
     * finished proxy, and the row was found by that key anyway.
     */
    static Cards update(Realm realm, Cards realmObject, Cards newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CardsRealmProxyInterface) realmObject).realmSet$LastUpdatedTime(((CardsRealmProxyInterface) newObject).realmGet$LastUpdatedTime());
        ((CardsRealmProxyInterface) realmObject).realmSet$PlayingOrReadingTime(((CardsRealmProxyInterface) newObject).realmGet$PlayingOrReadingTime());
        ((CardsRealmProxyInterface) realmObject).realmSet$SeqNo(((CardsRealmProxyInterface) newObject).realmGet$SeqNo());
        ((CardsRealmProxyInterface) realmObject).realmSet$ShortDescription(((CardsRealmProxyInterface) newObject).realmGet$ShortDescription());
        ((CardsRealmProxyInterface) realmObject).realmSet$ThumbPhotoURL(((CardsRealmProxyInterface) newObject).realmGet$ThumbPhotoURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$Title(((CardsRealmProxyInterface) newObject).realmGet$Title());
        ((CardsRealmProxyInterface) realmObject).realmSet$TypeOfCard(((CardsRealmProxyInterface) newObject).realmGet$TypeOfCard());
        ((CardsRealmProxyInterface) realmObject).realmSet$TypeOfTemplate(((CardsRealmProxyInterface) newObject).realmGet$TypeOfTemplate());
        ((CardsRealmProxyInterface) realmObject).realmSet$AndroidContentURL(((CardsRealmProxyInterface) newObject).realmGet$AndroidContentURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$IOSContentURL(((CardsRealmProxyInterface) newObject).realmGet$IOSContentURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$WebContentURL(((CardsRealmProxyInterface) newObject).realmGet$WebContentURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$AudioS3Details(((CardsRealmProxyInterface) newObject).realmGet$AudioS3Details());
        ((CardsRealmProxyInterface) realmObject).realmSet$AudioURL(((CardsRealmProxyInterface) newObject).realmGet$AudioURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$VideoURL(((CardsRealmProxyInterface) newObject).realmGet$VideoURL());
        ((CardsRealmProxyInterface) realmObject).realmSet$PhotosURLsWithComma(((CardsRealmProxyInterface) newObject).realmGet$PhotosURLsWithComma());
        ((CardsRealmProxyInterface) realmObject).realmSet$ShareURL(((CardsRealmProxyInterface) newObject).realmGet$ShareURL());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when the object is no longer valid, before any getter could fail.
     * Otherwise each field becomes a {name:value} group, and the groups are joined by commas
     * inside "Cards = [" and "]", with null strings shown as null. An example is "Cards =
     * [{Name:a},{LastUpdatedTime:5},...,{ShareURL:null}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Cards = [");
        stringBuilder.append("{Name:");
        // Nullable getters are called twice, once for the null test and once for the value, so
        // each such field is read from the row twice.
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LastUpdatedTime:");
        stringBuilder.append(realmGet$LastUpdatedTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PlayingOrReadingTime:");
        stringBuilder.append(realmGet$PlayingOrReadingTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SeqNo:");
        stringBuilder.append(realmGet$SeqNo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ShortDescription:");
        stringBuilder.append(realmGet$ShortDescription() != null ? realmGet$ShortDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ThumbPhotoURL:");
        stringBuilder.append(realmGet$ThumbPhotoURL() != null ? realmGet$ThumbPhotoURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Title:");
        stringBuilder.append(realmGet$Title() != null ? realmGet$Title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TypeOfCard:");
        stringBuilder.append(realmGet$TypeOfCard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TypeOfTemplate:");
        stringBuilder.append(realmGet$TypeOfTemplate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AndroidContentURL:");
        stringBuilder.append(realmGet$AndroidContentURL() != null ? realmGet$AndroidContentURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IOSContentURL:");
        stringBuilder.append(realmGet$IOSContentURL() != null ? realmGet$IOSContentURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{WebContentURL:");
        stringBuilder.append(realmGet$WebContentURL() != null ? realmGet$WebContentURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AudioS3Details:");
        stringBuilder.append(realmGet$AudioS3Details() != null ? realmGet$AudioS3Details() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AudioURL:");
        stringBuilder.append(realmGet$AudioURL() != null ? realmGet$AudioURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{VideoURL:");
        stringBuilder.append(realmGet$VideoURL() != null ? realmGet$VideoURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PhotosURLsWithComma:");
        stringBuilder.append(realmGet$PhotosURLsWithComma() != null ? realmGet$PhotosURLsWithComma() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ShareURL:");
        stringBuilder.append(realmGet$ShareURL() != null ? realmGet$ShareURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state to other code. copyOrUpdate, insert and insertOrUpdate inspect another
     * proxy's realm and row through this method. The result is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not the field values: realm path, table name and row index,
     * the same three things equals compares, so equal proxies get equal hash codes. The hash
     * starts at 17 and is multiplied by 31 for each part; a null path or table name adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing the high half into the low half. For
        // rowIndex 2^32 + 3, rowIndex >>> 32 is 1, the XOR gives 2^32 + 2, and the int cast keeps
        // 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in the same-named table of a
     * realm with the same path; field values are not compared. getClass must match exactly, so a
     * proxy never equals a plain Cards with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardsRealmProxy aCards = (CardsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCards.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCards.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, because on its own it identifies a row only within the
        // same realm file and table.
        if (proxyState.getRow$realm().getIndex() != aCards.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
