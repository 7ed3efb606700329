/*
 * greenDAO data-access class that maps TranslatedData entities to rows of the TRANSLATED_DATA
 * table. It has five columns: id, source index, source text, target index and target text. The
 * ordinals in Properties, the positional parameters 1 to 5 in bindValues and the cursor offsets 0
 * to 4 in readEntity must all follow this same column order. A null id marks an entity that has
 * not been inserted yet; after insert, the new row id is written back into the entity.
 */
package com.galrivia.translatecnen.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galrivia.translatecnen.Entity.TranslatedData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TranslatedDataDao extends AbstractDao<TranslatedData, Long> {

    public static final String TABLENAME = "TRANSLATED_DATA";

    /**
     * Properties of entity TranslatedData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column's position, and "_id" is the primary key column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceIndex = new Property(1, int.class, "sourceIndex", false, "SOURCE_INDEX");
        public final static Property SourceString = new Property(2, String.class, "sourceString", false, "SOURCE_STRING");
        public final static Property TargetIndex = new Property(3, int.class, "targetIndex", false, "TARGET_INDEX");
        public final static Property TargetString = new Property(4, String.class, "targetString", false, "TARGET_STRING");
    }


    public TranslatedDataDao(DaoConfig config) {
        super(config);
    }
    
    public TranslatedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table is harmless when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SOURCE_INDEX\" INTEGER NOT NULL ," + // 1: sourceIndex
                "\"SOURCE_STRING\" TEXT," + // 2: sourceString
                "\"TARGET_INDEX\" INTEGER NOT NULL ," + // 3: targetIndex
                "\"TARGET_STRING\" TEXT);"); // 4: targetString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslatedData entity) {
        // Bindings are cleared first because statements are reused; a null field is then left
        // unbound and is stored as NULL. A null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int field is bound through bindLong; the column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getSourceIndex());
 
        String sourceString = entity.getSourceString();
        if (sourceString != null) {
            stmt.bindString(3, sourceString);
        }
        stmt.bindLong(4, entity.getTargetIndex());
 
        String targetString = entity.getTargetString();
        if (targetString != null) {
            stmt.bindString(5, targetString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslatedData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceIndex());
 
        String sourceString = entity.getSourceString();
        if (sourceString != null) {
            stmt.bindString(3, sourceString);
        }
        stmt.bindLong(4, entity.getTargetIndex());
 
        String targetString = entity.getTargetString();
        if (targetString != null) {
            stmt.bindString(5, targetString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a row, for example after
        // other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TranslatedData readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order.
        TranslatedData entity = new TranslatedData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sourceIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceString
            cursor.getInt(offset + 3), // targetIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // targetString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslatedData entity, int offset) {
        // Fills an existing entity in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceIndex(cursor.getInt(offset + 1));
        entity.setSourceString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetIndex(cursor.getInt(offset + 3));
        entity.setTargetString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TranslatedData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TranslatedData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslatedData entity) {
        // True once an id has been assigned, whether by insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update operations on this entity type.
        return true;
    }
    
}
