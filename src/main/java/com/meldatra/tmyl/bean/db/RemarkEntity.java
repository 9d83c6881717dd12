/*
 * Database entity that holds only a string id, which it hands to the IdEntity constructor.
 */
package com.meldatra.tmyl.bean.db;

public class RemarkEntity extends IdEntity {
    public RemarkEntity(String id) {
        super(id);
    }
}
