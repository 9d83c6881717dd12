/*
 * Superclass of the seven table entities; the id is mutable so IdEntityDao can refill an existing
 * instance.
 */
package com.meldatra.tmyl.bean.db;

/** An entity whose one column is its text key. */
public class IdEntity {
    private String id;

    public IdEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
