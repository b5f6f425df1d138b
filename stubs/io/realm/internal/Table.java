// Stand-in for Realm's io.realm.internal.Table: the members the generated proxies name, with trivial bodies
// (no native core here; no job runs through them).
package io.realm.internal;

import io.realm.RealmFieldType;

public class Table {
    public static final long NO_MATCH = -1;

    public String getName() {
        return null;
    }

    public long getNativeTablePointer() {
        return 0;
    }

    public long getColumnCount() {
        return 0;
    }

    public String getColumnName(long columnIndex) {
        return null;
    }

    /**
     * Every lookup gives NO_MATCH in this stub, where Realm returns the column's index, so each
     * index built through ColumnInfo is -1.
     */
    public long getColumnIndex(String columnName) {
        return NO_MATCH;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return null;
    }

    public boolean isColumnNullable(long columnIndex) {
        return false;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return false;
    }

    public boolean hasPrimaryKey() {
        return false;
    }

    public long getPrimaryKey() {
        return NO_MATCH;
    }

    public long findFirstNull(long columnIndex) {
        return NO_MATCH;
    }

    public long findFirstString(long columnIndex, String value) {
        return NO_MATCH;
    }

    public Row getUncheckedRow(long index) {
        return null;
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        return NO_MATCH;
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
    }

    /**
     * Does nothing in this stub, where Realm throws RealmPrimaryKeyConstraintException for the
     * duplicate value.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return NO_MATCH;
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return NO_MATCH;
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
    }
}
