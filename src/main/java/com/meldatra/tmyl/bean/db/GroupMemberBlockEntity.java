/*
 * Row of GROUP_MEMBER_BLOCK_ENTITY; all its state is the inherited id.
 */
package com.meldatra.tmyl.bean.db;

public class GroupMemberBlockEntity extends IdEntity {
    public GroupMemberBlockEntity(String id) {
        super(id);
    }
}
