/*
 * Database entity that holds only a string id, which it hands to the IdEntity constructor.
 */
package com.meldatra.tmyl.bean.db;

public class OnekeyMatchHintEntity extends IdEntity {
    public OnekeyMatchHintEntity(String id) {
        super(id);
    }
}
