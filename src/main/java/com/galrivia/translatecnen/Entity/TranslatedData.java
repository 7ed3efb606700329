/*
 * Plain mutable record of one translation: a Long id, and for each side a language index and its
 * text. The constructor fills all five fields, and each field has a getter and setter that store
 * values unchecked, so null text and any int index are accepted. The tests read rows back through
 * the DAO's loadAll and compare these getters.
 */
package com.galrivia.translatecnen.Entity;

/**
 * One translated pair, stored in TRANSLATED_DATA by TranslatedDataDao. The indexes are the
 * language codes of HomeFragment: 1 for Chinese, 2 for Arabic.
 */
public class TranslatedData {
    /**
     * Boxed, so the id can be null, unlike the two int indexes.
     */
    private Long id;
    private int sourceIndex;
    private String sourceString;
    private int targetIndex;
    private String targetString;

    public TranslatedData(Long id, int sourceIndex, String sourceString, int targetIndex, String targetString) {
        this.id = id;
        this.sourceIndex = sourceIndex;
        this.sourceString = sourceString;
        this.targetIndex = targetIndex;
        this.targetString = targetString;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public String getTargetString() {
        return targetString;
    }

    public void setTargetString(String targetString) {
        this.targetString = targetString;
    }
}
