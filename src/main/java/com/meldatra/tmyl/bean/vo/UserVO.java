/*
 * Serializable profile holding identity, family id, role, a room-admin flag and a nested wallet.
 * The wallet's coin count is the only part that can change.
 */
package com.meldatra.tmyl.bean.vo;

import com.meldatra.tmyl.bean.emums.Role;

import java.io.Serializable;

/** The signed-in user. */
public class UserVO implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private String familyId;
    private Role role;
    private boolean roomAdmin;
    private WalletVO wallet;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFamilyId() {
        return familyId;
    }

    public Role getRole() {
        return role;
    }

    public boolean isRoomAdmin() {
        return roomAdmin;
    }

    public WalletVO getWallet() {
        // The wallet is created lazily and stored, so callers never get null and later calls
        // return the same object. A new wallet starts at 0 coins, so setCoins on it persists.
        if (wallet == null) wallet = new WalletVO();
        return wallet;
    }

    public static class WalletVO implements Serializable {
        private int coins;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }
    }
}
