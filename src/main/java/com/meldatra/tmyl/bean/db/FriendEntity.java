/*
 * Row of FRIEND_ENTITY; all its state is the inherited id.
 */
package com.meldatra.tmyl.bean.db;

public class FriendEntity extends IdEntity {
    public FriendEntity(String id) {
        super(id);
    }
}
